/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.e.a.c;

public class d {
}
