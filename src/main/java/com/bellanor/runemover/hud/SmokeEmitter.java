/*
 * Builds one particle system from the MAP_SMOKE region. Its emitter is constructed with (0, 0, 60)
 * and it takes the arguments 40, 40 and 240. Five objects from the b package and six from the c
 * package are added before the system is attached. The constructor relies on the superclass's
 * no-argument constructor, so no position is passed.
 */
package com.bellanor.runemover.hud;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.c.a_2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class SmokeEmitter extends a_2 {
	
	private org.andengine.c.b.a_2 smokeParticles;

	public SmokeEmitter() {
		org.andengine.c.b.a.c emitterShape = new org.andengine.c.b.a.c(0, 0, 60);

        this.smokeParticles = new org.andengine.c.b.a_2(emitterShape, 40, 40, 240, ResourceManager.getInstance().getRegion("MAP_SMOKE"), SceneManager.getInstance().getTextureManager());
        this.smokeParticles.a(new org.andengine.c.b.b.f(1, 0, 0));
        this.smokeParticles.a(new org.andengine.c.b.b.a(0));
        // GL_SRC_ALPHA paired with GL_ONE is the standard OpenGL additive blend factor pair.
        this.smokeParticles.a(new org.andengine.c.b.b.e(GL11.GL_SRC_ALPHA, GL11.GL_ONE));
        this.smokeParticles.a(new org.andengine.c.b.b.i(-2, 2, -20, -10));
        this.smokeParticles.a(new org.andengine.c.b.b.h(0, 360));
        
        this.smokeParticles.a(new org.andengine.c.b.c.f(3));
        this.smokeParticles.a(new org.andengine.c.b.c.i(0, 2.5f, 1, 2));
        // The two e entries share their middle arguments 1, 1. Their first two arguments span 0 to
        // 1.5 and 2 to 3, which do not overlap.
        this.smokeParticles.a(new org.andengine.c.b.c.e(0, 1.5f, 1, 1, 0, 0.5f, 0, 0));
        this.smokeParticles.a(new org.andengine.c.b.c.e(2, 3f, 1, 1, 0.5f, 1, 0, 1));
        // The second a entry reverses the first's last two arguments, 0, 1 then 1, 0.
        this.smokeParticles.a(new org.andengine.c.b.c.a(0, 0.5f, 0, 1));
        this.smokeParticles.a(new org.andengine.c.b.c.a(2.5f, 3f, 1, 0));
        
        a(this.smokeParticles);
	}
	
    @Override
	public void a() {
		this.smokeParticles.S();
		this.smokeParticles.a();
		super.a();
	}

}
