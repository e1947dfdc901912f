/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.b.a.a;

public class a extends org.andengine.c.a_2 {
}
