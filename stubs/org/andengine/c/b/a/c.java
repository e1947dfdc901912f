/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.c.b.a;

public class c {
}
