/* Stand-in for the engine: the touch area, which a scene asks about the touches inside its bounds. */
package org.andengine.c.d;

public interface d {
    /** Whether a point in scene coordinates lies inside the area. */
    boolean contains(float sceneX, float sceneY);

    /** The area's coordinates of a point in scene coordinates. */
    float[] convertSceneToLocalCoordinates(float sceneX, float sceneY);

    /** A touch inside the area, with the point in the area's coordinates; true if handled. */
    boolean a(org.andengine.input.a.a_2 touchEvent, float localX, float localY);
}
