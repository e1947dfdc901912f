/*
 * Runs tick in fixed steps of one second divided by pUpdatePerSecond. Leftover nanoseconds carry
 * over between calls in accumulatedNanos. Afterwards, super.a still receives the full elapsed
 * time.
 */
package com.bellanor.runemover.loop;

import org.andengine.b.a_2;
import org.andengine.b.b.e;

public class FixedStepUpdater extends a_2 {

	private final e sampler = new e(8);
	private final long stepNanos;
	private long accumulatedNanos;

	public FixedStepUpdater(final org.andengine.b.c.b engineOptions, final int pUpdatePerSecond) {
		super(engineOptions);
		// Uses integer division: 60 updates per second gives 16666666 ns per step, and 0 throws
		// ArithmeticException.
		this.stepNanos = 1000000000l / pUpdatePerSecond;
	}

	@Override
	public void a(final long nanosecondsElapsed) throws InterruptedException {
		this.accumulatedNanos += nanosecondsElapsed;

		/* Process the elapsed time. */
		final long _stepNanos = this.stepNanos;
		// A long frame runs several ticks. For example, 40 ms at that step runs two ticks and
		// keeps 6666668 ns for the next call.
		while (this.accumulatedNanos >= _stepNanos) {

			tick(_stepNanos * 0.000000001f);

			this.accumulatedNanos -= _stepNanos;
		}

		super.a(nanosecondsElapsed);
	}

	protected void tick(final float stepSeconds) {
		this.sampler.a_(stepSeconds);
	}
}
