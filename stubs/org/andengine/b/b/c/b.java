/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.b.b.c;

public class b {
}
