/* Stand-in for the engine: texture options, four presets (filtering and wrapping; nothing is drawn here). */
package org.andengine.opengl.c;

public class f {
    public static final f a = new f();
    public static final f b = new f();
    public static final f c = new f();
    public static final f f = new f();

    private f() {
    }
}
