/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.a.c;

public class b {
}
