/*
 * Sets up an AndEngine activity for a zombie game. It builds a fixed 800x480 landscape camera,
 * loads resources and weapons, and creates a main gameplay scene as the child of a master scene.
 * That scene gets invisible Box2D walls and ground strips, an optional parallax background,
 * foreground sprites, touch and contact listeners and a batched zombie layer. The engine calls
 * onCreateEngineOptions, onCreateEngine, onCreateResources, onCreateScene and onPopulateScene in
 * that order, and subclasses supply the game type and onPopulateLevel. Pause state lives in the
 * GameManager singleton: keys and onPause set it, and the main scene reads it every frame to
 * freeze time.
 */
package zone33.killTheZombies;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.jirbo.adcolony.AdColony;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.entity.util.FPSCounter;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;

import zone33.killTheZombies.extras.ParallaxLayer;
import zone33.killTheZombies.extras.ParallaxLayer.ParallaxEntity;
import zone33.killTheZombies.extras.PoolRefresher;
import zone33.killTheZombies.extras.STESpriteGroup;
import zone33.killTheZombies.levels.BaseLevel;
import zone33.killTheZombies.listeners.ZombieContactListener;
import zone33.killTheZombies.listeners.ZombieTouchListener;
import zone33.killTheZombies.objects.ElementNULL;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.zombies.ZombieFactory;

/*
 * Main game activity - all the initial things happen here
 */
public abstract class BaseZombieGameActivity extends LayoutGameActivity {
    // ===========================================================
    // Constants
    // ===========================================================
	
	public static final int CAMERA_WIDTH = 800;
    /**
     * The coordinates below assume this 800x480 view.
     */
    public static final int CAMERA_HEIGHT = 480;
    
    // Wall collision categories
    public static final short CATEGORY_WALL_1 = 0x0002;
    /**
     * Each category is a separate single bit (2, 4, 8, 16), so a fixture's mask can pick any mix
     * of the four ground strips built in createWalls.
     */
    public static final short CATEGORY_WALL_2 = 0x0004;
    public static final short CATEGORY_WALL_3 = 0x0008;
    public static final short CATEGORY_WALL_4 = 0x0010;
    
    // ===========================================================
 	// Fields
 	// ===========================================================
    
	protected int mCount = 0;
	
