/*
 * Box2D contact listener that turns how hard two bodies meet into damage. beginContact takes the
 * speed of one body relative to the other at the first contact point. Only when that speed is
 * above a fixed threshold does it read each body's user data as an Element and pass the value to
 * zombies and weapons. The other three callbacks do nothing.
 */
package zone33.killTheZombies.listeners;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import zone33.killTheZombies.objects.Element;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.zombies.BaseZombie;

public class ZombieContactListener implements ContactListener{
	/**
	 * Relative speed a contact must exceed before any zombie is damaged or any weapon is notified.
	 */
	private static int DAMAGE_THRESHOLD = 5;

	@Override
	public void beginContact(Contact contact) {
		// Only the first manifold point is used. Both bodies' velocities are sampled at that
		// point, so spin counts as well as straight-line motion.
		Vector2 contactPos = contact.getWorldManifold().getPoints()[0];
		Vector2 va = contact
				.getFixtureA()
				.getBody()
				.getLinearVelocityFromWorldPoint(contactPos);
		// va becomes A's velocity minus B's. For example, (3,0) minus (-3,4) gives (6,-4), whose
		// length of about 7.2 passes the threshold of 5.
		va.sub(contact
				.getFixtureB()
				.getBody()
				.getLinearVelocityFromWorldPoint(contactPos));

		float iForce = va.len();
		if(iForce > DAMAGE_THRESHOLD) {
			Element e1 = (Element)contact.getFixtureA().getBody().getUserData();
			Element e2 = (Element)contact.getFixtureB().getBody().getUserData();

			if(e1 != null && e1.getType()== "ZOMBIE") {
				BaseZombie z = (BaseZombie)e1;
				z.addDamageOnUpdate(iForce);
			} 
			if(e2 != null && e2.getType()== "ZOMBIE") {
				BaseZombie z = (BaseZombie)e2;
				z.addDamageOnUpdate(iForce);
			}
			if (e1 != null && e1.getType()=="WEAPON") {
				BaseWeapon w = (BaseWeapon)e1;
				// The weapon's own body is passed first and the other body second; the mirrored
				// call below swaps them.
				w.contact(iForce,contact.getFixtureA().getBody(), contact.getFixtureB().getBody());
			}			
			if (e2 != null && e2.getType()=="WEAPON") {
				BaseWeapon w = (BaseWeapon)e2;
				w.contact(iForce,contact.getFixtureB().getBody(), contact.getFixtureA().getBody());
			}
			// When a weapon hits a zombie, the zombie gets a second damage amount of twice the
			// weapon body's mass on top of the speed damage, and its convertToDynamic flag is set.
			// With a speed of 7.2 and a weapon mass of 2, that zombie receives 7.2 and then 4. The
			// next block mirrors this with the roles swapped.
			if (e2 != null && e1 != null && e1.getType()=="WEAPON" && e2.getType()=="ZOMBIE") {
				BaseZombie z = (BaseZombie)e2;
				z.convertToDynamic=true;
				z.addDamageOnUpdate( contact.getFixtureA().getBody().getMass() * 2);
			}
			if (e1 != null && e2 != null && e2.getType()=="WEAPON" && e1.getType()=="ZOMBIE") {
				BaseZombie z = (BaseZombie)e1;
				z.convertToDynamic=true;
				z.addDamageOnUpdate(contact.getFixtureB().getBody().getMass() * 2);
			}
		}
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

}
