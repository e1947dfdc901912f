/* Stand-in for the engine: the multi-touch check. */
package org.andengine.input.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

public class d {
    /** Whether the device's touch screen tracks several fingers. */
    public static boolean a(final Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
    }
}
