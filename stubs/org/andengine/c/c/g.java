/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.c.c;

public class g extends org.andengine.c.a_2 {
}
