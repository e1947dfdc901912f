/* Stand-in for the engine: the entity modifier interface, with its listener (told when a modifier starts and finishes). */
package org.andengine.c.a;

import org.andengine.c.b_2;

public interface h extends org.andengine.e.h.g<b_2> {
    /** The listener. The engine calls the untyped methods, which by default hand on to the typed ones. */
    interface a {
        /** Finished. */
        default void a(final org.andengine.e.h.g<b_2> modifier, final b_2 item) {
        }

        /** Started. */
        default void b(final org.andengine.e.h.g<b_2> modifier, final b_2 item) {
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        default void a(final org.andengine.e.h.g modifier, final Object item) {
            a((org.andengine.e.h.g<b_2>) modifier, (b_2) item);
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        default void b(final org.andengine.e.h.g modifier, final Object item) {
            b((org.andengine.e.h.g<b_2>) modifier, (b_2) item);
        }
    }
}
