/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.input.a;

public class a_2 {
}
