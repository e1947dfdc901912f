/* Stand-in for the engine: a particle system, an entity that spawns, moves, modifies and expires particles. */
package org.andengine.c.b;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.c.b.a.e;

/**
 * On each update it spawns particles at its emitter (at a rate between its minimum and maximum per second, up to its
 * limit), initializes them, and ages, moves, modifies and expires them.
 */
public class b_2<T extends org.andengine.c.b_2> extends org.andengine.c.a_2 {
    private static final Random RANDOM = new Random();

    private final org.andengine.c.c_2 entityFactory;
    private final e emitter;
    private final float rateMinimum;
    private final float rateMaximum;
    private final float[] spawnPoint = new float[2];
    private boolean spawnEnabled = true;
    private float spawnDue;

    /** The live particles are g_3[0] to g_3[k - 1]. */
    public final c_2<T>[] g_3;
    public int k;
    /** Modifiers. */
    public final ArrayList<org.andengine.c.b.b.g<T>> h = new ArrayList<org.andengine.c.b.b.g<T>>();
    /** Initializers. */
    public final ArrayList<org.andengine.c.b.c.g<T>> i = new ArrayList<org.andengine.c.b.c.g<T>>();

    @SuppressWarnings("unchecked")
    public b_2(final org.andengine.c.c_2 entityFactory, final e emitter, final float rateMinimum, final float rateMaximum, final int particlesMaximum) {
        this.entityFactory = entityFactory;
        this.emitter = emitter;
        this.rateMinimum = rateMinimum;
        this.rateMaximum = rateMaximum;
        this.g_3 = new c_2[particlesMaximum];
    }

    /** Adds an initializer. */
    public void a(final org.andengine.c.b.c.g<T> initializer) {
        this.i.add(initializer);
    }

    /** Adds a modifier. */
    public void a(final org.andengine.c.b.b.g<T> modifier) {
        this.h.add(modifier);
    }

    /** Turns spawning on or off. */
    public void a(final boolean spawnEnabled) {
        this.spawnEnabled = spawnEnabled;
    }

    /** Whether it spawns. */
    public boolean c() {
        return this.spawnEnabled;
    }

    /** The emitter. */
    public e d() {
        return this.emitter;
    }

    @Override
    protected void a(final float secondsElapsed) {
        super.a(secondsElapsed);
        if (this.spawnEnabled) {
            final float rate = this.rateMinimum + RANDOM.nextFloat() * (this.rateMaximum - this.rateMinimum);
            this.spawnDue += rate * secondsElapsed;
            while (this.spawnDue >= 1) {
                this.spawnDue--;
                spawn();
            }
        }
        for (int p = this.k - 1; p >= 0; p--) {
            final c_2<T> particle = this.g_3[p];
            particle.update(secondsElapsed);
            for (final org.andengine.c.b.b.g<T> modifier : this.h) {
                modifier.b(particle);
            }
            if (particle.isExpired()) {
                this.k--;
                this.g_3[p] = this.g_3[this.k];
                this.g_3[this.k] = null;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void spawn() {
        if (this.k >= this.g_3.length) {
            return;
        }
        this.emitter.getPosition(this.spawnPoint);
        final c_2<T> particle = new c_2<T>((T) this.entityFactory.b(this.spawnPoint[0], this.spawnPoint[1]), this.spawnPoint[0], this.spawnPoint[1]);
        for (final org.andengine.c.b.c.g<T> initializer : this.i) {
            initializer.a(particle);
        }
        for (final org.andengine.c.b.b.g<T> modifier : this.h) {
            modifier.a(particle);
        }
        this.g_3[this.k++] = particle;
    }
}
