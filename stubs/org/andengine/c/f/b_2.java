/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.c.f;

public class b_2 implements org.andengine.c.b_2 {
}
