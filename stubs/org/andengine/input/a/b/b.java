/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.input.a.b;

public class b {
    public interface a {
    }
}
