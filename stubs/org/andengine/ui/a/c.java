/* Stand-in for the engine: the callback the game calls when it has populated its scene. */
package org.andengine.ui.a;

public interface c {
    void a();
}
