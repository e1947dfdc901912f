/* Stand-in for the engine: skeleton, to be filled. The engine's game activity base (its name never appears in the game). */
package org.andengine.ui.a;

public abstract class d extends android.app.Activity {
}
