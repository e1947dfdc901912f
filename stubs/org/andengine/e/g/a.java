/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.e.g;

public class a {
}
