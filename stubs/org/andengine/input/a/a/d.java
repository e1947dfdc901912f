/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.input.a.a;

public class d {
}
