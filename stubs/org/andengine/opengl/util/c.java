/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.opengl.util;

public class c {
}
