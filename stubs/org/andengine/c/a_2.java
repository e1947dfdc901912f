/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.c;

public class a_2 implements org.andengine.c.b_2 {
}
