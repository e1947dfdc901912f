/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.c;

public class c_2 {
}
