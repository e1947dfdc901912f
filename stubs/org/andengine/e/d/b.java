/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.e.d;

public class b {
}
