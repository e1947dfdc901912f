/*
 * Sprite whose constructor snaps it onto the terrain path of the current GameScene2, then ties it
 * to a Box2D body. It finds the path segment under x, takes the rotation and height from that
 * segment, and reads the scene's PhysicsWorld. It then calls setLayer, onCreate, linkUserData and
 * createWrapper in that order. body is never assigned in this class, so a subclass must set it
 * before linkUserData runs. setImpact records a fixture and a later a(delta) destroys it.
 */
package com.bellanor.runemover.objects;

import android.util.FloatMath;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;

import org.andengine.opengl.c.a_2;

import com.bellanor.runemover.menu.GameScene2;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.core.physics.PhysicsConnector;
import com.bellanor.runemover.core.physics.PhysicsWorld;

public class PhysicsSprite extends org.andengine.c.f.a.c {

    protected PhysicsConnector wrapper;
    protected Body body;

    protected float impulse;
    protected boolean destroyPending;
    protected Fixture impactFixture;
    protected PhysicsWorld objectLayer;
    protected float angle;

    public PhysicsSprite(int layer, float x, float y, float width,
            float height, float heightOffset, float maxTravel, float segmentOffset,
            a_2 region, int drawType,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, region, drawType, vertexBufferObjectManager);

        // Snap to terrain
        float[][] points = ((GameScene2) SceneManager.getInstance()
                .getCurrentScene()).getPathPoints();

        // Requires the current scene to be a GameScene2 and x + segmentOffset to lie inside the
        // path, since the index is used unchecked together with index + 1.
        int index = findSegment(points, x + segmentOffset, 0, points.length - 1);

        this.V = maxTravel;

        // A non-zero angle already in the field is kept; otherwise the segment's third value
        // becomes the angle.
        if (this.angle != 0.f)
            this.h(this.angle);
        else {
            this.angle = points[index][2];
            this.h(this.angle);
        }

        // Linear interpolation along the segment, using x rather than x + segmentOffset: for (100,
        // 50) to (200, 70) and x 150, extra is 0.5 * 20 = 10.
        float extra = (x - points[index][0])
                / (points[index + 1][0] - points[index][0])
                * (points[index + 1][1] - points[index][1]);

        // 0.0175 approximates pi/180, turning the degree angle into radians, as in createWrapper.
        b(x + width / 2, points[index][1]
                + extra
                - (width - width / 2
                        * FloatMath.sin(this.angle * 0.0175f)
                        - heightOffset) + height / 2);

        objectLayer = ((GameScene2) SceneManager.getInstance()
                .getCurrentScene()).getWorld();
        setLayer(layer);

        onCreate();

        linkUserData();
        createWrapper(width, height);
    }

    protected void createWrapper(float width, float height) {
        // Create physics wrapper
        wrapper = new PhysicsConnector(this, width, height, body);

        if (this.angle != 0.f)
            body.setTransform(body.getWorldCenter(), this.angle * 0.0175f);

        objectLayer.addConnector(wrapper);
    }

    /**
     * Binary search for i with points[i][0] <= x < points[i+1][0]: for x values 0, 100, 200, 300
     * and x 150 it returns 1; x before the first point or at or past the last gives -1.
     */
    private int findSegment(float[][] points, float x, int min, int max) {
        if (min > max)
            return -1;

        int mid = (min + max) / 2;
        if (points[mid][0] <= x && mid + 1 < points.length
                && points[mid + 1][0] > x)
            return mid;

        if (points[mid][0] > x)
            return findSegment(points, x, min, mid - 1);

        return findSegment(points, x, mid + 1, max);
    }

    public void setLayer(int layer) {
    }

    public void onCreate() {
    }

    private void linkUserData() {
        body.setUserData(this);
    }

    /**
     * Only the last call before the next a(delta) counts, and the fixture is destroyed there
     * rather than here.
     */
    public void setImpact(Fixture impactFixture, float impulse) {
        this.impulse = impulse;
        this.impactFixture = impactFixture;
        this.destroyPending = true;
    }

    @Override
    protected void a(float delta) {
        super.a(delta);

        if (this.destroyPending) {
            destroyPending = false;
            this.destroyFixture();
        }
    }

    public void destroyFixture() {
        // Destroy fixture
        body.destroyFixture(impactFixture);
    }

    public void removeFromLayer() {
        this.objectLayer.removeConnector(wrapper);
    }

    public void onDestroy() {
    }

}
