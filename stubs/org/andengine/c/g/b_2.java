/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.c.g;

public class b_2 extends org.andengine.c.a_2 {
}
