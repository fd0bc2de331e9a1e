/*
 * Keeps a reusable pool of one weapon class on top of AndEngine's GenericPool. New items are built
 * by reflection from the stored class, and obtain hands out a pooled or new weapon, optionally
 * placing it in a scene. recycle gives it back, at which point the weapon's own recycle runs to
 * reset it.
 */
package zone33.killTheZombies.weapons;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.adt.pool.GenericPool;

public class BaseWeaponPool<T extends BaseWeapon>
{	
    private Class<T> clazzOfT;
    
    private final GenericPool<T> POOL = new GenericPool<T>() {

        @SuppressWarnings("unchecked")
		@Override
        protected T onAllocatePoolItem(){
        	BaseWeapon weapon = null; 
			try {
				// Needs an accessible no-argument constructor; if creation fails the error is
				// printed and null is returned, so obtain then yields null.
				weapon = clazzOfT.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
            return (T) weapon;
        }

        @Override
        protected void onHandleRecycleItem(T pItem){
        	pItem.recycle();
        }        
    };
    
    BaseWeaponPool(Class<T> clazz){
    	clazzOfT = clazz;
    }
    
    public T obtain(){    	
        return POOL.obtainPoolItem();
    }
    
    public T obtain(final float pX, final float pY, final PhysicsWorld pw, final Scene scene){
    	
        final T newPoolItem = POOL.obtainPoolItem();
        newPoolItem.addToScene(pX, pY, pw, scene);
        return newPoolItem;
    }

    public void recycle(final T pWeapon){    	
        POOL.recyclePoolItem(pWeapon);
    }
    
    public void refreshPool(){
    	POOL.dumpPoolItems();
    }
}
