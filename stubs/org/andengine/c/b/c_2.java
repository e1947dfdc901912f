/* Stand-in for the engine: a particle, the entity it moves with its age, its expiry and its velocity. */
package org.andengine.c.b;

public class c_2<T extends org.andengine.c.b_2> {
    private final T entity;
    private float x;
    private float y;
    private float velocityX;
    private float velocityY;
    private float lifeTime;
    private float expireTime = -1;

    c_2(final T entity, final float x, final float y) {
        this.entity = entity;
        this.x = x;
        this.y = y;
    }

    /** The particle's entity. */
    public T a() {
        return this.entity;
    }

    public float getLifeTime() {
        return this.lifeTime;
    }

    /** Sets the age in seconds at which the particle expires. */
    public void setExpireTime(final float expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isExpired() {
        return this.expireTime >= 0 && this.lifeTime >= this.expireTime;
    }

    public void setVelocity(final float velocityX, final float velocityY) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    public void setColor(final float red, final float green, final float blue) {
        this.entity.a(red, green, blue);
    }

    public void setAlpha(final float alpha) {
        this.entity.b(alpha);
    }

    public void setScale(final float scale) {
        this.entity.k(scale);
    }

    public void setRotation(final float rotation) {
        this.entity.h(rotation);
    }

    /** Ages the particle and moves its entity by its velocity. */
    void update(final float secondsElapsed) {
        this.lifeTime += secondsElapsed;
        this.x += this.velocityX * secondsElapsed;
        this.y += this.velocityY * secondsElapsed;
        this.entity.b(this.x, this.y);
    }
}
