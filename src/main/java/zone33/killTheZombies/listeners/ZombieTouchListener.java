/*
 * Routes AndEngine touches to whichever draggable zombie, grenade or frost bomb was pressed.
 * onAreaTouched remembers the touched body on ACTION_DOWN and forwards every area event to the
 * game object in that body's user data. It keeps at most one of the three target fields set.
 * onSceneTouchEvent sends scene-wide touches to that same target, so it does nothing until an area
 * touch has chosen one.
 */
package zone33.killTheZombies.listeners;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IShape;
import org.andengine.input.touch.TouchEvent;

import zone33.killTheZombies.objects.Element;
import zone33.killTheZombies.weapons.explosive.FrostBomb;
import zone33.killTheZombies.weapons.explosive.Grenade;
import zone33.killTheZombies.zombies.ZombieDragable;

public class ZombieTouchListener implements IOnAreaTouchListener, IOnSceneTouchListener {


	private ZombieDragable zombie;
	private Grenade grenade;
	private FrostBomb frostBomb;
	/**
	 * Body picked by the last ACTION_DOWN; later move and up events on any area still act on it.
	 */
	private Body body;
	/* (non-Javadoc)
	 * @see org.andengine.entity.scene.IOnAreaTouchListener#onAreaTouched(org.andengine.input.touch.TouchEvent, org.andengine.entity.scene.ITouchArea, float, float)
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,ITouchArea pTouchArea, float pTouchAreaLocalX,float pTouchAreaLocalY) {

		IShape face = (IShape) pTouchArea;
		// Each touch area's user data is expected to be its Box2D body, and that body's own user
		// data is the game object.
		Body body = (Body)face.getUserData();
		//Action down
		if(pSceneTouchEvent.getAction()==pSceneTouchEvent.ACTION_DOWN)
			this.body = body;
		if (this.body!=null) {

			Element e = (Element)this.body.getUserData();

			// Any element typed ZOMBIE is cast to ZombieDragable, so every zombie that reaches
			// here must be one.
			if( e.getType()=="ZOMBIE") {
				grenade=null;
				frostBomb=null;
				zombie = (ZombieDragable) this.body.getUserData();
				return zombie.onTouch(pSceneTouchEvent,pTouchArea,pTouchAreaLocalX,pTouchAreaLocalY);
			} else {
				zombie = null;
				// Elements that are neither a Grenade nor a FrostBomb fall through to return false
				// and leave any earlier grenade or frost bomb target in place.
				if(this.body.getUserData() instanceof Grenade) {
					frostBomb=null;
					grenade = (Grenade)this.body.getUserData();
					return grenade.onTouch(pSceneTouchEvent,pTouchArea,pTouchAreaLocalX,pTouchAreaLocalY); 
				}
				else if(this.body.getUserData() instanceof FrostBomb) {
					grenade=null;
					frostBomb = (FrostBomb)this.body.getUserData();
					return frostBomb.onTouch(pSceneTouchEvent,pTouchArea,pTouchAreaLocalX,pTouchAreaLocalY); 
				}
			}
		} else {
			zombie = null;
			grenade = null;
			frostBomb=null;
		}
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Checks the targets in the order zombie, grenade, frost bomb, and returns false when none
		// is set.
		return zombie!=null ? zombie.onSceneTouch(pScene,pSceneTouchEvent) : 
			grenade!=null ? grenade.onSceneTouch(pScene,pSceneTouchEvent) :
				frostBomb!=null ? frostBomb.onSceneTouch(pScene,pSceneTouchEvent) : false;
	}

}
