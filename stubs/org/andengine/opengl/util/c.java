/* Stand-in for the engine: the GL state handed to draw callbacks (nothing is drawn, so it holds nothing). */
package org.andengine.opengl.util;

public class c {
}
