/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.opengl.b;

public class d {
}
