/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.d.a.a.a.a;

public class a {
}
