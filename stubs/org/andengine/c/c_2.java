/* Stand-in for the engine: an entity factory, which makes the entity of a particle at a point. */
package org.andengine.c;

public interface c_2 {
    /** A new entity at (x, y). */
    b_2 b(float x, float y);
}
