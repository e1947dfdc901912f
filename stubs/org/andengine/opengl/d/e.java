/* Stand-in for the engine: the vertex buffer object manager handed to every shape (nothing is drawn, so it holds nothing). */
package org.andengine.opengl.d;

public class e {
}
