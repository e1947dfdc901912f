/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.opengl.c.a.a.a.a;

public class c {
    public enum a {
        TOP_TO_BOTTOM;
    }
}
