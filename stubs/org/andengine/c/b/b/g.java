/* Stand-in for the engine: a particle modifier, run on each new particle and then on each update of it. */
package org.andengine.c.b.b;

public interface g<T extends org.andengine.c.b_2> {
    /** Initializes a new particle. */
    void a(org.andengine.c.b.c_2<T> particle);

    /** Updates a particle. */
    void b(org.andengine.c.b.c_2<T> particle);
}
