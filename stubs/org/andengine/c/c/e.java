/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.c.c;

public class e extends org.andengine.c.a_2 implements org.andengine.c.d.d {
}
