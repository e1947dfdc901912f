/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.b.c;

public enum e {
    LANDSCAPE_FIXED;
}
