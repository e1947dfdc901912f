/* Stand-in for the engine: the callback the game calls with the scene it created. */
package org.andengine.ui.a;

public interface b {
    void a(org.andengine.c.d.e scene);
}
