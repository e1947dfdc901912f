/* Stand-in for the engine: the physics connector manager, which updates its connectors. */
package org.andengine.d.a.a;

import java.util.ArrayList;

public class c extends ArrayList<b> implements org.andengine.b.b.d {
    private static final long serialVersionUID = 1L;

    @Override
    public void a_(final float secondsElapsed) {
        for (int i = size() - 1; i >= 0; i--) {
            get(i).a_(secondsElapsed);
        }
    }

    @Override
    public void p_() {
        for (int i = size() - 1; i >= 0; i--) {
            get(i).p_();
        }
    }
}
