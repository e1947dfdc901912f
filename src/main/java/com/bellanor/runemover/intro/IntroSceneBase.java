/*
 * Scene base that keeps its IntroLayers both as children and, in insertion order, in a list so
 * subclasses can fetch them by index. createScene empties that list and sets up the activity's
 * camera, and disposeScene calls a() on each stored layer.
 */
package com.bellanor.runemover.intro;

import java.util.ArrayList;

import org.andengine.c.b_2;

import com.bellanor.runemover.menu.PanelScene;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class IntroSceneBase extends PanelScene {
	private org.andengine.b.a.c camera;
	private ArrayList<IntroLayer> scenes = new ArrayList<IntroLayer>();
	
	public IntroSceneBase(int id) {
		super(id);
	}
	
	public void addScene(IntroLayer scene) {
		a((b_2) scene);
		scenes.add(scene);
	}
	
	protected IntroLayer getScene(int n) {
		return scenes.get(n);
	}
	
	@Override
	public void createScene() {
		// Emptied first so layers from an earlier run do not shift the indices getScene returns.
		scenes.clear();
		
        camera = SceneManager.getInstance().getActivity().d();

        camera.e(100000);
        camera.f(100000);
		
		camera.d(1.0f);
		camera.a(640, 400);
		
		a(new org.andengine.c.d.a.a(23f/255f, 3f/255f, 3f/255f));
	}
	
	private void hideFirstScene() {
		IntroLayer s0 = scenes.get(0);
		s0.g(false);
		s0.d(true);
	}

	@Override
	public void disposeScene() {
		t_();
		
		for(int i = 0; i < scenes.size(); i++) {
			scenes.get(i).a();
		}
	}

	@Override
	public void loadResources() {
		ResourceManager.getInstance().loadFont();
	}
	
	protected void showFirstScene() {
		hideFirstScene();
	}
}
