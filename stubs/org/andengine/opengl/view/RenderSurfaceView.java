/* Stand-in for the engine: the render surface view, the view the engine would draw into (here it draws nothing); it hands its MotionEvents to the engine. */
package org.andengine.opengl.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RenderSurfaceView extends GLSurfaceView {
    private org.andengine.b.a_2 engine;

    public RenderSurfaceView(final Context context) {
        super(context);
    }

    public RenderSurfaceView(final Context context, final AttributeSet attributes) {
        super(context, attributes);
    }

    public void setEngine(final org.andengine.b.a_2 engine) {
        this.engine = engine;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        if (this.engine == null) {
            return super.onTouchEvent(motionEvent);
        }
        this.engine.onTouchEvent(motionEvent, getWidth(), getHeight());
        return true;
    }
}
