/*
 * Keeps a list of Zombie enemies and on each update activates those that cameraRightX has come
 * near, updates the active ones and drops finished ones. Removal is deferred: the loop records an
 * index in pendingRemoveIndex, and the next update removes it before looping, so the list never
 * changes during iteration. Drawing goes through y_(), which passes each child in R plus ten
 * sub-children of each to a().
 */
package com.bellanor.runemover.enemy;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.ArrayList;

/**
 * Sprite group that draws the enemies and updates them each frame.
 */
public class EnemyLayer extends org.andengine.c.f.a.c {
	
	private org.andengine.b.a.c camera;
	private ArrayList<Zombie> enemies;
	/**
	 * y_() reads sub-children at indices 0 to 9 from every child.
	 */
	private final int childCount = 10;
	/**
	 * -1 means nothing is pending. Only one index is held, so when several enemies finish in one
	 * pass only the highest index is kept, and the others are found on later passes if isFinished
	 * stays true.
	 */
	private int pendingRemoveIndex = -1;
	
	public EnemyLayer (int mSpriteCount) {
		super(0, 0, ResourceManager.getInstance().getTexture("GAME1"),
				mSpriteCount, SceneManager.getInstance().getTextureManager());
		this.camera = SceneManager.getInstance().getActivity().d();
		enemies = new ArrayList<Zombie>();
	}
	
	public void addEnemy (Zombie enemy) {
		enemies.add(enemy);
	}
	
	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		
		// Runs before the loop so the index recorded last frame still points at the same list
		// position.
		if (pendingRemoveIndex >= 0) {
			enemies.remove(pendingRemoveIndex);
			pendingRemoveIndex = -1;
		}
		
		final float cameraRightX = camera.d();
		for (int i = 0; i < enemies.size(); i++) {
			Zombie enemy = enemies.get(i);
			if (enemy.isFinished()) {
				pendingRemoveIndex = i;
			} else {
				if (enemy.isActivated()) {
					enemy.a(pSecondsElapsed);
				} else if (cameraRightX > enemy.A_() - 200) {
					enemy.activate();
				}
			}
		}
	}
	
	@Override
	protected boolean y_() {
		org.andengine.e.a.c.d<org.andengine.c.b_2> children = R;
		if (children != null) {
			final int nChildren = children.size();
			// draw each child and its sub-sprites
			for (int i = 0; i < nChildren; i++) {
				a((org.andengine.c.f.a_2) children.get(i));
				for (int j = 0; j < childCount; j++) {
					a((org.andengine.c.f.a_2) children.get(i).f(j));
				}
			}
			return true;
		}
		// Reached only when R is null, and then nothing is passed to a().
		return false;
	}
}
