/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.opengl.c.a.a;

public class a_2 implements org.andengine.opengl.c.a_2 {
}
