/* Stand-in for the engine: a shape, an entity with a size (its bounds from its position), a blend function and culling, which can be a touch area. */
package org.andengine.c.c;

public abstract class Shape extends org.andengine.c.a_2 {
    /** The children, in draw order. */
    protected final org.andengine.e.a.c.d<org.andengine.c.b_2> R = children();
    /** Whether the children are left out of updates. */
    protected boolean N;
    private float width;
    private float height;
    private int blendSource;
    private int blendDestination;
    private boolean cullingEnabled;

    protected Shape(final float x, final float y, final float width, final float height) {
        super(x, y);
        setSize(width, height);
        c(width / 2, height / 2);
        e(width / 2, height / 2);
    }

    protected void setSize(final float width, final float height) {
        this.width = width;
        this.height = height;
    }

    /** Width. */
    public float n() {
        return this.width;
    }

    /** Height. */
    public float o() {
        return this.height;
    }

    /** Width times the x scale. */
    public float p() {
        return this.width * getScaleX();
    }

    /** Height times the y scale. */
    public float q() {
        return this.height * getScaleY();
    }

    @Override
    public void h(final boolean childrenIgnoreUpdate) {
        super.h(childrenIgnoreUpdate);
        this.N = childrenIgnoreUpdate;
    }

    /** Sets the width. */
    public void d(final float width) {
        this.width = width;
    }

    /** Sets the blend function (GL source and destination factors). */
    public void a(final int source, final int destination) {
        this.blendSource = source;
        this.blendDestination = destination;
    }

    /** Sets whether drawing may skip the shape when the camera does not see it. */
    public void e(final boolean cullingEnabled) {
        this.cullingEnabled = cullingEnabled;
    }

    public boolean isCullingEnabled() {
        return this.cullingEnabled;
    }

    /** Whether the camera does not see the shape (its bounds in scene coordinates lie outside the camera's). */
    public boolean a(final org.andengine.b.a.b camera) {
        final float[] from = convertLocalToSceneCoordinates(0, 0);
        final float[] to = convertLocalToSceneCoordinates(this.width, this.height);
        return Math.max(from[0], to[0]) < camera.c() || Math.min(from[0], to[0]) > camera.d()
                || Math.max(from[1], to[1]) < camera.getYMin() || Math.min(from[1], to[1]) > camera.getYMax();
    }

    /** Touch callback of a touch area, with the point in the shape's coordinates; true if handled. */
    public boolean a(final org.andengine.input.a.a_2 touchEvent, final float localX, final float localY) {
        return false;
    }

    /** Whether a point in scene coordinates lies inside the shape's bounds. */
    public boolean contains(final float sceneX, final float sceneY) {
        final float[] local = convertSceneToLocalCoordinates(sceneX, sceneY);
        return local[0] >= Math.min(0, this.width) && local[0] <= Math.max(0, this.width)
                && local[1] >= Math.min(0, this.height) && local[1] <= Math.max(0, this.height);
    }

    @Override
    public float[] getSceneCenterCoordinates() {
        return convertLocalToSceneCoordinates(this.width / 2, this.height / 2);
    }
}
