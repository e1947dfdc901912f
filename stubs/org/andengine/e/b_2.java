/* Stand-in for the engine: the horizontal alignment of text. */
package org.andengine.e;

public enum b_2 {
    CENTER,
    RIGHT;
}
