/* Stand-in for the engine: the callback the game calls when it has created its resources. */
package org.andengine.ui.a;

public interface a_2 {
    void a();
}
