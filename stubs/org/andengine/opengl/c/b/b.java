/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.opengl.c.b;

public enum b {
    RGB_565;
}
