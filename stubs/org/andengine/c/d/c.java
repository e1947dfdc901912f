/* Stand-in for the engine: the scene touch listener, told of the touches no touch area of the scene handled. */
package org.andengine.c.d;

public interface c {
    /** True if handled. */
    boolean a(e scene, org.andengine.input.a.a_2 touchEvent);
}
