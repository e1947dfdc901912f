/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.b.c.a;

public class b {
}
