/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.opengl.a;

public class a_2 {
}
