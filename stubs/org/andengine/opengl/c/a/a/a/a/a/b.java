/* Stand-in for the engine: the rectangle shape a texture-source decorator paints. */
package org.andengine.opengl.c.a.a.a.a.a;

public class b {
}
