/*
 * Shows a logo centered on a 1280 by 800 area and, on the UI thread, makes the activity's progress
 * bar visible and starts EffectManager with this scene as its FinishListener. When onFinish
 * arrives, the elapsed time since startTime sets a delay for which the scene waits, and the
 * scene's own a(...) callback then opens the next scene. That next step sets start scene 1 and
 * loads scene 5.
 */
package com.bellanor.runemover.menu;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.bellanor.runemover.R;
import com.bellanor.runemover.ads.EffectManager;
import com.bellanor.runemover.listener.FinishListener;
import com.bellanor.runemover.resources.SceneManager;

import org.andengine.c.b_2;

public class SplashScene extends PanelScene implements FinishListener, org.andengine.c.a.h.a
{
	private org.andengine.opengl.c.a.a.a_2 splashAtlas;
    private org.andengine.opengl.c.d.c logoRegion;
    private long startTime = 0;
    private org.andengine.c.f.a_2 logoSprite;

    public SplashScene()
    {
        super(0);
    }

    @Override
    public void createScene()
    {
		Log.d("SplashScene", "onEnter");

		startTime = System.currentTimeMillis();

		// Half of 1280 minus logoRegion.b(); a value of 256 would give x = 512, and y is worked
		// out the same way from 800.
		float x = (1280 - this.logoRegion.b()) / 2f;
		float y = (800 - this.logoRegion.c()) / 2f;

        // add the centered logo
        logoSprite = new org.andengine.c.f.a_2(x, y, this.logoRegion, SceneManager
                .getInstance().getTextureManager());
        a((b_2) logoSprite);

		Log.d("SplashScene", "onEnter: calling showProgressBar");

		showProgressBar();
    }

	@Override
	public void onLeave() {
		super.onLeave();
	}

	private void showProgressBar() {
		SceneManager.getInstance().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				Log.d("SplashScene", "showProgressBar 1");

				// This overwrites the value set in createScene, so the wait is measured from when
				// the progress bar goes up.
				startTime = System.currentTimeMillis();

				Log.d("SplashScene", "showProgressBar 2");

				ProgressBar progressBar = (ProgressBar) SceneManager.getInstance().getActivity().findViewById(R.id.progressBar);

				Log.d("SplashScene", "showProgressBar 3");

				progressBar.setVisibility(View.VISIBLE);

				Log.d("SplashScene", "showProgressBar 4");

				// Passing SplashScene.this is what makes onFinish run once EffectManager is ready.
				EffectManager.getInstance().initialize(SceneManager.getInstance().getActivity(), SplashScene.this);

				Log.d("SplashScene", "showProgressBar 5");
			}
		});
	}

    @Override
    public void disposeScene()
    {
        logoSprite.S();
        logoSprite.a();
        S();
    }

    @Override
    public void loadResources()
    {
        // Both images are loaded at position 0, 0 of the same 256 by 256 atlas before the atlas is
        // handed to the activity's texture manager.
        this.splashAtlas = new org.andengine.opengl.c.a.a.a_2(SceneManager
                .getInstance().getActivity().y().h(), 256, 256, org.andengine.opengl.c.f.f);
        org.andengine.opengl.c.a.a.b
                .a("gfx/empty/");
        org.andengine.opengl.c.a.a.b.a(
                this.splashAtlas, SceneManager.getInstance().getActivity(),
                "empty_256_256.png", 0, 0);
        org.andengine.opengl.c.a.a.b
                .a("gfx/splash/");
        this.logoRegion = org.andengine.opengl.c.a.a.b.a(
                this.splashAtlas, SceneManager.getInstance().getActivity(),
                "logo.png", 0, 0);
        SceneManager
                .getInstance().getActivity().y().h()
                .a(this.splashAtlas);
    }

    private void openNextScene() {
		SceneManager.getInstance().setStartSceneId(1);
		SceneManager.getInstance().loadScene(5);
    }

    @Override
    public void a(org.andengine.e.h.g<b_2> pModifier, b_2 pEntity) {
        openNextScene();
    }

    @Override
    public void b(org.andengine.e.h.g<b_2> pModifier, b_2 pEntity) {

    }

    @Override
    public void onFinish()
    {
		Log.d("SplashScene", "onLoaded 1");

		// now is final so the Runnable below can use it. An elapsed time of 1500 ms becomes a 1.5
		// second delay, and a zero or negative difference skips the wait.
		final long now = System.currentTimeMillis();

        if (now - startTime > 0)
		{
			SceneManager.getInstance().getActivity().a(new Runnable() {
				@Override
				public void run() {

					// keep the splash visible for as long as loading took, then move on
					org.andengine.c.a.c delay = new org.andengine.c.a.c(
							(float)(now - startTime) / 1000.0f, SplashScene.this);
					SplashScene.this.a(delay);
				}
			});
        } else {
            openNextScene();
        }
    }

	@Override
	public void startMusic() {

	}

}
