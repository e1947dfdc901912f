/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.c;

public interface b_2 {
}
