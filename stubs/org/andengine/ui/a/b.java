/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.ui.a;

public class b {
}
