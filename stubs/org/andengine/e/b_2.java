/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.e;

public enum b_2 {
    CENTER, RIGHT;
}
