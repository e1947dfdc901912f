/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.c.a;

public class q {
}
