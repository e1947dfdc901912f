/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.c.b;

public class a_2 extends org.andengine.c.a_2 {
}
