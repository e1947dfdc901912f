/* Stand-in for the engine: a physics connector, which keeps an entity on its body. */
package org.andengine.d.a.a;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.c.b_2;
import org.andengine.c.c.Shape;

/**
 * On each update it puts its entity where its body is (the body's centre at the entity's centre, at the factory's
 * pixel-to-metre ratio) and turns it to the body's angle.
 */
public class b implements org.andengine.b.b.d {
    private final b_2 entity;
    private final Body body;
    private final float halfWidth;
    private final float halfHeight;
    private final boolean updatePosition;
    private final boolean updateRotation;

    public b(final Shape shape, final Body body) {
        this(shape, body, true, true);
    }

    public b(final Shape shape, final Body body, final boolean updatePosition, final boolean updateRotation) {
        this.entity = shape;
        this.body = body;
        this.halfWidth = shape.n() / 2;
        this.halfHeight = shape.o() / 2;
        this.updatePosition = updatePosition;
        this.updateRotation = updateRotation;
    }

    @Override
    public void a_(final float secondsElapsed) {
        if (this.updatePosition) {
            final Vector2 position = this.body.getPosition();
            this.entity.b(position.x * d.PIXEL_TO_METER_RATIO - this.halfWidth, position.y * d.PIXEL_TO_METER_RATIO - this.halfHeight);
        }
        if (this.updateRotation) {
            this.entity.h(this.body.getAngle() * MathUtils.radiansToDegrees);
        }
    }

    @Override
    public void p_() {
    }
}
