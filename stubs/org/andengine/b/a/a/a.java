/* Stand-in for the engine: the HUD, a scene in camera coordinates (0 to the camera's width and height, whatever the camera shows); the camera updates it and the engine offers it the touches before the scene. Also the base of the game's pop-up scenes, shown as child scenes. */
package org.andengine.b.a.a;

public class a extends org.andengine.c.d.e {
    private org.andengine.b.a.b camera;

    public a() {
    }

    /** Sets the camera whose coordinates the scene uses. */
    public void b(final org.andengine.b.a.b camera) {
        this.camera = camera;
    }

    @Override
    public boolean onSceneTouchEvent(final org.andengine.input.a.a_2 touchEvent) {
        if (this.camera == null) {
            return super.onSceneTouchEvent(touchEvent);
        }
        final float x = touchEvent.b();
        final float y = touchEvent.getY();
        final float[] cameraPoint = this.camera.toCameraCoordinates(x, y);
        touchEvent.set(cameraPoint[0], cameraPoint[1]);
        try {
            return super.onSceneTouchEvent(touchEvent);
        } finally {
            touchEvent.set(x, y);
        }
    }
}
