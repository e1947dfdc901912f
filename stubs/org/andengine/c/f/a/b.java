/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.c.f.a;

public class b {
}
