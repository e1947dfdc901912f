/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.b.b;

public interface d {
}
