/*
 * Keeps a smooth-scrolling camera on one of three horizontal stops and keeps the game's bounds in
 * step with it. setCameraPosition picks the stop's center x, places the left and right zombie
 * spawn points just past the view's edges, and recenters the camera. Once setupWalls has supplied
 * the wall bodies, onUpdate slides the two inner physics walls to the new view edges on every
 * frame. isZombieInCamera and convertSceneToHudPosition test and translate x positions against the
 * current stop.
 */
package zone33.killTheZombies;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import zone33.killTheZombies.zombies.BaseZombie;

public class GameCamera extends SmoothCamera {

	private Body mWallLeft = null;
	private Body mWallRight = null;
	private Body mOuterWallLeft;
	private Body mOuterWallRight;
	private Scene mScene;
	private boolean mIsWallRegistered = false;
	/**
	 * Half the wall's width in pixels. A wall centered this far outside a view edge has its inner
	 * face on that edge.
	 */
	private static final float HALF_WALL_THICKNESS = 37f;
	private static final int HALF_CAMERA_WIDTH = 400;
	/**
	 * The starting values match the left stop: 400 - 400 - 50 = -50 and 400 + 400 + 50 = 850.
	 */
	private float mSpawnPointLeft = -50;
	private float mSpawnPointRight = 850;
	private static final int SPAWNPOINT_OFFSET =50;

	private int mCurrentPosition = CAMERA_LEFT;
	/**
	 * Holds the center x of the current stop, as set by setCameraPosition. It starts as the
	 * camera's center when the object is constructed.
	 */
	private float mCamX = getCenterX();

	public float getCurrentCenter(){
		return mCamX;
	}


	public int getCurrentPosition(){
		return mCurrentPosition;
	}


	public float getSpawnPointLeft(){
		return mSpawnPointLeft;
	}

	public float getSpawnPointRight(){
		return mSpawnPointRight;
	}

	
	public static final int CAMERA_LEFT = 0;
	public static final int CAMERA_CENTER = 1;
	public static final int CAMERA_RIGHT = 2;


	/**
	 * Center x of each stop. With a 400 px half width, the left stop shows 0 to 800, the center
	 * stop 275 to 1075, and the right stop 550 to 1350.
	 */
	public static final int CAMERA_LEFT_PX = HALF_CAMERA_WIDTH;
	public static final int CAMERA_CENTER_PX = 675;
	public static final int CAMERA_RIGHT_PX = 950;



	@SuppressWarnings("deprecation")
	public void setupCamera(Scene scene, VertexBufferObjectManager engineVertexBufferObjectManager){
		mScene = scene;
	}

	public GameCamera(float pX, float pY, float pWidth, float pHeight,
			float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight, pMaxVelocityX, pMaxVelocityY,
				pMaxZoomFactorChange);

	}
	public void setupWalls(Body pInnerLeftWall, Body pInnerRightWall, Body pOuterLeftWall, Body pOuterRightWall){
		mWallLeft = pInnerLeftWall;
		mWallRight = pInnerRightWall;
		mOuterWallLeft = pOuterLeftWall;
		mOuterWallRight = pOuterRightWall;
		mIsWallRegistered = true;
	}

	public void setCameraPosition(int position){
		switch(position){
		case CAMERA_LEFT:
			mCamX = CAMERA_LEFT_PX;
			break;
		case CAMERA_CENTER:
			mCamX = CAMERA_CENTER_PX;
			break;
		case CAMERA_RIGHT:
			mCamX = CAMERA_RIGHT_PX;
			break;
		}
		// Spawn points sit 50 px outside each view edge. For the center stop that gives 675 - 450
		// = 225 and 675 + 450 = 1125. A position value outside the three stops leaves mCamX
		// unchanged but is still stored.
		mSpawnPointLeft = (mCamX -HALF_CAMERA_WIDTH - SPAWNPOINT_OFFSET);
		mSpawnPointRight = (mCamX +HALF_CAMERA_WIDTH + SPAWNPOINT_OFFSET);

		mCurrentPosition = position;
		this.setCenter(mCamX, this.getCenterY());
	}

	public static float convertSceneToHudPosition(float x){
		float convertedX = x;
		// Subtracts the left edge of the current view. At the center stop a scene x of 500 becomes
		// 500 - 275 = 225, and at the left stop x comes back unchanged.
		if(ResourceManager.getInstance().getCamera().getCurrentCenter() == CAMERA_CENTER_PX){
			convertedX = x - (CAMERA_CENTER_PX-HALF_CAMERA_WIDTH);
		} else if(ResourceManager.getInstance().getCamera().getCurrentCenter() == CAMERA_RIGHT_PX){
			convertedX = x - (CAMERA_RIGHT_PX-HALF_CAMERA_WIDTH);
		}
		return convertedX;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Walls are only moved after setupWalls has run. The left wall's pixel x is compared with
		// its target, so both walls are repositioned only while they differ from the current stop.
		// Pixel values are divided by the physics ratio because bodies are placed in meters.
		if(mIsWallRegistered && mWallLeft.getPosition().x*PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT != mCamX - HALF_CAMERA_WIDTH - HALF_WALL_THICKNESS){//Only move the walls when they are not at the camera edges.
			mWallLeft.setTransform((mCamX - HALF_CAMERA_WIDTH -HALF_WALL_THICKNESS)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, mWallLeft.getPosition().y, 0.0f);
			mWallRight.setTransform((mCamX + HALF_CAMERA_WIDTH +HALF_WALL_THICKNESS)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, mWallRight.getPosition().y, 0.0f);
		}
		super.onUpdate(pSecondsElapsed);
	}

	public boolean isZombieInCamera(BaseZombie zombie){
		float xPos = zombie.getGeneralPos().x;
		// Each stop has its own visible x window. A position value other than the three stops
		// always counts as visible.
		if((mCurrentPosition == CAMERA_LEFT && (xPos < 0 || xPos > HALF_CAMERA_WIDTH*2)) ||
				(mCurrentPosition == CAMERA_RIGHT && (xPos < 555 || xPos > 1345)) ||
				(mCurrentPosition == CAMERA_CENTER && (xPos < 270 || xPos > 1070))){
			return false;
		}
		return true;
	}
}
