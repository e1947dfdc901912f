/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine;

public class a_2 {
}
