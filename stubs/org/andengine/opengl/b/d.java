/* Stand-in for the engine: the shared shader program for textured shapes (a singleton; nothing is drawn). */
package org.andengine.opengl.b;

public class d {
    private static d instance;

    private d() {
    }

    public static synchronized d a() {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }
}
