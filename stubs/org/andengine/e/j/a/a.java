/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.e.j.a;

public class a extends Exception {
}
