/* Stand-in for the engine: colour utilities. */
package org.andengine.e.d;

public class b {
    /** Packs red, green, blue and alpha (0 to 1) into one float, as the bits of an ABGR int. */
    public static float c(final float red, final float green, final float blue, final float alpha) {
        final int packed = ((int) (255 * alpha) << 24) | ((int) (255 * blue) << 16) | ((int) (255 * green) << 8) | (int) (255 * red);
        return Float.intBitsToFloat(packed & 0xFEFFFFFF);
    }
}