	// Define objects
    protected final HUD mHud = new HUD();
    /**
     * Steps 60 times per second with gravity (0, 60), lets bodies sleep, and uses 3 velocity and 2
     * position iterations. Screen y grows downward here, as the ground strips near y = 455 show,
     * so positive y gravity pulls bodies toward the ground.
     */
    protected final PhysicsWorld mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, 60), true,3,2);
    /**
     * The engine renders this scene, since it is what onCreateScene hands back. The gameplay scene
     * mScene is set as its child.
     */
    protected final Scene masterScene = new Scene ();
    
    /**
     * Created in onCreateScene with a pause-aware update and touch filter; every gameplay entity,
     * the physics world and the zombie layer hang off it.
     */
    protected Scene mScene;
    
    
    protected GameCamera mCamera;
    protected BaseLevel mLevel;  

    // Define body objects
    protected Body m_BodyWallLeft;      
    protected Body m_BodyWallRight;
    protected Body m_BodyGround1;
    protected Body m_BodyGround2;
    protected Body m_BodyGround3;  
    protected Body m_BodyGround4;
    protected Body m_BodyTop; 
    
    /**
     * Static so other classes can reach it. It is assigned in onCreateScene and batches up to 300
     * sprites from the arm region's texture.
     */
    public static STESpriteGroup mZombieLayer;  
    
 // Factories    
    public static ZombieFactory mZombieFactory;

    
    // ===========================================================
    // Getter & Setter
    // ===========================================================
    
	protected abstract int getGameType();
	
    // ===========================================================
 	// Methods for/from SuperClass/Interfaces
 	// ===========================================================
	
     @Override
 	protected void onCreate(Bundle pSavedInstanceState) {
         // Called before super.onCreate, which starts the engine lifecycle that calls the
         // onCreate... callbacks below.
         AdColony.configure(this, "version:1.1,store:google","YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
         
         super.onCreate(pSavedInstanceState);
     }
     
     @Override
     public EngineOptions onCreateEngineOptions() {
         // Created here because EngineOptions needs the camera. onCreateScene and createWalls
         // later call setupCamera and setupWalls on this same instance.
         mCamera = new GameCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, CAMERA_WIDTH/2, CAMERA_WIDTH/2, 0.5f);
                 
         // FillResolutionPolicy stretches the 800x480 view to fill the whole screen, so
         // coordinates stay in camera units whatever the device's aspect ratio.
         final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), mCamera);
         
         engineOptions.getAudioOptions().setNeedsMusic(true);
         engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return engineOptions;
     }  
     
     @Override
     public Engine onCreateEngine(EngineOptions pEngineOptions) {
         // Caps the engine at 60 updates per second, the same rate the fixed-step physics world
         // uses.
         return new LimitedFPSEngine(pEngineOptions, 60);
     }
     
    @Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// Everything is loaded before the finished callback below, so onCreateScene can read the
		// texture regions, fonts and music straight from ResourceManager.
		ResourceManager.getInstance().loadGame(mEngine, this, this);
		ResourceManager.getInstance().loadFonts(mEngine, getAssets());
		ResourceManager.getInstance().loadGameSounds(mEngine, this);

		WeaponCatalogue.getInstance().InitWeapons();
		
		pOnCreateResourcesCallback.onCreateResourcesFinished();	
		
		GameManager.getInstance().setBaseZombieGame(this);
	}
	  
   @Override
   public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
	   
	   // Set first so that entities built through ResourceManager during this method have a buffer
	   // manager to use.
	   ResourceManager.getInstance().setVertexBufferObjectManager(this.mEngine.getVertexBufferObjectManager());
	  
	   // Firstly we create our main scene
	   mScene = new Scene(){
		   @Override
		   protected void onManagedUpdate(float pSecondsElapsed) {
			   // Paused by either flag, the scene still updates but with 0 seconds. Children,
			   // including the physics world registered below, then get called without time
			   // advancing: a 0.016 s frame becomes 0 s and no physics step builds up.
			   if (!GameManager.getInstance().isPaused() && !GameManager.getInstance().isPopupPaused()){
				   super.onManagedUpdate(pSecondsElapsed);
			   } else {
				   super.onManagedUpdate(0);
			   }
		   }
		   
		   @Override
		   public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		    	// While paused, only new presses (ACTION_DOWN) are dropped by returning false.
		    	// Moves and releases still pass through, so a touch begun before pausing can
		    	// finish. A popup pause alone does not block touches here.
		    	if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && GameManager.getInstance().isPaused()) {
		    		return false;	
		    	}
		    	
		    	return super.onSceneTouchEvent(pSceneTouchEvent);
		    }		   
	   };
	  
		GameManager.getInstance().createZombieList();
	   
		// Set game type
		GameManager.getInstance().setGameType(getGameType());
		
	   // Attach this scene to resource manager
	   ResourceManager.getInstance().setScene(mScene, masterScene);
	   
	   // Set engine
	   ResourceManager.getInstance().setEngine(mEngine);
	   
	   // Main scene becomes the child of the master scene
		masterScene.setChildScene(mScene);
		// The master scene draws no background of its own; the sprite background set on mScene
		// below covers the view.
		masterScene.setBackgroundEnabled(false);
		
		// Set up camera
		mCamera.setupCamera(mScene, this.getVertexBufferObjectManager());
		// Attaching the HUD to the camera draws it in screen space over the scene, and the same
		// listener below handles its area touches.
		mCamera.setHUD(mHud);
	    ResourceManager.getInstance().setCamera(mCamera);	
	    GameManager.getInstance().setGameCamera(mCamera);
	   
	    // Create walls - not visible but have physics on them
	    this.createWalls();
	
	    // Default background
		Sprite bg = new Sprite(0, 0, ResourceManager.getInstance().mGameBg, mEngine.getVertexBufferObjectManager()){
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera)
	        {
	            // Dithering is turned on only around this background sprite's draw and turned off
	            // in postDraw, so entities drawn after it are not dithered.
	            pGLState.enableDither();
	            
	            super.preDraw(pGLState, pCamera);
	        }
	        
	        @Override
			protected void postDraw(GLState pGLState, Camera pCamera)
	        {
	            pGLState.disableDither();
	            
	            super.postDraw(pGLState, pCamera);
	        }
		};
		Background background = new SpriteBackground(bg);
		mScene.setBackground(background);
		mScene.setBackgroundEnabled(true);

		Sprite mMenuCloudsLayerOne = new Sprite(0, 0, ResourceManager.getInstance().mMenuCloudsLayerOneTextureRegion, mEngine.getVertexBufferObjectManager());
	    Sprite mMenuCloudsLayerTwo = new Sprite(0, 100, ResourceManager.getInstance().mMenuCloudsLayerTwoTextureRegion, mEngine.getVertexBufferObjectManager());
	    
		Sprite mBuildingsTwo = new Sprite(0, 100, ResourceManager.getInstance().mBuildingsBgTwo, mEngine.getVertexBufferObjectManager());
		Sprite mBuildingsOne = new Sprite(0, 175, ResourceManager.getInstance().mBuildingsBgOne, mEngine.getVertexBufferObjectManager());
		
		// Hills for the parallax background
		Sprite mMenuMountainLeft = new Sprite(-15, 280, ResourceManager.getInstance().mHillLeft, mEngine.getVertexBufferObjectManager());
		Sprite mMenuMountainCenter = new Sprite(200, 280, ResourceManager.getInstance().mHillCenter, mEngine.getVertexBufferObjectManager());
		Sprite mMenuMountainRight = new Sprite(700, 280, ResourceManager.getInstance().mHillRight, mEngine.getVertexBufferObjectManager());

		// The parallax layers are built only when the user setting allows them; otherwise the
		// single sprite background is all that shows behind the foreground.
		if (UserData.getInstance().isBackgroundEnabled()){
			// The same 1350 appears as the base of the right outer wall's x position in
			// createWalls.
			ParallaxLayer parallaxBackground = new ParallaxLayer(mCamera, true, 1350);
			
		    parallaxBackground.setParallaxChangePerSecond(3);
		    parallaxBackground.attachParallaxEntity(new ParallaxEntity(1.0f, mMenuCloudsLayerOne, false, 2));
		    parallaxBackground.attachParallaxEntity(new ParallaxEntity(2.0f, mMenuCloudsLayerTwo, false, 2));
		         
			parallaxBackground.attachParallaxEntity(new ParallaxEntity(0.2f, mBuildingsTwo, true, 2));
			parallaxBackground.attachParallaxEntity(new ParallaxEntity(0.4f, mBuildingsOne, true));	
			
		    parallaxBackground.attachParallaxEntity(new ParallaxEntity(0.5f, mMenuMountainCenter, true, 2));
		    parallaxBackground.attachParallaxEntity(new ParallaxEntity(0.5f, mMenuMountainLeft, true, 3));
		    parallaxBackground.attachParallaxEntity(new ParallaxEntity(0.5f, mMenuMountainRight, true, 3));
			
		    mScene.attachChild(parallaxBackground);    
		}
		
		// The top is placed at 480 minus the region height so the bottom edge sits exactly on the
		// bottom of the camera view.
		Sprite fgLeft = new Sprite(0, CAMERA_HEIGHT - ResourceManager.getInstance().mGameFgLeft.getHeight(), ResourceManager.getInstance().mGameFgLeft, mEngine.getVertexBufferObjectManager());
		// Drawn at x = 674 and 2 pixels wider than its texture region.
		Sprite fgRight = new Sprite(674, CAMERA_HEIGHT - ResourceManager.getInstance().mGameFgRight.getHeight(), ResourceManager.getInstance().mGameFgRight.getWidth() + 2, ResourceManager.getInstance().mGameFgRight.getHeight(), ResourceManager.getInstance().mGameFgRight, mEngine.getVertexBufferObjectManager());
		
		// These sprites never move, so per-frame updates are skipped for them.
		fgLeft.setIgnoreUpdate(true); 
		fgRight.setIgnoreUpdate(true); 

		// A SpriteGroup draws its children in one batch from a single texture with room for 2
		// sprites. The right foreground region must therefore share the left one's texture, which
		// is the texture passed here.
		SpriteGroup foregroundGroup = new SpriteGroup(ResourceManager.getInstance().mGameFgLeft.getTexture(), 2, mEngine.getVertexBufferObjectManager());
		foregroundGroup.attachChild(fgLeft);
		foregroundGroup.attachChild(fgRight);
		    
		mScene.attachChild(foregroundGroup);
	    
		// One listener instance receives scene touches, area touches on the scene and area touches
		// on the HUD.
		ZombieTouchListener ztl = new ZombieTouchListener();
		mScene.setOnAreaTouchListener(ztl);
		mScene.setOnSceneTouchListener(ztl);
    
		mHud.setOnAreaTouchListener(ztl);

		// An area touched on ACTION_DOWN keeps receiving the following move and up events even
		// after the finger leaves it.
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		
		// Attach physics
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		// Attach contact listener
		this.mPhysicsWorld.setContactListener(new ZombieContactListener());

		// Create zombie layers
		mZombieLayer = new STESpriteGroup(ResourceManager.getInstance().mArmLTextureRegion.getTexture(), 300, mEngine.getVertexBufferObjectManager());			
		mScene.attachChild(mZombieLayer);
			    	    
		// Fill managers with data
		ResourceManager.getInstance().setHud(mHud);
		// The HUD is handed to ResourceManager first so that attachHudItems has a HUD to attach
		// to.
		GameManager.getInstance().attachHudItems();
					
		// Music is optional; null means none was loaded, and play is skipped.
		if (ResourceManager.getInstance().mGameMusic != null) {
				ResourceManager.getInstance().mGameMusic.play();  
			}
		
			
		// The master scene, not mScene, is given to the engine as the scene to render.
		pOnCreateSceneCallback.onCreateSceneFinished(masterScene);
   }
	    
    @Override
    public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception 
    {
    	// The subclass fills the level before the engine is told population is done.
    	onPopulateLevel();
    	pOnPopulateSceneCallback.onPopulateSceneFinished();	
    }
    
    public void createWalls(){
    	
		// Thickness in pixels of every wall and ground strip.
		float wallWidth = 75;
		
		// The four ground strips are 1600 wide with tops at 455, 445, 435 and 425, 10 pixels
		// apart. Each gets its own collision category below, so a body that collides with only one
		// category rests on only that strip's top.
		IAreaShape ground1 = new Rectangle(0, 455, 1600 , wallWidth, mEngine.getVertexBufferObjectManager());
		IAreaShape ground2 = new Rectangle(0, 445, 1600 , wallWidth, mEngine.getVertexBufferObjectManager());
		IAreaShape ground3 = new Rectangle(0, 435, 1600 , wallWidth, mEngine.getVertexBufferObjectManager());
		IAreaShape ground4 = new Rectangle(0, 425, 1600 , wallWidth, mEngine.getVertexBufferObjectManager());
		
		// Spans y from -435 to -360, well above the visible area that starts at y = 0.
		IAreaShape top = new Rectangle(0,-wallWidth -360, 1600 , wallWidth, mEngine.getVertexBufferObjectManager());
		// Runs from x = -75 to 0 and from y = -360 down to 480 (height 480 + 360 = 840), closing
		// the left edge of the view.
		IAreaShape left = new Rectangle(-wallWidth, -360, wallWidth , CAMERA_HEIGHT + 360, mEngine.getVertexBufferObjectManager());
		// Starts at x = 799, overlapping the last visible pixel column, and extends 75 pixels off
		// the right edge.
		IAreaShape right = new Rectangle(CAMERA_WIDTH - 1, -360, wallWidth , CAMERA_HEIGHT + 360, mEngine.getVertexBufferObjectManager());
		// The outer walls sit at x = -175 to -100 and x = 1525 to 1600, beyond the inner walls.
		IAreaShape leftOuter = new Rectangle(-100-wallWidth, -360, wallWidth , CAMERA_HEIGHT + 360, mEngine.getVertexBufferObjectManager());
		IAreaShape rightOuter = new Rectangle(1350 + 100 + wallWidth, -360, wallWidth , CAMERA_HEIGHT + 360, mEngine.getVertexBufferObjectManager());
		
		ground1.setIgnoreUpdate(true); 
		ground2.setIgnoreUpdate(true); 
		ground3.setIgnoreUpdate(true); 
		ground4.setIgnoreUpdate(true); 
		
		top.setIgnoreUpdate(true); 
		
		leftOuter.setIgnoreUpdate(true); 
		rightOuter.setIgnoreUpdate(true); 
		
		// Wall fixture
		FixtureDef wallFixtureDef1 = PhysicsFactory.createFixtureDef(1, 0, 1); 
		
		// Create walls
		m_BodyTop = PhysicsFactory.createBoxBody(mPhysicsWorld, top, BodyType.StaticBody, wallFixtureDef1);
		// These walls use the default Box2D filter (category 1, mask all bits), so they collide
		// with every body, with density 1, no bounce and friction 1.
		m_BodyWallLeft = PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef1);
		m_BodyWallRight = PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyType.StaticBody, wallFixtureDef1);
		
		Body outleft = PhysicsFactory.createBoxBody(mPhysicsWorld, leftOuter, BodyType.StaticBody, wallFixtureDef1);
		Body outright = PhysicsFactory.createBoxBody(mPhysicsWorld, rightOuter, BodyType.StaticBody, wallFixtureDef1);

		// Setup cameras for walls
		mCamera.setupWalls(m_BodyWallLeft, m_BodyWallRight, outright, outright);	
		
		// Create factories
		mZombieFactory = new ZombieFactory(mCamera);
		
		// Density 1, no bounce, friction 0.4, not a sensor, group 0. Category and mask are the
		// same bit, so with group 0 Box2D lets ground 1 touch a fixture only when that fixture's
		// category includes 0x0002 and its mask also includes 0x0002.
		FixtureDef wallFixtureDefLast = PhysicsFactory.createFixtureDef(1, 0, 0.4f, false, CATEGORY_WALL_1, CATEGORY_WALL_1, (short)0);		
		FixtureDef wallFixtureDefLast2 = PhysicsFactory.createFixtureDef(1, 0, 0.4f, false, CATEGORY_WALL_2, CATEGORY_WALL_2, (short)0);	
		FixtureDef wallFixtureDefLast3 = PhysicsFactory.createFixtureDef(1, 0, 0.4f, false, CATEGORY_WALL_3, CATEGORY_WALL_3, (short)0);	
		FixtureDef wallFixtureDefLast4 = PhysicsFactory.createFixtureDef(1, 0, 0.4f, false, CATEGORY_WALL_4, CATEGORY_WALL_4, (short)0);
		
		m_BodyGround1 = PhysicsFactory.createBoxBody(mPhysicsWorld, ground1, BodyType.StaticBody, wallFixtureDefLast);
		m_BodyGround2 = PhysicsFactory.createBoxBody(mPhysicsWorld, ground2, BodyType.StaticBody, wallFixtureDefLast2);
		m_BodyGround3 = PhysicsFactory.createBoxBody(mPhysicsWorld, ground3, BodyType.StaticBody, wallFixtureDefLast3);
		m_BodyGround4 = PhysicsFactory.createBoxBody(mPhysicsWorld, ground4, BodyType.StaticBody, wallFixtureDefLast4);
		
		// One shared ElementNULL instance becomes the user data of every static body created here,
		// so none of them has null user data.
		ElementNULL nullElement = new ElementNULL();
		m_BodyTop.setUserData(nullElement);
		m_BodyWallLeft.setUserData(nullElement);
		m_BodyWallRight.setUserData(nullElement);
		m_BodyGround1.setUserData(nullElement);
		m_BodyGround2.setUserData(nullElement);
		m_BodyGround3.setUserData(nullElement);
		m_BodyGround4.setUserData(nullElement);
		
		outleft.setUserData(nullElement);
		outright.setUserData(nullElement);
    }
    
	@Override
	protected  void onDestroy() {
		// Refresh object pools
		PoolRefresher.getInstance().refresh();  
		// Object pools are refreshed before the activity is torn down by super.onDestroy.
		super.onDestroy();					
	}
  	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		
		// The first back press pauses and shows the pause popup; a back press while already paused
		// opens the exit confirmation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!GameManager.getInstance().isPaused()) {
				GameManager.getInstance().pause();
				if (GameManager.getInstance().getGameInfoPopupPause() != null) {
				GameManager.getInstance().getGameInfoPopupPause().
					show(ResourceManager.getInstance().getActivity()
							.getString(R.string.gamePaused), true);
				}	
			} else {
				showExitConfirmDialog();
			}
			
			// Pass a different key on so the back key does not close the activity
			return super.onKeyDown(KeyEvent.KEYCODE_0, event);
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key toggles between pausing with the popup shown and resuming with the
			// popup hidden.
			if (!GameManager.getInstance().isPaused()) {
				GameManager.getInstance().pause();		
				
				if (GameManager.getInstance().getGameInfoPopupPause() != null) {
				GameManager.getInstance().getGameInfoPopupPause().
					show(ResourceManager.getInstance().getActivity()
							.getString(R.string.gamePaused), true);
				}		
			} else {
				GameManager.getInstance().resume();
				
				if (GameManager.getInstance().getGameInfoPopupPause() != null) {
					GameManager.getInstance().getGameInfoPopupPause().hide();
				}	
			}
		}
		// Reached by the menu key and all other keys; only the back key returns early above.
		return super.onKeyDown(keyCode, event);
	}  
	
	public void showExitConfirmDialog() {

		// Android dialogs must be built and shown on the UI thread, so the work is posted there
		// and callers on other threads can use this method.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog alertDialog = new AlertDialog.Builder(
						BaseZombieGameActivity.this).create();
				alertDialog.setTitle(ResourceManager.getInstance().getActivity().getString(R.string.resign));
				alertDialog.setMessage(ResourceManager.getInstance().getActivity().getString(R.string.areYouSure));
				// The positive button unloads textures, resets game state for the current level
				// and leaves it, in that order.
				alertDialog.setButton(ResourceManager.getInstance().getActivity().getString(R.string.exit), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							
							// End game and quit the level
							ResourceManager.getInstance().unloadTextures();
							GameManager.getInstance().resetGame(mLevel);
							
							GameManager.getInstance().quitLevel();
					} });
				
				alertDialog.setButton3(ResourceManager.getInstance().getActivity().getString(R.string.resume),  new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int which) {
				    	  
				    	  // Continue game
				    	  GameManager.getInstance().getGameInfoPopupPause().hide();
				    }});
				
				alertDialog.setIcon(R.drawable.icon);
				alertDialog.show();
			} });
	}
	
	protected abstract void onPopulateLevel();
	
	@Override
	protected void onPause() {
		// Pause is attempted only when music exists, has not been released, and is currently
		// playing.
		if (ResourceManager.getInstance().mGameMusic != null && 
				!ResourceManager.getInstance().mGameMusic.isReleased() && 
				ResourceManager.getInstance().mGameMusic.isPlaying()) {
			ResourceManager.getInstance().mGameMusic.pause();
		}
		// The game is always paused when the activity leaves the foreground. onResume restarts
		// music but makes no resume call, so play stays paused until the player resumes it.
		GameManager.getInstance().pause();
		
		if (GameManager.getInstance().getGameInfoPopupPause() != null) {
			GameManager.getInstance().getGameInfoPopupPause().
				show(ResourceManager.getInstance().getActivity()
						.getString(R.string.gamePaused), true);
		
		}	
		
		// AdColony is paused before super.onPause and resumed after super.onResume, mirroring the
		// activity lifecycle order.
		AdColony.pause();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AdColony.resume(this);
		
		// Music is restarted only if it exists, has not been released and is not already playing.
		if (ResourceManager.getInstance().mGameMusic != null && 
				!ResourceManager.getInstance().mGameMusic.isReleased() && 
				!ResourceManager.getInstance().mGameMusic.isPlaying()) {
			ResourceManager.getInstance().mGameMusic.play();
		} 
	}
   	// ===========================================================
   	// Methods
   	// ===========================================================
   	  
	@Override
	protected int getLayoutID() {
		// This layout must contain a render surface view with the id returned by
		// getRenderSurfaceViewID.
		return R.layout.game;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.gameRendersurfaceview;
	}
	  
	  
	/**
	 * Logs the frame rate about once per second. Elapsed time builds up in time, and once it
	 * passes 1 it is logged and reset to 0: at 60 fps, after 61 frames of 1/60 s, time is about
	 * 1.017, so one log is written. Resetting to 0 drops the small overshoot.
	 */
	private void obtainFPSLogs(){
		FPSCounter fpsCounter = new FPSCounter() { 
			float time = 0;
			@Override
			public void onUpdate(float pSecondsElapsed) {
				time+= pSecondsElapsed;
				if (time > 1){
					Log.i("FPS", String.valueOf(getFPS()));
					time = 0;
				}
				super.onUpdate(pSecondsElapsed);
			}
	    };
		mEngine.registerUpdateHandler(fpsCounter);
        fpsCounter.getFPS();
	}
}
