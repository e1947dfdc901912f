/* Stand-in for the engine: the physics factory, which makes fixture definitions and bodies. */
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.List;

import org.andengine.c.c.Shape;

/**
 * Bodies and their fixtures are made from a shape's bounds (its centre in the scene, scaled size and rotation) or from
 * given points, at a pixel-to-metre ratio of 72.
 */
public class d {
    /** Pixels per metre, the same ratio the game's own shapes use. */
    public static final float PIXEL_TO_METER_RATIO = 72.0f;

    /** A fixture definition of density, elasticity (restitution) and friction. */
    public static FixtureDef a(final float density, final float elasticity, final float friction) {
        return a(density, elasticity, friction, false, (short) 1, (short) -1, (short) 0);
    }

    /** A fixture definition with collision filter bits as well. */
    public static FixtureDef a(final float density, final float elasticity, final float friction, final boolean sensor, final short categoryBits, final short maskBits, final short groupIndex) {
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = density;
        fixtureDef.restitution = elasticity;
        fixtureDef.friction = friction;
        fixtureDef.isSensor = sensor;
        fixtureDef.filter.categoryBits = categoryBits;
        fixtureDef.filter.maskBits = maskBits;
        fixtureDef.filter.groupIndex = groupIndex;
        return fixtureDef;
    }

    /** A static body with one edge from (x1, y1) to (x2, y2), in pixels. */
    public static Body a(final a_2 world, final float x1, final float y1, final float x2, final float y2, final FixtureDef fixtureDef) {
        final EdgeShape edge = new EdgeShape();
        edge.set(x1 / PIXEL_TO_METER_RATIO, y1 / PIXEL_TO_METER_RATIO, x2 / PIXEL_TO_METER_RATIO, y2 / PIXEL_TO_METER_RATIO);
        return body(world, 0, 0, 0, BodyDef.BodyType.StaticBody, fixtureDef, edge);
    }

    /** A box body of the given size around the given centre, in pixels. */
    public static Body a(final a_2 world, final float centerX, final float centerY, final float width, final float height, final BodyDef.BodyType type, final FixtureDef fixtureDef) {
        return box(world, centerX, centerY, width, height, 0, type, fixtureDef);
    }

    /** A box body over a shape (its scaled size around its centre). */
    public static Body a(final a_2 world, final Shape shape, final BodyDef.BodyType type, final FixtureDef fixtureDef) {
        final float[] center = shape.getSceneCenterCoordinates();
        return box(world, center[0], center[1], shape.p(), shape.q(), shape.B(), type, fixtureDef);
    }

    /** A circle body over a shape, its diameter the shape's scaled width. */
    public static Body b(final a_2 world, final Shape shape, final BodyDef.BodyType type, final FixtureDef fixtureDef) {
        final CircleShape circle = new CircleShape();
        circle.setRadius(shape.p() / 2 / PIXEL_TO_METER_RATIO);
        return body(world, shape, type, fixtureDef, circle);
    }

    /** A polygon body over a shape; the vertices are in metres around the shape's centre. */
    public static Body a(final a_2 world, final Shape shape, final Vector2[] vertices, final BodyDef.BodyType type, final FixtureDef fixtureDef) {
        final PolygonShape polygon = new PolygonShape();
        polygon.set(vertices);
        return body(world, shape, type, fixtureDef, polygon);
    }

    /** A body over a shape with one polygon fixture per triangle (three vertices each, in metres around the shape's centre). */
    public static Body a(final a_2 world, final Shape shape, final List<Vector2> triangles, final BodyDef.BodyType type, final FixtureDef fixtureDef) {
        final float[] center = shape.getSceneCenterCoordinates();
        final Body body = body(world, center[0], center[1], shape.B(), type);
        final PolygonShape polygon = new PolygonShape();
        for (int i = 0; i + 2 < triangles.size(); i += 3) {
            polygon.set(new Vector2[] { triangles.get(i), triangles.get(i + 1), triangles.get(i + 2) });
            fixtureDef.shape = polygon;
            body.createFixture(fixtureDef);
        }
        fixtureDef.shape = null;
        polygon.dispose();
        return body;
    }

    private static Body box(final a_2 world, final float centerX, final float centerY, final float width, final float height, final float rotation, final BodyDef.BodyType type, final FixtureDef fixtureDef) {
        final PolygonShape box = new PolygonShape();
        box.setAsBox(width / 2 / PIXEL_TO_METER_RATIO, height / 2 / PIXEL_TO_METER_RATIO);
        return body(world, centerX, centerY, rotation, type, fixtureDef, box);
    }

    private static Body body(final a_2 world, final Shape shape, final BodyDef.BodyType type, final FixtureDef fixtureDef, final com.badlogic.gdx.physics.box2d.Shape physicsShape) {
        final float[] center = shape.getSceneCenterCoordinates();
        return body(world, center[0], center[1], shape.B(), type, fixtureDef, physicsShape);
    }

    private static Body body(final a_2 world, final float centerX, final float centerY, final float rotation, final BodyDef.BodyType type, final FixtureDef fixtureDef, final com.badlogic.gdx.physics.box2d.Shape shape) {
        final Body body = body(world, centerX, centerY, rotation, type);
        fixtureDef.shape = shape;
        body.createFixture(fixtureDef);
        fixtureDef.shape = null;
        shape.dispose();
        return body;
    }

    private static Body body(final a_2 world, final float centerX, final float centerY, final float rotation, final BodyDef.BodyType type) {
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = type;
        bodyDef.position.set(centerX / PIXEL_TO_METER_RATIO, centerY / PIXEL_TO_METER_RATIO);
        bodyDef.angle = rotation * com.badlogic.gdx.math.MathUtils.degreesToRadians;
        return world.h.createBody(bodyDef);
    }
}
