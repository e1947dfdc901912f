/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.b;

public class a_2 {
}
