/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.c.c;

public class c extends org.andengine.c.a_2 {
}
