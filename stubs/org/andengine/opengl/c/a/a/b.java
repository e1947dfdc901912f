/* Stand-in for the engine: the factory of texture regions made from asset images; a region takes its image's size, read from the PNG header. */
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.c.d.c;

public class b {
    private static String assetBasePath = "";

    /** Sets the path the asset paths given later are relative to. */
    public static void a(final String basePath) {
        assetBasePath = basePath;
    }

    /** Makes a region of the image's size at (textureX, textureY) in the atlas. */
    public static c a(final a_2 atlas, final Context context, final String assetPath, final int textureX, final int textureY) {
        final String path = assetBasePath + assetPath;
        try {
            final int[] size = readPngSize(context.getAssets(), path);
            return new c(atlas, size[0], size[1]);
        } catch (final IOException e) {
            throw new IllegalArgumentException("Cannot read asset image " + path, e);
        }
    }

    /** Width and height of a PNG asset, from its IHDR chunk (the pixels are not decoded). */
    public static int[] readPngSize(final AssetManager assets, final String path) throws IOException {
        final InputStream in = assets.open(path);
        try {
            final DataInputStream data = new DataInputStream(in);
            final byte[] head = new byte[16];
            data.readFully(head);
            if (head[1] != 'P' || head[2] != 'N' || head[3] != 'G' || head[12] != 'I' || head[13] != 'H' || head[14] != 'D' || head[15] != 'R') {
                throw new IOException("Not a PNG image: " + path);
            }
            return new int[] { data.readInt(), data.readInt() };
        } finally {
            in.close();
        }
    }
}
