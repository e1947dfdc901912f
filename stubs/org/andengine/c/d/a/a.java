/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.c.d.a;

public class a {
}
