package com.bellanor.runemover.menu;

import android.os.Bundle;

import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.scene.MenuScene;

/**
 * Base class for the game's panel scenes. It keeps an id for the scene and
 * can open menu scenes as child scenes.
 */
public abstract class PanelScene extends org.andengine.c.d.e {

	public boolean paused = false;

	/**
	 * Creates a new panel with the given scene id.
	 */
	public PanelScene(int level) 
	{	
		super();
		// The id is fixed at construction and has no setter.
		this.sceneId = level;
	}

	/**
	 * The id we assign to this scene so we know with what type of scene we are
	 * dealing with.
	 */
	public int getSceneId()
	{
		return sceneId;
	}
	
	private int sceneId;
	
	public void refresh()
	{		
		A();
	}    		
		
    /**
     * Opens the given menu scene as a child scene, created with the given bundle.
     */
	public void loadAndEnter(final MenuScene scene, final Bundle bundle)
	{
		if(scene != null)
		{					
			// The scene is entered only if a current scene exists and its z() returns null.
			// Otherwise the request is dropped silently, and exceptions are only printed.
			SceneManager.getInstance().getActivity().a(new Runnable() {
			@Override
			   public void run() {						
			    	try
			    	{
			    		if((SceneManager.getInstance().getCurrentScene() != null) && (SceneManager.getInstance().getCurrentScene().z() == null))
			    		{
			    			// The order is camera first, then onCreate with the bundle, then
			    			// attach, and item 0 is selected last.
			    			scene.b(SceneManager.getInstance().getActivity().d());				    		    					    			    					    			    			
			    			scene.onCreate(bundle);				    		    					    					    		
			    			PanelScene.this.a(scene, false, true, true);
			    			scene.selectItem(0);			    			
			    		}
			    	}
			    	catch(Exception e)
			    	{
			    		e.printStackTrace();
			    	}
			   }
			});
		}
	}
	
	/**
	 * A null scene does nothing. onCreate is never called here, so callers create the scene first,
	 * as GameScene does for its results, intro and pause scenes.
	 */
	public void loadAndEnterWithCode(final MenuScene scene, final int code)
	{
		if(scene != null)
		{					
			SceneManager.getInstance().getActivity().a(new Runnable() {
			@Override
			   public void run() {						
			    	try
			    	{
			    		if((SceneManager.getInstance().getCurrentScene() != null) && (SceneManager.getInstance().getCurrentScene().z() == null))
			    		{
			    			scene.b(SceneManager.getInstance().getActivity().d());			    			
			    			// Here the item is selected before attaching, the reverse of
			    			// loadAndEnter.
			    			scene.selectItem(code);
			    			PanelScene.this.a(scene, false, true, true);
			    		}
			    	}
			    	catch(Exception e)
			    	{
			    		e.printStackTrace();
			    	}
			   }
			});
		}
	}
	
	public void onPause()
	{				
	}		
	
	/**
	 * Loads scene 1 if the scene manager is not ready yet.
	 */
	public void startMusic()
	{
        // Scene 1 is loaded only while the manager is not ready, so calls after that do nothing.
        if(SceneManager.getInstance().isReady() == false)        
        {
        	SceneManager.getInstance().loadScene(1);    	    	
        }
	}		
	
	public void onResume() 
    {    	    
	}
	
	public void onShow()
	{
		onResume();
	}
	
	public void onHide()
	{
		
	}
	
	public void onEnter()
	{
		
	}
	
	public void onLeave()
	{
		
	}
	
	public void onFocus()
	{
		
	}
	
	public void onBlur()
	{
		
	}
	
	public void onBackKeyPressed()
	{
		
	}
	
	public abstract void loadResources();		
    
	public abstract void createScene();
	
	public abstract void disposeScene();    
	
	public void pauseMusic()
	{
	}
	
	public void shake()
	{
	}
	
	public void onSignedIn()
	{
	}
	
	public void onSignedOut()
	{
	}
	
	public boolean isPaused()
	{
		return paused;
	}
	
	/**
	 * Called by the activity when it pauses; resume starts the scene's music again.
	 */
	public void pause()
	{
		paused = true;
		onPause();
	}
	
	public void resume()
	{
		paused = false;
		startMusic();
	}
}
