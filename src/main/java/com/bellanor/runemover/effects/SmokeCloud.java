/*
 * A strip of smoke particle systems that runs only while the camera is near it. Each update
 * compares camera.d() and camera.c() with startX minus 1000 and startX plus width. Outside that
 * window, particles are disabled. Once c() passes startX plus width, the cloud also sets d(false)
 * and g(true) and calls t_() on every system. On re-entering the window, every particle gets a
 * fresh n path. While enabled, each emitter follows its particle, and the comet sound plays at
 * most once per 0.7 s.
 */
package com.bellanor.runemover.effects;

import com.bellanor.runemover.particles.ParticleGroup;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.resources.SoundEffects;

import java.util.Random;
import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a.n;
import org.andengine.c.b.a.e;
import org.andengine.c.b.b.h;
import org.andengine.c.b.b_2;
import org.andengine.c.b.c.i;

public class SmokeCloud extends ParticleGroup {
	// ===========================================================
	// Fields
	// ===========================================================

	private float speeds[];
	private float rotations[];

	private final org.andengine.b.a.c camera;

	private Random random;

	private float startX;
	/**
	 * Holds pHeight, not a position. It is the start y and control y of every particle path.
	 */
	private float baseY;
	private float width;
	/**
	 * Kept as a float so that width / count below uses floating-point division.
	 */
	private float count;
	/**
	 * Holds pY, which is the end y of every particle path.
	 */
	private float spreadY;

	private float elapsed;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SmokeCloud(float pX, float pY, float pWidth, float pHeight, int pParticleCount, float pMinAlpha, float pMaxAlpha, int pTimeBetweenParticles) {
		super(pX, pY, pWidth, pParticleCount, pMinAlpha, pMaxAlpha, pTimeBetweenParticles, ResourceManager.getInstance().getRegion("GAME_SMOKEEFFECT"), SceneManager.getInstance().getTextureManager());

		rotations = new float[pParticleCount];
		speeds = new float[pParticleCount];

		camera = SceneManager.getInstance().getActivity().getCamera();

		random = new Random();

		elapsed = 0;
		
		// rotations and speeds are indexed with the same i, so particleSystems must not hold more
		// entries than pParticleCount.
		for (int i = 0; i < particleSystems.size(); i++) {
			b_2 particle = particleSystems.get(i);

			// The emitter's d is set to a random value in [pY, pY + pHeight).
			particle.d().d(random.nextFloat() * pHeight + pY);
			a(particle);

			rotations[i] = 2 + random.nextInt(8);
			speeds[i] = 4;
		}
		
		baseY = pHeight;
		startX = pX;
		spreadY = pY;
		width = pWidth;
		
		count = pParticleCount;

		// Ordinary alpha blending.
		this.addInitializer(new org.andengine.c.b.b.e(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA));
		
		this.addInitializer(new h(0, 360));

		this.addModifier(new org.andengine.c.b.c.f(1.5f, 2.5f));
		this.addModifier(new i(0,4,0.1f, 2.0f));
		

		this.addModifier(new org.andengine.c.b.c.e(0, 0.75f, 1, 1, 0, 0.5f, 0, 0));
		this.addModifier(new org.andengine.c.b.c.e(0.75f, 1.25f, 1, 1, 0.5f, 1, 0, 1));

		this.addModifier(new org.andengine.c.b.c.a(0, 0.5f, 0, 1));
		this.addModifier(new org.andengine.c.b.c.a(0.5f, 2.5f, 1, 0));
		
		this.addModifier(new org.andengine.c.b.c.h(0, 3, 0, 359.9f));
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);

		// The window has two sides. For example, with startX 2000 and width 500, particles stay
		// enabled while d() is at least 1000 and c() is at most 2500.
		if ((camera.d()  < startX - 1000 || camera.c() > startX + width) && isParticlesEnabled()) {
			setParticlesEnabled(false);
			if (camera.c() > startX + width) {
				d(false);
				g(true);

				for (int i = 0; i < particleSystems.size(); i++) {
					particleSystems.get(i).t_();
				}
			}
		} else if ((camera.d()  >= startX - 1000 && camera.c() <= startX + width) && !isParticlesEnabled()) {
			setParticlesEnabled(true);
			
			for (int i = 0; i < particleSystems.size(); i++) {
				b_2 particle = particleSystems.get(i);

				// One random offset drives both the end point and the control point
				float offset = random.nextFloat() * 10 - 10;
				
				// Example with startX 2000, width 500 and count 10: slot 3 starts at 2150. An
				// offset of -5 puts the end x at 2150 - 250 = 1900 and the control x at 2150 - 500
				// = 1650.
				float startX = this.startX + width / count * i; 
				float startY = baseY;
				
				float x = width / count * offset + (this.startX + width / count * i);
				float y = spreadY;
				
				float controlX = this.startX + width / count * i + offset * (width * 2 / count);
				float controlY = baseY;
				
				// Each path lasts a random 16 to 24 seconds.
				org.andengine.c.a.i modifier = new org.andengine.c.a.i(
						new n(
								16 + random.nextFloat() * 8,
								startX,
								startY,
								
								x, 
								y,
								
								controlX,
								controlY
								));

				particle.a(modifier);

				// Called with a random value in [0, 16), which is below the shortest path
				// duration.
				modifier.b(random.nextFloat() * 16, particle);
			}
		}
		

		if (isParticlesEnabled()) {
			elapsed += pSecondsElapsed;

			for (int i = 0; i < particleSystems.size(); i++) {
				b_2 particle = particleSystems.get(i);
				e emitter = particle.d();

				// The 0.7 s check sits inside the particle loop, but elapsed resets to 0 on the
				// first hit, so at most one comet sound plays per update.
				if (elapsed > 0.7f) {
					elapsed = 0;
					SoundEffects.getInstance().playComet();
				}
			
				emitter.a(particle.A_(), particle.B_());
			}
		}
	}

	@Override
	public void t_() {
		super.t_();
	}

	@Override
	public void a() {
		S();
		setParticlesEnabled(false);

		rotations = null;
		random = null;

		super.a();
	}
}
