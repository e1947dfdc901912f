package com.bellanor.runemover.objects;

import org.andengine.c.f.a_2;
import com.bellanor.runemover.resources.SceneManager;

/**
 * Sprite for one piece of a crate. It stays under the crate until release() is called.
 */
public class CratePiece extends a_2 {

	//Is this piece attached
	private boolean attached = true;
	
	//Camera
	private org.andengine.b.a.c camera;
	
    /**
     * CratePiece constructor - a piece of a bigger crate sprite
     * @param pX x location
     * @param pY y location
     * @param pCrateRegion Region of the piece
     */
    public CratePiece(float pX, float pY, org.andengine.opengl.c.d.b pCrateRegion) {
        super(pX, pY, pCrateRegion, SceneManager.getInstance().getTextureManager());
        
        camera = SceneManager.getInstance().getActivity().d();
    }
    
    @Override
	protected void a(float pSecondsElapsed){
		super.a(pSecondsElapsed);        
        
		//Released from the crate
        if(!attached) {      
            //The camera has moved past this piece
        	if(camera != null && camera.c() > A_() +50) {
    			g(true);
    		}        	
        }
    }
    
    /**
     * Mark the piece as released from the crate
     */
    public void release() {
    	attached = false;   	
    }
    
}
