/*
 * Places a sprite on the current scene's path and reacts once the camera has moved past it. The
 * constructor binary-searches the path points for the segment holding pX + pLookahead. It takes
 * the platform angle from that point unless one was given, then interpolates the path height to
 * set the position.
 */
package com.bellanor.runemover.objects;

import android.util.FloatMath;

import com.bellanor.runemover.menu.GameScene2;
import com.bellanor.runemover.resources.SceneManager;

import org.andengine.c.f.a_2;

public class Platform extends a_2 {

	protected boolean flipped = false;
	protected org.andengine.b.a.c player;
	protected float angle;

	public Platform(float pX, float pY, float pScaleX, float pDepth, float pLookahead, 
			float pAngle, float pFlipX, org.andengine.opengl.c.d.b texture) {
		super(pX, pY,
				texture,
				SceneManager.getInstance().getTextureManager(),
				org.andengine.opengl.b.d.a());

		e(true);

		k(pScaleX);

		this.player = SceneManager.getInstance().getActivity().getCamera();
		this.angle = pAngle;
		this.flipped = pFlipX > 0;

		float[][] pathPoints = 
				((GameScene2)SceneManager.getInstance().getCurrentScene()).
				getPathPoints();

		// futureX must lie between the first and last path x values; otherwise findSegment returns
		// -1 and the index lookups below throw ArrayIndexOutOfBoundsException.
		float futureX = pX + pLookahead;
		
		int i = findSegment(pathPoints, futureX, 0, pathPoints.length - 1);

		if (this.angle != 0) {
			h(this.angle);
		} else {
			// Each path row holds x at [0], y at [1] and an angle at [2]; a nonzero pAngle takes
			// priority over the path value.
			this.angle = pathPoints[i][2];
			h(this.angle);
		}

		/* Put the platform on the path at the given depth */
		float y = (pX - pathPoints[i][0]) / 
				(pathPoints[i+1][0] - pathPoints[i][0]) *
				(pathPoints[i+1][1] - pathPoints[i][1]);
		// The y above is the rise from point i at pX: points (0,100) and (200,140) with pX 50 give
		// 50/200*40 = 10. minus then combines o(), half of n() times the sine of the angle in
		// radians, and pDepth.
		float minus = o() - n() / 2 * FloatMath.sin(this.angle * 0.0175f) - pDepth;
		float scale = o() * (1 - pScaleX) / 2;
		b(pX, 
				pathPoints[i][1] + y - minus + scale);
	}

	public void restart() {
		S();
	}

	public float getWidth() {
		return p();
	}

	public float getHeight() {
		return q();
	}

	public float getX() {
		return A_();
	}

	public float getY() {
		return B_();
	}

	public void setX(float x) {
		f(x);
	}

	public void setY(float y) {
		g(y);
	}

	public void setScale(float scale) {
		k(scale);
	}

	public void setVisible(boolean visible) {
		d(visible);
	}

	public void setCollidable(boolean ignoreUpdate) {
		g(ignoreUpdate);
	}

	/**
	 * Binary search for the path segment containing futureX.
	 * 
	 * @return the index of the segment's first point, or -1.
	 */
	private int findSegment(float[][] pathPoints, float futureX, int first, int last) {

		if (first > last) {
			return -1;
		}

		// With x values 0, 100, 200, 300 and futureX 150, m is 1 and 100 <= 150 < 200, so 1 is
		// returned. A futureX at or past the last x never matches, since the last index has no
		// successor, so the search ends in -1.
		int m = (first + last) / 2;

		if (pathPoints[m][0] <= futureX && m + 1 < pathPoints.length 
				&& pathPoints[m + 1][0] > futureX) {
			return m;
		} else if (pathPoints[m][0] > futureX) {
			return findSegment(pathPoints, futureX, first, m - 1);
		} else {
			return findSegment(pathPoints, futureX, m + 1, last);
		}
	}

	@Override
	public boolean a(org.andengine.b.a.b camera) {
		return camera.d() < A_() 
				|| camera.c() > A_() + n();
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);

		// Tested on every update against the camera stored in player, with a threshold of 400
		// beyond A_().
		if (this.player.c() > A_() + 400) {
			// Far enough behind: remove the platform
			g(true);
			t_();
		}
	}
}
