/* Stand-in for the engine: a particle modifier that changes the colour from one to another between two ages (seconds). */
package org.andengine.c.b.c;

import org.andengine.c.b.c_2;

/**
 * Unlike the engine's colour modifier, this stub sets no start colour on new particles and keeps
 * applying the end colour after toTime.
 */
public class e<T extends org.andengine.c.b_2> extends AgeModifier<T> {
    private final float fromRed;
    private final float toRed;
    private final float fromGreen;
    private final float toGreen;
    private final float fromBlue;
    private final float toBlue;

    public e(final float fromTime, final float toTime, final float fromRed, final float toRed, final float fromGreen, final float toGreen, final float fromBlue, final float toBlue) {
        super(fromTime, toTime);
        this.fromRed = fromRed;
        this.toRed = toRed;
        this.fromGreen = fromGreen;
        this.toGreen = toGreen;
        this.fromBlue = fromBlue;
        this.toBlue = toBlue;
    }

    @Override
    void apply(final c_2<T> particle, final float progress) {
        particle.setColor(this.fromRed + (this.toRed - this.fromRed) * progress, this.fromGreen + (this.toGreen - this.fromGreen) * progress,
                this.fromBlue + (this.toBlue - this.fromBlue) * progress);
    }
}
