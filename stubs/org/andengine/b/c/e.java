/* Stand-in for the engine: the screen orientation of the engine options. */
package org.andengine.b.c;

public enum e {
    LANDSCAPE_FIXED;
}
