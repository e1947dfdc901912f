/* Stand-in for the engine: a particle modifier that changes the colour from one to another between two ages (seconds). */
package org.andengine.c.b.c;

import org.andengine.c.b.c_2;

public class e<T extends org.andengine.c.b_2> implements org.andengine.c.b.b.g<T> {
    private final float fromTime;
    private final float toTime;
    private final float fromRed;
    private final float toRed;
    private final float fromGreen;
    private final float toGreen;
    private final float fromBlue;
    private final float toBlue;

    public e(final float fromTime, final float toTime, final float fromRed, final float toRed, final float fromGreen, final float toGreen, final float fromBlue, final float toBlue) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.fromRed = fromRed;
        this.toRed = toRed;
        this.fromGreen = fromGreen;
        this.toGreen = toGreen;
        this.fromBlue = fromBlue;
        this.toBlue = toBlue;
    }

    @Override
    public void a(final c_2<T> particle) {
        b(particle);
    }

    @Override
    public void b(final c_2<T> particle) {
        final float age = particle.getLifeTime();
        if (age >= this.fromTime) {
            final float progress = this.toTime > this.fromTime ? Math.min(1, (age - this.fromTime) / (this.toTime - this.fromTime)) : 1;
            particle.setColor(this.fromRed + (this.toRed - this.fromRed) * progress, this.fromGreen + (this.toGreen - this.fromGreen) * progress,
                    this.fromBlue + (this.toBlue - this.fromBlue) * progress);
        }
    }
}
