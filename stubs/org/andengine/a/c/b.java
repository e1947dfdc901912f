/* Stand-in for the engine: the sound factory, which makes a sound in a sound pool from an asset path (the file need not exist). */
package org.andengine.a.c;

import android.content.Context;

public class b {
    public static a_2 a(final c soundManager, final Context context, final String assetPath) {
        return new a_2(soundManager, assetPath);
    }
}
