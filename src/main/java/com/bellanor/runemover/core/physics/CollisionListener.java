/*
 * Reacts to Box2D contacts by looking at the user data of the two touching bodies. beginContact
 * handles first touches: zombies struck by a Car or Cart, and Car contacts with physics objects
 * and sprites. postSolve passes the solved contact impulse to a PhysicsSprite and calls slowDown
 * on the Car singleton when the other body is a Car. Both methods try body B before body A, so
 * either fixture order Box2D reports leads to the same handling.
 */
package com.bellanor.runemover.core.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.bellanor.runemover.enemy.Zombie;
import com.bellanor.runemover.objects.Cart;
import com.bellanor.runemover.objects.PhysicsObject;
import com.bellanor.runemover.objects.PhysicsSprite;
import com.bellanor.runemover.vehicle.Car;

public class CollisionListener implements ContactListener {

	@Override
	public void beginContact(Contact contact) {
		// Zombie contacts with a Car or Cart return early, so such a touch never reaches the
		// object and sprite checks below.
		Body a = contact.getFixtureA().getBody();
		Body b = contact.getFixtureB().getBody();
		if(b.getUserData() instanceof Zombie) {
			if(a.getUserData() instanceof Car) {
				Zombie zombie = (Zombie)b.getUserData();
				((Car) a.getUserData()).slowDown(zombie.getFixtureOffset());
				zombie.hit();
				return;
			} else if(a.getUserData() instanceof Cart) {
				((Zombie)b.getUserData()).hit();
				return;
			}
		} else if(a.getUserData() instanceof Zombie) {
			if(b.getUserData() instanceof Car) {
				Zombie zombie = (Zombie)a.getUserData();
				((Car)b.getUserData()).slowDown(zombie.getFixtureOffset());
				zombie.hit();
				return;
			} else if(b.getUserData() instanceof Cart) {
				((Zombie)a.getUserData()).hit();
				return;
			}
		}
		// These branches form one else-if chain: once B holds a PhysicsSprite, the A-side sprite
		// branch is not tried, even when A is not a Car.
		if(b.getUserData()!= null && b.getUserData() instanceof PhysicsObject && a.getUserData() instanceof Car) {
			((PhysicsObject)b.getUserData()).onStart();
			Car.getInstance().playBumpSound();
		} else if(a.getUserData() != null && a.getUserData() instanceof PhysicsObject && b.getUserData() instanceof Car) {
			((PhysicsObject)a.getUserData()).onStart();
			Car.getInstance().playBumpSound();
		} else if(b.getUserData() instanceof PhysicsSprite) {
			if(a.getUserData() instanceof Car)
				((PhysicsSprite) b.getUserData()).onDestroy();
		} else if(a.getUserData() instanceof PhysicsSprite && b.getUserData() instanceof Car){ 
			((PhysicsSprite)a.getUserData()).onDestroy();
		}
	}

	@Override
	public void endContact(Contact contact) {

	}

	@Override
	public void preSolve(Contact contact, Manifold manifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
		Body a = contact.getFixtureA().getBody();
		Body b = contact.getFixtureB().getBody();
		// Only index 0 of the normal impulses is used, and when both bodies hold sprites only B's
		// sprite gets the impact.
		if(b.getUserData() instanceof PhysicsSprite) {
			applyImpulse( (PhysicsSprite)b.getUserData(), contact.getFixtureB(), impulse);
			if(a.getUserData() instanceof Car) {
				Car.getInstance().slowDown(-0.01f);
			}
		} else if(a.getUserData() instanceof PhysicsSprite) {
			applyImpulse( (PhysicsSprite)a.getUserData(), contact.getFixtureA(), impulse);
			if(b.getUserData() instanceof Car) {
				Car.getInstance().slowDown(-0.01f);
			}
		}
	}

	private void applyImpulse(PhysicsSprite physicsSprite, Fixture fixture, ContactImpulse impulse) {
		physicsSprite.setImpact(fixture, impulse.getNormalImpulses()[0]);
	}



}
