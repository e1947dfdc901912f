/* Stand-in for the engine: the music factory, which makes music from an asset path (the file need not exist). */
package org.andengine.a.b;

import android.content.Context;

public class b {
    public static a_2 a(final c musicManager, final Context context, final String assetPath) {
        return new a_2(musicManager, assetPath);
    }
}
