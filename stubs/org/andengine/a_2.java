/* Stand-in for the engine: the library entry, with its device-support check. */
package org.andengine;

public class a_2 {
    /** Whether the device is supported: the stand-in draws nothing, so every device is. */
    public static boolean a() {
        return true;
    }
}
