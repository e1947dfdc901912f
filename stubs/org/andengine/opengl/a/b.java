/* Stand-in for the engine: the font factory, which makes fonts from TTF assets. */
package org.andengine.opengl.a;

import android.content.res.AssetManager;

public class b {
    private static String assetBasePath = "";

    /** Sets the path the font asset paths given later are relative to. */
    public static void a(final String basePath) {
        assetBasePath = basePath;
    }

    /** A font of the given size and colour from a TTF asset, on the given texture (loaded by the font's d()). */
    public static a_2 a(final c fontManager, final org.andengine.opengl.c.a_2 texture, final AssetManager assets, final String assetPath, final float size, final boolean antiAlias, final int color) {
        return new a_2(fontManager, texture, assets, assetBasePath + assetPath, size);
    }
}
