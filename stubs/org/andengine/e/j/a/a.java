/* Stand-in for the engine: the exception a texture pack's XML that cannot be read or parsed raises. */
package org.andengine.e.j.a;

public class a extends Exception {
    private static final long serialVersionUID = 1L;

    public a(final String message, final Throwable cause) {
        super(message, cause);
    }

    public a(final String message) {
        super(message);
    }
}
