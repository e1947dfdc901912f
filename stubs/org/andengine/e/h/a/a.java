/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.e.h.a;

public class a {
}
