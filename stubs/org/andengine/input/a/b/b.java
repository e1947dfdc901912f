/* Stand-in for the engine: the pinch-zoom detector. From the MotionEvents of the touch events it is given, it tells its listener when two fingers start a pinch, each change of the zoom factor (their spacing over the starting spacing), and the end of the pinch. */
package org.andengine.input.a.b;

import android.view.MotionEvent;

public class b {
    /** The listener. */
    public interface a {
        /** The pinch started. */
        void a(b detector, org.andengine.input.a.a_2 touchEvent);

        /** The zoom factor changed. */
        void a(b detector, org.andengine.input.a.a_2 touchEvent, float zoomFactor);

        /** The pinch ended, with the last zoom factor. */
        void b(b detector, org.andengine.input.a.a_2 touchEvent, float zoomFactor);
    }

    private final a listener;
    private boolean pinching;
    private float startSpacing;
    private float zoomFactor;

    public b(final a listener) {
        this.listener = listener;
    }

    /** Takes a touch event. */
    public void b(final org.andengine.input.a.a_2 touchEvent) {
        final MotionEvent motionEvent = touchEvent.i();
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!this.pinching && motionEvent.getPointerCount() >= 2) {
                    this.startSpacing = spacing(motionEvent);
                    this.zoomFactor = 1;
                    this.pinching = this.startSpacing > 0;
                    if (this.pinching) {
                        this.listener.a(this, touchEvent);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.pinching && motionEvent.getPointerCount() >= 2) {
                    this.zoomFactor = spacing(motionEvent) / this.startSpacing;
                    this.listener.a(this, touchEvent, this.zoomFactor);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.pinching) {
                    this.pinching = false;
                    this.listener.b(this, touchEvent, this.zoomFactor);
                }
                break;
            default:
                break;
        }
    }

    private static float spacing(final MotionEvent motionEvent) {
        return (float) Math.hypot(motionEvent.getX(0) - motionEvent.getX(1), motionEvent.getY(0) - motionEvent.getY(1));
    }
}
