/* Stand-in for the engine: the pixel formats of a bitmap texture. */
package org.andengine.opengl.c.b;

public enum b {
    RGB_565;
}
