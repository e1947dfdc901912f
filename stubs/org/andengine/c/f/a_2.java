/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.c.f;

public class a_2 extends org.andengine.c.a_2 implements org.andengine.c.d.d {
}
