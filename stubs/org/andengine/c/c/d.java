/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.c.c;

public class d extends org.andengine.c.a_2 {
}
