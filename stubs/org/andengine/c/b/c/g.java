/* Stand-in for the engine: a particle initializer, run once on each new particle. */
package org.andengine.c.b.c;

public interface g<T extends org.andengine.c.b_2> {
    /** Initializes a new particle. */
    void a(org.andengine.c.b.c_2<T> particle);
}
