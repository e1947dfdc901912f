/*
 * Holds PhysicsConnectors and forwards a_ and p_ to each one, walking from the last index to the
 * first; an empty list does nothing.
 */
package com.bellanor.runemover.core.physics;

import java.util.ArrayList;

public class PhysicsConnectorList extends ArrayList<PhysicsConnector> implements org.andengine.b.b.d {

	PhysicsConnectorList() {

	}

	@Override
	public void a_(final float pSecondsElapsed) {
		for(int i = this.size() - 1; i >= 0; i--) {
			this.get(i).a_(pSecondsElapsed);
		}
	}

	@Override
	public void p_() {
		for(int i = this.size() - 1; i >= 0; i--) {
			final PhysicsConnector physicsConnector = this.get(i); 
			physicsConnector.p_();
		}
	}

}
