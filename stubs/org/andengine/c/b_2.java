/* Stand-in for the engine: the entity interface (a node of the scene tree, updated each frame); the entity class implements it. */
package org.andengine.c;

public interface b_2 extends org.andengine.b.b.d {
    /** X position. */
    float A_();

    /** Y position. */
    float B_();

    /** Sets the position. */
    void b(float x, float y);

    /** Sets x. */
    void f(float x);

    /** Sets y. */
    void g(float y);

    /** Rotation in degrees. */
    float B();

    /** Sets the rotation in degrees. */
    void h(float rotation);

    /** Sets the scale on both axes. */
    void k(float scale);

    /** Sets the scale per axis. */
    void d(float scaleX, float scaleY);

    /** Sets the colour. */
    void a(float red, float green, float blue);

    /** Sets the alpha. */
    void b(float alpha);

    /** Alpha. */
    float P();

    /** Sets the visibility. */
    void d(boolean visible);

    /** The parent, or null. */
    b_2 I();

    /** Sorts the children by z-index. */
    void U();

    /** The child at an index. */
    b_2 f(int index);

    /** Detaches this entity from its parent. */
    boolean S();

    /** Disposes this entity. */
    void a();

    /** Scene coordinates of a point given in this entity's coordinates. */
    float[] convertLocalToSceneCoordinates(float x, float y);

    /** This entity's coordinates of a point given in scene coordinates. */
    float[] convertSceneToLocalCoordinates(float x, float y);

    /** Scene coordinates of this entity's centre. */
    float[] getSceneCenterCoordinates();
}
