/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.c.f.a;

public class c extends org.andengine.c.a_2 {
}
