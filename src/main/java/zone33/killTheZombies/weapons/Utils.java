/*
 * Applies area effects centred on a pixel point to the bodies of a Box2D world: explosion pushes
 * and damages bodies by distance, explosionOnlyZombies does the same for the game's zombies,
 * frostExplosion tints and slows zombies, and lightningEffect makes them flash. Each converts the
 * centre to meters, measures each body back in pixels against radius, and returns its pooled
 * vectors afterwards. explosionFX and explosionParticlesFX add sound, screen flash and particles
 * separately.
 */
package zone33.killTheZombies.weapons;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import java.util.Iterator;
import java.util.Vector;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.particles.ExplosionParticlesPool;
import zone33.killTheZombies.particles.SmokeParticlesPool;
import zone33.killTheZombies.weapons.explosive.Mines;
import zone33.killTheZombies.zombies.BaseZombie;
import zone33.killTheZombies.zombies.skeletalAnimation.BodyPart;

public class Utils {
	
	/**
	 * Marker placed in exception when explosion must skip the current body; exception and z are
	 * static and rewritten for every body.
	 */
	public static final int EXPLOSION_EXCEPTION = 100;
	public static int exception = 0;
	private static BaseZombie z = null;

	public static void explosionOnlyZombies(final PhysicsWorld pw, final int x, final int y, final int radius,final int force){
		
		// Zombie-only blasts push five times harder: force 40 gives strength 200, so a torso 25 px
		// from the centre of a 100 px blast gets factor (100 - 25) / 100 * 200 = 150.
		int strength = force*5; 
		// Iterates a copy of the zombie list, so changes made to the game's list while damage is
		// applied do not disturb this loop.
		Vector<BaseZombie> zombies = new Vector<BaseZombie>(GameManager.getInstance().getZombies());
		
		for(BaseZombie z : zombies){
			
			float zombieCenterX = z.getGeneralPos().x;
			float cameraCenter = GameManager.getInstance().getGameCameraCenter();
			
			// Only zombies strictly within 400 px of the camera centre are hit; with the centre at
			// 1000, x must lie between 600 and 1400, ends excluded.
			if(zombieCenterX>cameraCenter-400 && zombieCenterX<400+cameraCenter){
				Body body = z.getTorsoBody();
				
				final Vector2 pBodyPos = Vector2Pool.obtain(body.getWorldCenter());
				
				// The centre is in pixels and the body position is in meters, so x and y are
				// divided by the ratio, and the length is multiplied back to compare with radius
				// in pixels.
				final Vector2 pHitVector = Vector2Pool.obtain(pBodyPos.x - x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pBodyPos.y - y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
				final float radDist = pHitVector.len() * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
				if(body.isActive() && radDist <= radius) {
					final float nHitForce = (radius - radDist) / radius * strength;
					final Vector2 appForce = Vector2Pool.obtain(pHitVector.x * nHitForce, pHitVector.y * nHitForce);					
					// The impulse uses the unnormalised offset, so a farther body gets a longer
					// vector but a smaller factor; errors from the damage calls are ignored and
					// the impulse is still applied.
					try{
						z.setDynamic();
						z.addDamage(nHitForce);
					}
					catch(Exception e){}
					body.applyLinearImpulse(appForce, body.getWorldCenter(), true);
					Vector2Pool.recycle(appForce);
				}
				Vector2Pool.recycle(pBodyPos);
				Vector2Pool.recycle(pHitVector);
			}
		}
	}
	
	public static void explosion(final PhysicsWorld pw, final int x, final int y, final int radius,final int force){
	
		Iterator<Body> i = pw.getBodies();
		while(i.hasNext()){
			Body pBody = i.next();
			
			// Decide whether this body is left out of the explosion
			z = null;
			exception = 0;
			// Null user data fails at getGeneralPos, and non-zombie data fails the cast; either
			// way z is null and exception stays 0, so the body is pushed without damage.
			try{
				z = (BaseZombie) pBody.getUserData();	
				float zombieCenterX = z.getGeneralPos().x;
				float cameraCenter = GameManager.getInstance().getGameCameraCenter();
				// A zombie's body is kept only if it is the torso and the zombie lies within 400
				// px of the camera centre, ends included; other parts and zombies off that range
				// are skipped.
				if(pBody==z.getTorsoBody() && (!(zombieCenterX < cameraCenter-400) && !(zombieCenterX > 400+cameraCenter))) {
					exception = 0;
				}else{
					exception = EXPLOSION_EXCEPTION;
				}
			}
			catch(Exception e){}
			if(exception == EXPLOSION_EXCEPTION) continue;
			
			if(pBody.getType() != BodyType.StaticBody && pBody.getUserData() instanceof Mines == false ){
				final Vector2 pBodyPos = Vector2Pool.obtain(pBody.getWorldCenter());				
				final Vector2 pHitVector = Vector2Pool.obtain(pBodyPos.x - x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pBodyPos.y - y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
				
				final float radDist = pHitVector.len() * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
				if(pBody.isActive() && radDist <= radius) {
					// Unlike explosionOnlyZombies, force is used unscaled: force 40, radius 100
					// and a distance of 25 px give 30.
					final float nHitForce = (radius - radDist) / radius * force;
					final Vector2 appForce = Vector2Pool.obtain(pHitVector.x * nHitForce, pHitVector.y * nHitForce);
					// Damage is applied only when the cast above produced a zombie; other bodies
					// just get the impulse.
					if(z!=null){
						z.setDynamic();
						z.addDamage(nHitForce);
					}
					pBody.applyLinearImpulse(appForce, pBody.getWorldCenter(), true);
					Vector2Pool.recycle(appForce);
				}
				Vector2Pool.recycle(pBodyPos);
				Vector2Pool.recycle(pHitVector);
			}	
		}
	}
	
	/**
	 * The white rectangle fades in over 0.1 s and out over 0.3 s, and it stays visible at alpha 0
	 * afterwards.
	 */
	public static void explosionFX(boolean showWhiteRectangle){
		ResourceManager.getInstance().mGrenadeSound.play();
		
		if(showWhiteRectangle){						
			GameManager.getInstance().getWhiteRectangle().setVisible(true);
			GameManager.getInstance().getWhiteRectangle().registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.1f, 0f, 1f),new AlphaModifier(0.3f, 1f, 0f)));
		}
			
	}	
	
	public static void explosionParticlesFX(float x, float y, Scene scene, Entity layer){
		SmokeParticlesPool.obtain(x, y, scene, layer);
		ExplosionParticlesPool.obtain(x, y, scene, layer);
	}
	
	public static void frostExplosion(final PhysicsWorld pw, final int x, final int y, final int radius,final float factor, final float duration) {
		
		Iterator<Body> i = pw.getBodies();
		while(i.hasNext()){
			Body pBody = i.next();
			
			// Unlike explosion, mines and zombies away from the camera are not excluded; every
			// active non-static body in range is tried.
			if(pBody.getType() != BodyType.StaticBody){
				final Vector2 pBodyPos = Vector2Pool.obtain(pBody.getWorldCenter());				
				final Vector2 pHitVector = Vector2Pool.obtain(pBodyPos.x - x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pBodyPos.y - y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
				
				final float radDist = pHitVector.len() * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
				if(pBody.isActive() && radDist <= radius) {
					// Bodies whose user data is not a zombie fail the cast or the mBodyParts
					// access, and the empty catch skips them. A zombie with several bodies in
					// range is tinted and slowed once for each, and each pass clears the previous
					// modifiers.
					try{
						BaseZombie z = (BaseZombie) pBody.getUserData();	
						for(BodyPart sprite : z.mBodyParts){
							sprite.clearEntityModifiers();
							// Starts at red 0.2, green 0.2, blue 1 and returns to white over
							// duration, the same time the slow lasts.
							sprite.registerEntityModifier(new ColorModifier(duration, 0.2f,1.0f, 0.2f, 1.0f, 1.0f, 1.0f));
						}
						z.getBaseAnimatedZombie().setSlowFactor(duration, factor);
					} catch(Exception e){}
				}
				Vector2Pool.recycle(pBodyPos);
				Vector2Pool.recycle(pHitVector);
			}	
		}	
	}
	
	public static void lightningEffect(final PhysicsWorld pw, final int x, final int y, final int radius) {

		Iterator<Body> i = pw.getBodies();
		while(i.hasNext()){
			Body pBody = i.next();
			
			if(pBody.getType() != BodyType.StaticBody){
				final Vector2 pBodyPos = Vector2Pool.obtain(pBody.getWorldCenter());				
				final Vector2 pHitVector = Vector2Pool.obtain(pBodyPos.x - x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pBodyPos.y - y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
				
				final float radDist = pHitVector.len() * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
				if(pBody.isActive() && radDist <= radius) {
					try{
						BaseZombie z = (BaseZombie) pBody.getUserData();	
						for(BodyPart sprite : z.mBodyParts){
							sprite.clearEntityModifiers();
							// Eight 0.15 s steps alternate white-to-black and black-to-white,
							// giving four flashes over 1.2 s that end on white; this changes
							// colour only and applies no force or damage.
							sprite.registerEntityModifier(	new SequenceEntityModifier(
																new ColorModifier(0.15f, 1.0f,0.0f, 1.0f, 0f, 1f, 0f), 
																new ColorModifier(0.15f, 0f,1.0f, 0f, 1f, 0f, 1f),
																new ColorModifier(0.15f, 1.0f,0.0f, 1.0f, 0f, 1f, 0f), 
																new ColorModifier(0.15f, 0f,1.0f, 0f, 1f, 0f, 1f),  
																new ColorModifier(0.15f, 1.0f,0.0f, 1.0f, 0f, 1f, 0f), 
																new ColorModifier(0.15f, 0f,1.0f, 0f, 1f, 0f, 1f),
																new ColorModifier(0.15f, 1.0f,0.0f, 1.0f, 0f, 1f, 0f), 
																new ColorModifier(0.15f, 0f,1.0f, 0f, 1f, 0f, 1f)																											
															)
							);
						}
					} catch(Exception e){}
				}
				Vector2Pool.recycle(pBodyPos);
				Vector2Pool.recycle(pHitVector);
			}	
		}	
	}
}
