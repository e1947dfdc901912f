/*
 * Four static arrays of three floats each, one for each of the standing, crouching, sitting and
 * lying poses.
 */
package com.bellanor.runemover.enemy.offset;

public class BodyOffsets {
	public static final float[] offsetStanding = new float[] {
		7f, -13f, -80f
	};
	
	public static final float[] offsetCrouching = new float[] {
		-8,	-13, -83.3f
	};
	
	public static final float[] offsetSitting = new float[] {
		0, 5, -68.5f
	};
	
	public static final float[]	offsetLying = new float[] {
		-14, 3, -70f
	};
}
