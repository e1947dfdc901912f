package com.bellanor.runemover.particles;

import java.util.ArrayList;

import org.andengine.c.a_2;
import org.andengine.c.b.b_2;
import org.andengine.c.b.c.g;
import org.andengine.c.c_2;
import org.andengine.c.f.a.b;
import org.andengine.opengl.d.e;
import org.andengine.opengl.util.c;

public class ParticleGroup extends a_2 {
    protected final ArrayList<b_2<org.andengine.c.f.b_2>> particleSystems = new ArrayList<b_2<org.andengine.c.f.b_2>>();
    private final b spriteBatch;

    /**
     * Groups several particle systems whose emitters are spread evenly along a horizontal line and draws all of
     * their particles through one shared sprite batch.
     * @param x the left end of the emitter line
     * @param y the y position of every emitter
     * @param pWidth the width over which the emitters are spread
     * @param particlesPerBatch the number of particle systems along the emitter line
     * @param emitterMax the particle limit of each system; also sizes the shared sprite batch
     * @param textureRegion the texture of each particle
     * @param vertexBufferObjectManager buffer object manager for the particles and the internal spriteBatch
     */
    public ParticleGroup(float x, float y, float pWidth, int particlesPerBatch, float rateMin, float rateMax, int emitterMax, final org.andengine.opengl.c.d.b textureRegion, final e vertexBufferObjectManager) {
        // The group itself sits at the origin. The x and y arguments only reach the emitters.
        super(0f, 0f);

        for (int i = 0; i < particlesPerBatch; i++) {
            // Emitter i sits at x + i * pWidth / particlesPerBatch. With x 10, pWidth 300 and 3
            // systems they are at 10, 110 and 210, so none sits at x + pWidth.
            particleSystems.add(new b_2<org.andengine.c.f.b_2>(
                    new c_2() {
                        @Override
                        public org.andengine.c.b_2 b(float x2, float y2) {
                            return this.a(x2, y2);
                        }

                        public org.andengine.c.f.b_2 a(float x2, float y2) {
                            return new org.andengine.c.f.b_2(x2, y2, textureRegion, vertexBufferObjectManager);
                        }
                    },
                    new org.andengine.c.b.a.e(i*pWidth/particlesPerBatch + x, y), rateMin, rateMax, emitterMax));
        }

        // Sized for all systems at their limit together: 50 per system times 4 systems gives 200.
        this.spriteBatch = new b(textureRegion.a(), emitterMax * particlesPerBatch, vertexBufferObjectManager);
    }

    @Override
    protected void a_(c GLState, org.andengine.b.a.b camera) {
        // Particles are queued only between b(0) and l(). The batch gets the GL state and camera
        // only after l().
        spriteBatch.b(0);
        for (int i = 0; i < particleSystems.size(); i++) {
            final b_2<org.andengine.c.f.b_2> emitter = particleSystems.get(i);
            final org.andengine.c.b.c_2<org.andengine.c.f.b_2>[] particles = emitter.g_3;
            for (int particleIndex = emitter.k - 1; particleIndex >= 0; particleIndex--) {
                final org.andengine.c.f.a_2 particle = (org.andengine.c.f.a_2) particles[particleIndex].a();
                // The three colour channels are multiplied by P(), which also fills the fourth.
                // P() of 0.5 with channels 1, 1, 1 packs 0.5 on all four.
                final float scaleFactor = particle.P();
                float packedColor = org.andengine.e.d.b.c(scaleFactor * particle.M(), scaleFactor * particle.N(), scaleFactor * particle.O(), scaleFactor);
                spriteBatch.a(particle, packedColor);
            }
        }

        spriteBatch.l();
        spriteBatch.a(GLState, camera);
    }

    @Override
    public void a() {
        for (int i = 0; i < particleSystems.size(); i++) {
            particleSystems.get(i).a();
        }
        super.a();
    }

    public void setParticlesEnabled(boolean isEnabled) {
        for (int i = 0; i < particleSystems.size(); i++) {
            particleSystems.get(i).a(isEnabled);
        }
    }

    public void addInitializer(g<org.andengine.c.f.b_2> initializer) {
        for (int i = 0; i < particleSystems.size(); i++) {
            // The same initializer object goes into every system, so any state it keeps is shared
            // across them.
            particleSystems.get(i).i.add(initializer);
        }
    }

    public void addModifier(org.andengine.c.b.b.g<org.andengine.c.f.b_2> modifier) {
        for (int i = 0; i < particleSystems.size(); i++) {
            particleSystems.get(i).h.add(modifier);
        }
    }

    public boolean isParticlesEnabled() {
        // Reads the first system only. With particlesPerBatch 0 the list is empty, and get(0)
        // throws IndexOutOfBoundsException.
        return particleSystems.get(0).c();
    }
}
