/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.a.b;

public class a_2 {
}
