/* Stand-in for the engine: the entity, a node of the scene tree with position, rotation, scale, colour, visibility, z-order, parent, children, user data, update handlers and entity modifiers; nothing is drawn. */
package org.andengine.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class a_2 implements b_2 {
    private static final Comparator<b_2> Z_ORDER = new Comparator<b_2>() {
        @Override
        public int compare(final b_2 first, final b_2 second) {
            return Integer.compare(((a_2) first).zIndex, ((a_2) second).zIndex);
        }
    };

    /** The children, in draw order. */
    private final org.andengine.e.a.c.d<b_2> children = new org.andengine.e.a.c.d<b_2>();
    private boolean childrenIgnoreUpdate;
    /** X. */
    protected float T;
    /** Y. */
    protected float U;
    /** Rotation in degrees (clockwise). */
    protected float V;
    private float rotationCenterX;
    private float rotationCenterY;
    private float scaleX = 1;
    private float scaleY = 1;
    private float scaleCenterX;
    private float scaleCenterY;
    private float red = 1;
    private float green = 1;
    private float blue = 1;
    private float alpha = 1;
    private boolean visible = true;
    private boolean ignoreUpdate;
    private boolean disposed;
    private int zIndex;
    private b_2 parent;
    private ArrayList<org.andengine.b.b.d> updateHandlers;
    private ArrayList<org.andengine.c.a.h> entityModifiers;

    public a_2() {
    }

    public a_2(final float x, final float y) {
        this.T = x;
        this.U = y;
    }

    /** X position. */
    public float A_() {
        return this.T;
    }

    /** Y position. */
    public float B_() {
        return this.U;
    }

    /** Sets the position. */
    public void b(final float x, final float y) {
        this.T = x;
        this.U = y;
    }

    /** Sets x. */
    public void f(final float x) {
        this.T = x;
    }

    /** Sets y. */
    public void g(final float y) {
        this.U = y;
    }

    /** Rotation in degrees (clockwise). */
    public float B() {
        return this.V;
    }

    /** Sets the rotation in degrees. */
    public void h(final float rotation) {
        this.V = rotation;
    }

    /** Sets the point the entity rotates about, in its own coordinates. */
    public void c(final float centerX, final float centerY) {
        this.rotationCenterX = centerX;
        this.rotationCenterY = centerY;
    }

    /** Sets the scale on both axes. */
    public void k(final float scale) {
        this.scaleX = scale;
        this.scaleY = scale;
    }

    /** Sets the scale per axis. */
    public void d(final float scaleX, final float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /** Sets the x scale. */
    public void i(final float scaleX) {
        this.scaleX = scaleX;
    }

    /** Sets the y scale. */
    public void j(final float scaleY) {
        this.scaleY = scaleY;
    }

    /** Sets the point the entity scales about, in its own coordinates. */
    public void e(final float centerX, final float centerY) {
        this.scaleCenterX = centerX;
        this.scaleCenterY = centerY;
    }

    /** Sets the x of the scale centre. */
    public void l(final float centerX) {
        this.scaleCenterX = centerX;
    }

    /** Sets the y of the scale centre. */
    public void m(final float centerY) {
        this.scaleCenterY = centerY;
    }

    /** Sets the colour. */
    public void a(final float red, final float green, final float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /** Sets the colour and the alpha. */
    public void a(final float red, final float green, final float blue, final float alpha) {
        a(red, green, blue);
        this.alpha = alpha;
    }

    /** Sets the colour and the alpha from a colour. */
    public void a(final org.andengine.e.d.a color) {
        a(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    /** Sets the alpha. */
    public void b(final float alpha) {
        this.alpha = alpha;
    }

    /** Red. */
    public float M() {
        return this.red;
    }

    /** Green. */
    public float N() {
        return this.green;
    }

    /** Blue. */
    public float O() {
        return this.blue;
    }

    /** Alpha. */
    public float P() {
        return this.alpha;
    }

    /** Sets the visibility. */
    public void d(final boolean visible) {
        this.visible = visible;
    }

    /** Whether it is visible. */
    public boolean F() {
        return this.visible;
    }

    /** Leaves this entity (and its children) out of updates, or takes it back in. */
    public void g(final boolean ignoreUpdate) {
        this.ignoreUpdate = ignoreUpdate;
    }

    /** The children list (shapes show it to their subclasses). */
    protected final org.andengine.e.a.c.d<b_2> children() {
        return this.children;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    /** Leaves the children out of updates, or takes them back in. */
    public void h(final boolean childrenIgnoreUpdate) {
        this.childrenIgnoreUpdate = childrenIgnoreUpdate;
    }

    /** Sets the z-index the children are sorted by. */
    public void e(final int zIndex) {
        this.zIndex = zIndex;
    }

    /** Sorts the children by z-index (keeping the order of equal ones). */
    public void U() {
        Collections.sort(this.children, Z_ORDER);
    }

    /** The parent, or null. */
    public b_2 I() {
        return this.parent;
    }

    /** Whether it has a parent. */
    public boolean H() {
        return this.parent != null;
    }

    /** Attaches a child (last in draw order); an entity that has a parent cannot be attached. */
    public void a(final b_2 child) {
        final a_2 entity = (a_2) child;
        if (entity.parent != null) {
            throw new IllegalStateException("The entity already has a parent.");
        }
        this.children.add(child);
        entity.parent = this;
    }

    /** Detaches a child; false if it is not a child of this entity. */
    public boolean c(final b_2 child) {
        if (!this.children.remove(child)) {
            return false;
        }
        ((a_2) child).parent = null;
        return true;
    }

    /** Detaches this entity from its parent; false if it has none. */
    public boolean S() {
        return this.parent != null && ((a_2) this.parent).c(this);
    }

    /** Detaches all children (a zombie's torso hands its parts on to the zombie this way). */
    public void T() {
        for (final b_2 child : this.children) {
            ((a_2) child).parent = null;
        }
        this.children.clear();
    }

    /** Number of children. */
    public int R() {
        return this.children.size();
    }

    /** The child at an index. */
    public b_2 f(final int index) {
        return this.children.get(index);
    }

    /** Disposes this entity. */
    public void a() {
        this.disposed = true;
    }

    /** Whether it is disposed. */
    public boolean G() {
        return this.disposed;
    }

    /** Registers an update handler, run on each update of this entity. */
    public void a(final org.andengine.b.b.d updateHandler) {
        if (this.updateHandlers == null) {
            this.updateHandlers = new ArrayList<org.andengine.b.b.d>();
        }
        this.updateHandlers.add(updateHandler);
    }

    /** Unregisters an update handler. */
    public void b(final org.andengine.b.b.d updateHandler) {
        if (this.updateHandlers != null) {
            this.updateHandlers.remove(updateHandler);
        }
    }

    /** Unregisters all update handlers (the scene manager's teardown). */
    public void V() {
        if (this.updateHandlers != null) {
            this.updateHandlers.clear();
        }
    }

    /** Registers an entity modifier; it is dropped once finished. */
    public void a(final org.andengine.c.a.h entityModifier) {
        if (this.entityModifiers == null) {
            this.entityModifiers = new ArrayList<org.andengine.c.a.h>();
        }
        this.entityModifiers.add(entityModifier);
    }

    /** Unregisters all entity modifiers. */
    public void t_() {
        if (this.entityModifiers != null) {
            this.entityModifiers.clear();
        }
    }

    /** One update: runs onManagedUpdate unless this entity ignores updates. */
    @Override
    public void a_(final float secondsElapsed) {
        if (!this.ignoreUpdate) {
            a(secondsElapsed);
        }
    }

    /** Resets visibility, update, rotation, scale and colour, the entity modifiers and the children. */
    @Override
    public void p_() {
        this.visible = true;
        this.ignoreUpdate = false;
        this.childrenIgnoreUpdate = false;
        this.V = 0;
        this.scaleX = 1;
        this.scaleY = 1;
        a(1, 1, 1, 1);
        if (this.entityModifiers != null) {
            for (final org.andengine.c.a.h entityModifier : this.entityModifiers) {
                entityModifier.restart();
            }
        }
        for (final b_2 child : this.children) {
            child.p_();
        }
    }

    /** The update of this entity: its update handlers, its entity modifiers, then its children. */
    protected void a(final float secondsElapsed) {
        if (this.updateHandlers != null) {
            for (final org.andengine.b.b.d updateHandler : this.updateHandlers.toArray(new org.andengine.b.b.d[0])) {
                updateHandler.a_(secondsElapsed);
            }
        }
        if (this.entityModifiers != null) {
            for (final org.andengine.c.a.h entityModifier : this.entityModifiers.toArray(new org.andengine.c.a.h[0])) {
                entityModifier.b(secondsElapsed, this);
                if (entityModifier.isDone()) {
                    this.entityModifiers.remove(entityModifier);
                }
            }
        }
        if (!this.childrenIgnoreUpdate) {
            for (final b_2 child : this.children.toArray(new b_2[0])) {
                child.a_(secondsElapsed);
            }
        }
    }

    /** Draw hook; the stand-in draws nothing and never calls it. */
    protected void a_(final org.andengine.opengl.util.c glState, final org.andengine.b.a.b camera) {
    }

    @Override
    public float[] convertLocalToSceneCoordinates(final float x, final float y) {
        final float[] point = {x, y};
        for (a_2 entity = this; entity != null; entity = (a_2) entity.parent) {
            entity.toParent(point);
        }
        return point;
    }

    @Override
    public float[] convertSceneToLocalCoordinates(final float x, final float y) {
        final ArrayList<a_2> chain = new ArrayList<a_2>();
        for (a_2 entity = this; entity != null; entity = (a_2) entity.parent) {
            chain.add(0, entity);
        }
        final float[] point = {x, y};
        for (final a_2 entity : chain) {
            entity.fromParent(point);
        }
        return point;
    }

    @Override
    public float[] getSceneCenterCoordinates() {
        return convertLocalToSceneCoordinates(0, 0);
    }

    /** Local to parent coordinates: scale about the scale centre, rotate about the rotation centre, then move. */
    private void toParent(final float[] point) {
        float px = (point[0] - this.scaleCenterX) * this.scaleX + this.scaleCenterX;
        float py = (point[1] - this.scaleCenterY) * this.scaleY + this.scaleCenterY;
        if (this.V != 0) {
            final double radians = Math.toRadians(this.V);
            final float cos = (float) Math.cos(radians);
            final float sin = (float) Math.sin(radians);
            final float dx = px - this.rotationCenterX;
            final float dy = py - this.rotationCenterY;
            px = this.rotationCenterX + dx * cos - dy * sin;
            py = this.rotationCenterY + dx * sin + dy * cos;
        }
        point[0] = px + this.T;
        point[1] = py + this.U;
    }

    /** The inverse of toParent. */
    private void fromParent(final float[] point) {
        float px = point[0] - this.T;
        float py = point[1] - this.U;
        if (this.V != 0) {
            final double radians = Math.toRadians(this.V);
            final float cos = (float) Math.cos(radians);
            final float sin = (float) Math.sin(radians);
            final float dx = px - this.rotationCenterX;
            final float dy = py - this.rotationCenterY;
            px = this.rotationCenterX + dx * cos + dy * sin;
            py = this.rotationCenterY - dx * sin + dy * cos;
        }
        point[0] = (px - this.scaleCenterX) / this.scaleX + this.scaleCenterX;
        point[1] = (py - this.scaleCenterY) / this.scaleY + this.scaleCenterY;
    }
}
