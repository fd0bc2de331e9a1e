/*
 * Holds one shared set of graphics, fonts, sounds and engine references for the whole game,
 * reached through getInstance. Each texture load method points the asset factory at a base folder,
 * places image regions into new texture atlases, packs and loads those atlases, and records them
 * in mCurrentTextures. Region fields that two load methods share take whatever the later call
 * assigned. Sound and font loading follow the same pattern but keep their own fields.
 * unloadTextures queues disposal of the engine's current scene on the update thread, unloads every
 * recorded atlas and empties the list, so regions from any load call are only usable between that
 * load and the next unload.
 */
package zone33.killTheZombies;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.RunnablePoolItem;
import org.andengine.util.debug.Debug;

/**
 * Other classes read the public region, font and sound fields directly; each stays null until the
 * load method that assigns it has run.
 */
public class ResourceManager {
	
	/**
	 * The single lazily created instance returned by getInstance; the package-private constructor
	 * still lets classes in this package create others.
	 */
	private static ResourceManager INSTANCE;
	
	/**
	 * Static, so every instance and every caller shares the same manager; the instance setter
	 * below writes it and the instance getter reads it back.
	 */
	public static VertexBufferObjectManager vboManager;
	/**
	 * Set by setEngine and overwritten by each of loadGame, loadMenu and loadShop. unloadTextures
	 * and mUnloadRunnable dereference it, so it must be non-null before either runs.
	 */
	private Engine mEngine;
	
	public static final int FLAG_GAME = 0;
	public static final int FLAG_MENU = 1;
	public static final int FLAG_SHOP = 2;
	
	/**
	 * Every atlas created by loadGame, loadMenu, loadShop and loadFonts is appended here so
	 * unloadTextures can unload it later. Nothing prevents repeats: calling loadGame twice without
	 * an unload in between appends seven more atlases and leaves the first seven loaded until the
	 * next unload.
	 */
	private ArrayList<BuildableBitmapTextureAtlas> mCurrentTextures = new ArrayList<BuildableBitmapTextureAtlas>();
	
	/**
	 * Weapon regions come first and item icon regions after them. loadGame fills all of them;
	 * loadShop reassigns all but mBigBoxTextureRegion, mLightningTextureRegion and
	 * mItemLockedTextureRegion, which keep what loadGame gave them or stay null if it never ran.
	 */
	public ITextureRegion 	mRockTextureRegion,
													mGrenadeTextureRegion,
													mBookTextureRegion,
													mWreckingBallTextureRegion,
													mFrostBombTextureRegion,
													mMineTextureRegion,
													mBigBoxTextureRegion,
													mLightningTextureRegion,
													
													mItemEmptyTextureRegion,
													mItemMineTextureRegion,
													mItemRockTextureRegion,
													mItemZombieTextureRegion,
													mItemGrenadeTextureRegion,
													mItemBookTextureRegion,
													mItemHandgunTextureRegion,
													mItemStopTimeTextureRegion,
													mItemFrostBombTextureRegion,
													mItemWreckingballTextureRegion,
													mItemLockedTextureRegion,
													mItemBigBoxTextureRegion,
													mItemGravityTextureRegion,
													mItemLifeTextureRegion,
													mItemLightning;
	
	/**
	 * Assigned by loadFonts together with mFont and mFontCurse; this one draws a pale yellow fill
	 * inside a black outline 1.5 wide.
	 */
	public StrokeFont 		mStrokeFont;
	public Font mFont, mFontCurse;
	
	
	
	public ITextureRegion mScoreBg, mWhiteStar, mHeroAvatar;
	
	public ITextureRegion mGameOverBackgroundTextureRegion,
													mGameOverMenuTextureRegion,
													mGameOverNextTextureRegion,
													mGameOverRetryTextureRegion;

	public ITextureRegion mContinueTextureRegion;

	public ITextureRegion mFinalStar1TextureRegion, mFinalStar2TextureRegion, mFinalStar3TextureRegion;

	public ITextureRegion mEndLevelTextureRegion;

	public ITextureRegion mPopupBigTextureRegion;

	public ITextureRegion mStarBronzeTextureRegion, mStarSilverTextureRegion, mStarGoldTextureRegion;

	public ITextureRegion mPauseAdTextureRegion;
	public ITextureRegion mLevelFailedAdTextureRegion;
	
	public ITextureRegion mParticleDead;
	public ITextureRegion mParticleTouch;
	public ITextureRegion mParticleFire;
	
	/**
	 * The skeleton type has a single arm and a single leg region instead of separate left and
	 * right ones like the other zombie types.
	 */
	public ITextureRegion mZombieSkeletonHeadTextureRegion;
	public ITextureRegion mZombieSkeletonTorsoTextureRegion;
	public ITextureRegion mZombieSkeletonArmTextureRegion;
	public ITextureRegion mZombieSkeletonLegTextureRegion;
	
	public ITextureRegion mZombieInvisibleHeadTextureRegion;
	public ITextureRegion mZombieInvisibleTorsoTextureRegion;
	public ITextureRegion mZombieInvisibleArmLTextureRegion;
	public ITextureRegion mZombieInvisibleArmRTextureRegion;
	public ITextureRegion mZombieInvisibleLegLTextureRegion;
	public ITextureRegion mZombieInvisibleLegRTextureRegion;
	
	public ITextureRegion mZombieBabyHeadTextureRegion;
	public ITextureRegion mZombieBabyTorsoTextureRegion;
	public ITextureRegion mZombieBabyArmLTextureRegion;
	public ITextureRegion mZombieBabyArmRTextureRegion;
	public ITextureRegion mZombieBabyLegLTextureRegion;
	public ITextureRegion mZombieBabyLegRTextureRegion;
	
	public ITextureRegion mZombieSuitHeadTextureRegion;
	public ITextureRegion mZombieSuitTorsoTextureRegion;
	public ITextureRegion mZombieSuitArmLTextureRegion;
	public ITextureRegion mZombieSuitArmRTextureRegion;
	public ITextureRegion mZombieSuitLegLTextureRegion;
	public ITextureRegion mZombieSuitLegRTextureRegion;
	
	public ITextureRegion mZombieMummyHeadTextureRegion;
	public ITextureRegion mZombieMummyTorsoTextureRegion;
	public ITextureRegion mZombieMummyArmLTextureRegion;
	public ITextureRegion mZombieMummyArmRTextureRegion;
	public ITextureRegion mZombieMummyLegLTextureRegion;
	public ITextureRegion mZombieMummyLegRTextureRegion;

	public ITextureRegion mZombieRugbyHeadTextureRegion;
	public ITextureRegion mZombieRugbyTorsoTextureRegion;
	public ITextureRegion mZombieRugbyArmLTextureRegion;
	public ITextureRegion mZombieRugbyArmRTextureRegion;
	public ITextureRegion mZombieRugbyLegLTextureRegion;
	public ITextureRegion mZombieRugbyLegRTextureRegion;
	
	public ITextureRegion mZombieBigHeadTextureRegion;
	public ITextureRegion mZombieBigTorsoTextureRegion;
	public ITextureRegion mZombieBigArmLTextureRegion;
	public ITextureRegion mZombieBigArmRTextureRegion;
	public ITextureRegion mZombieBigLegLTextureRegion;
	public ITextureRegion mZombieBigLegRTextureRegion;

	/**
	 * The three hill pieces share their own 1024 by 600 atlas in loadGame.
	 */
	public ITextureRegion mHillLeft;
	public ITextureRegion mHillCenter;
	public ITextureRegion mHillRight;

	public ITextureRegion mShadowTextureRegion;

	public ITextureRegion mZombieFastHeadTextureRegion;
	public ITextureRegion mZombieFastTorsoTextureRegion;
	public ITextureRegion mZombieFastArmLTextureRegion;
	public ITextureRegion mZombieFastArmRTextureRegion;
	public ITextureRegion mZombieFastLegLTextureRegion;
	public ITextureRegion mZombieFastLegRTextureRegion;
	
	/**
	 * Parts of the standard zombie, loaded from the zombies/normal2 folder rather than a folder
	 * named like the other types.
	 */
	public ITextureRegion mHeadTextureRegion, mTorsoTextureRegion, mArmLTextureRegion, mArmRTextureRegion, mLegLTextureRegion, mLegRTextureRegion;
	
	public ITextureRegion mLifeBar;

	/**
	 * Assigned by both loadGame and loadMenu, which resolve to the same files: loadGame joins base
	 * gfx/ with menus/main_menu/menuClouds1.png and loadMenu joins gfx/menus/ with
	 * main_menu/menuClouds1.png, each giving gfx/menus/main_menu/menuClouds1.png. The field keeps
	 * the region in whichever atlas the later call created.
	 */
	public ITextureRegion mMenuCloudsLayerOneTextureRegion;
	public ITextureRegion mMenuCloudsLayerTwoTextureRegion;

	public ITextureRegion mBuildingsBgOne;
	public ITextureRegion mBuildingsBgTwo;

	/**
	 * mGameBg sits in loadGame's background atlas, while both foreground halves sit in its
	 * NEAREST-filtered static atlas.
	 */
	public ITextureRegion mGameBg;
	public ITextureRegion mGameFgLeft;
	public ITextureRegion mGameFgRight;
	
	/**
	 * Shop screen regions, assigned only by loadShop into its main shop atlas.
	 */
	public ITextureRegion mScrollBoxTextureRegion;
	public ITextureRegion mScrollBoxBorderTextureRegion;
	public ITextureRegion mDescriptionBgTextureRegion;
	public ITextureRegion mDescriptionBorderTextureRegion;
	public ITextureRegion mDividerTextureRegion;
	public ITextureRegion mDescriptionTextBgTextureRegion;
	public ITextureRegion mStarPointsBgTextureRegion;
	public ITextureRegion mBuyButtonTextureRegion;
	public ITextureRegion mShopBgTextureRegion;
	public ITextureRegion mScrollArrowsTextureRegion;
	/**
	 * Assigned by loadMenu into its level select atlas and again by loadShop into its shop atlas;
	 * both paths resolve to gfx/menus/shop/getMoreStars.png, and the field keeps the region from
	 * whichever ran last.
	 */
	public ITextureRegion mGetMoreStarsTextureRegion;
	public ITextureRegion mUpgradeStarTextureRegion;

	/**
	 * Level select regions, assigned only by loadMenu into levelSelectTexture.
	 */
	public ITextureRegion mBuyUpgradesTextureRegion;
	public ITextureRegion mLevelBoxTextureRegion;
	public ITextureRegion mLevelBoxBuyTextureRegion;
	public ITextureRegion mLevelBoxLockedTextureRegion;
	public ITextureRegion mLevelBoxSoonTextureRegion;
	public ITextureRegion mLevelSelectArrowTextureRegion;
	public ITextureRegion mLevelSelectStarOkTextureRegion;
	public ITextureRegion mLevelSelectStarNoTextureRegion;
	public ITextureRegion mLevelSelectMedalTextureRegion;

	/**
	 * The first three sandbox regions share a 600 by 300 atlas, while the two tutorial images go
	 * into loadGame's main atlas.
	 */
	public ITextureRegion mSandboxBackground;
	public ITextureRegion mSandboxIcon;
	public ITextureRegion mSandboxCameraSelect;
	public ITextureRegion mSandboxTutorial1TextureRegion;
	public ITextureRegion mSandboxTutorial2TextureRegion;

	public ITextureRegion mTutorialStar;
	public ITextureRegion mTutorialZombieNormal;
	public ITextureRegion mTutorialFinger;
	
	/**
	 * Sounds and music stay null until loadSounds, loadGameSounds or loadShop assigns them; a
	 * failed load leaves the earlier value in place.
	 */
	public Music mMusic;
	public Music mGameMusic;
	public Sound mBuySound;
	public Sound mLifeSound;
	public Sound mShotgunSound;
	public Sound mGrenadeSound;
	public Sound mZombieSound;
	public Sound mZombieSound2;
	public Sound mZombieSound3;
	public Sound mSwingSound;
	public Sound mStarSound;
	public Sound mStopTimeSound;
	public Sound mFrostSound;
	public Sound mBooksSound;
	public Sound mBigBoxSound;
	public Sound mRocksSound;
	
	// Menu textures
	public ITextureRegion mMenuBgTextureRegion;
	public ITextureRegion mOptionsWindowTextureRegion;
	/**
	 * Tiled region split by loadMenu into one column and two rows, so each tile is half the image
	 * height; a 120 by 80 image, for example, gives two 120 by 40 tiles.
	 */
	public ITiledTextureRegion mOptionsToggleButtonTextureRegion;
	public ITextureRegion mMenuFbTextureRegion;

	public ITextureRegion mMenuLogoTextureRegion;
	public ITextureRegion mMenuForegroundBgTextureRegion;
	public ITextureRegion mMenuOurLogoTextureRegion;
	public ITextureRegion mMenuTwitterTextureRegion;
	public ITextureRegion mOfferTextureRegion;
	public ITextureRegion mPocketChangeTextureRegion;
	
	
	
	/**
	 * Stored by setCamera and returned by getCamera; this class does nothing else with it.
	 */
	private GameCamera mCamera;

	/**
	 * Overwritten by each of the three texture load methods with the activity passed in.
	 */
	private Activity mActivity; 
	public Activity getActivity(){
		return mActivity;
	}
	
	
	/**
	 * Both scenes are stored together by setScene. mUnloadRunnable reads the engine's current
	 * scene rather than these fields, so they keep their references after an unload.
	 */
	private Scene mGameScene;
	private Scene mMasterScene;
	public Scene getGameScene(){
		return mGameScene;
	}
	public Scene getMasterScene(){
		return mMasterScene;
	}
	
	public void setScene(Scene gameScene, Scene masterScene) {
		mGameScene = gameScene;
		mMasterScene = masterScene;
	}
	
	private HUD mHud;
	public HUD getHud(){
		return mHud;
	}
	
	public GameCamera getCamera() {
		return mCamera;
	}
	
	
	/**
	 * Package-private, so code outside zone33.killTheZombies must go through getInstance.
	 */
	ResourceManager() {}
	/**
	 * Creates the instance on the first call and returns the same one afterwards; the null check
	 * has no locking, so the first call should come from a single thread.
	 */
	public static ResourceManager getInstance() {
		if(INSTANCE == null) INSTANCE = new ResourceManager(); 
		return INSTANCE; 
	}
	
	/**
	 * Writes the static field, so the value is shared even with instances created without
	 * getInstance.
	 */
	public void setVertexBufferObjectManager(VertexBufferObjectManager vbom){
		ResourceManager.vboManager = vbom;
	}
	public VertexBufferObjectManager getVertexBufferObjectManager(){
		return ResourceManager.vboManager;
	}
	public Engine getEngine(){
		return this.mEngine;
	}
	
	
	/**
	 * Needed before unloadTextures if none of the load methods has run yet, since they are the
	 * only other places that set the engine.
	 */
	public void setEngine(Engine engine){
		this.mEngine = engine;
	}
	
	public void setCamera(GameCamera camera){
		this.mCamera = camera;
	}
	
	/**
	 * Appends two empty entities to the HUD as soon as it is stored, after any children it already
	 * has; on a fresh HUD they sit at child indices 0 and 1, ahead of anything attached later.
	 */
	public void setHud(HUD hud){
		mHud = hud;
		mHud.attachChild(new Entity());
		mHud.attachChild(new Entity());
	}
	
	/**
	 * Builds the in-game graphics. Seven atlases are created and filled with regions, then packed
	 * and loaded in a single try block, and only afterwards recorded for unloading. The activity
	 * and engine are stored first so that later calls such as unloadTextures can reach them.
	 */
	public void loadGame(Engine engine, Context context, Activity activity){
		
		mActivity = activity;
		mEngine = engine;
		// The factory's base path is global, so it must be set before the createFromAsset calls
		// below. Every relative path here resolves against gfx/, and loadMenu changes the base to
		// gfx/menus/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// The main 1024 by 1024 atlas takes most regions: tutorial images, clouds, HUD pieces,
		// every zombie part, particles, stars, game over buttons, weapons and items. If they
		// cannot all be packed with the padding used at build time, build throws and the atlases
		// after it in the try block are skipped.
		BuildableBitmapTextureAtlas texture = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// Holds only bg.png and is built with no spacing or padding, so the whole 800 by 480 area
		// is available to that one image.
		BuildableBitmapTextureAtlas backgroundTexture = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		BuildableBitmapTextureAtlas foregroundTexture = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		BuildableBitmapTextureAtlas hudTexture = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 900, TextureOptions.BILINEAR);
		// NEAREST filtering samples the closest texel without blending, unlike the BILINEAR
		// atlases; this atlas holds the two static foreground images.
		BuildableBitmapTextureAtlas foregroundTextureStatic = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1000, 1000, TextureOptions.NEAREST);

		BuildableBitmapTextureAtlas hillTexture = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 600, TextureOptions.BILINEAR);
		BuildableBitmapTextureAtlas sandboxTexture = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 600, 300, TextureOptions.BILINEAR);
		
		// Regions are only placed in an atlas here; nothing is packed or uploaded until build and
		// load run in the try block below.
		mSandboxBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sandboxTexture, context, "sandbox_select_bg.png");
		mSandboxIcon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sandboxTexture, context, "sandbox_icon_bg.png");
		mSandboxCameraSelect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sandboxTexture, context, "sandbox_camera_button.png");
		
		mTutorialStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "tutorial/star.png");
		mTutorialZombieNormal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "tutorial/zombie_normal.png");
		mTutorialFinger = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "tutorial/finger.png");
		
		mGameBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture, context, "bg.png");
		mGameFgLeft = BitmapTextureAtlasTextureRegionFactory.createFromAsset(foregroundTextureStatic, context, "GameFgLeft.png");
		mGameFgRight = BitmapTextureAtlasTextureRegionFactory.createFromAsset(foregroundTextureStatic, context, "GameFgRight.png");
		
		mBuildingsBgOne = BitmapTextureAtlasTextureRegionFactory.createFromAsset(foregroundTexture, context, "building1.png");
		mBuildingsBgTwo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(foregroundTexture, context, "building2.png");
		
		mHillLeft = BitmapTextureAtlasTextureRegionFactory.createFromAsset(hillTexture, context, "hill_left.png");
		mHillCenter = BitmapTextureAtlasTextureRegionFactory.createFromAsset(hillTexture, context, "hill_center.png");
		mHillRight = BitmapTextureAtlasTextureRegionFactory.createFromAsset(hillTexture, context, "hill_right.png");
		
		mMenuCloudsLayerOneTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "menus/main_menu/menuClouds1.png");
		mMenuCloudsLayerTwoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "menus/main_menu/menuClouds2.png");
		
		
		mScoreBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "scoreBg.png");
		mLifeBar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "lifebar.png");
		mWhiteStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "whiteStar.png" );
		
		mHeroAvatar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "hero_avatar.png" );
		
		mPauseAdTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "pausePopupAd.png");
		mLevelFailedAdTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "levelFailedAd.png");
		
		mSandboxTutorial1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "sandbox_tutorial1.png");
		mSandboxTutorial2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "sandbox_tutorial2.png");
		
		// Each zombie type except the skeleton gets six regions: a head, a torso, and left and
		// right arms and legs.
		mHeadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/normal2/head.png" );
		mTorsoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/normal2/torso.png" );
		mArmLTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/normal2/armL.png" );
		mArmRTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/normal2/armR.png" );
		mLegLTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/normal2/legL.png" );
		mLegRTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/normal2/legR.png" );
		
		mZombieFastHeadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/fast2/head.png" );
		mZombieFastTorsoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/fast2/torso.png" );
		mZombieFastArmLTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/fast2/armL.png" );
		mZombieFastArmRTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/fast2/armR.png" );
		mZombieFastLegLTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/fast2/legL.png" );
		mZombieFastLegRTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/fast2/legR.png" );
	

		
		mZombieBigHeadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/big/head.png" );
		mZombieBigTorsoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/big/torso.png" );
		mZombieBigArmLTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/big/armL.png" );
		mZombieBigArmRTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/big/armR.png" );
		mZombieBigLegLTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/big/legL.png" );
		mZombieBigLegRTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/big/legR.png" );
		
		mZombieRugbyHeadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/rugby/head.png" );
		mZombieRugbyTorsoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/rugby/torso.png" );
		mZombieRugbyArmLTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/rugby/armL.png" );
		mZombieRugbyArmRTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/rugby/armR.png" );
		mZombieRugbyLegLTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/rugby/legL.png" );
		mZombieRugbyLegRTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/rugby/legR.png" );
		
		
		mZombieMummyHeadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/mummy/head.png" );
		mZombieMummyTorsoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/mummy/torso.png" );
		mZombieMummyArmLTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/mummy/armL.png" );
		mZombieMummyArmRTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/mummy/armR.png" );
		mZombieMummyLegLTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/mummy/legL.png" );
		mZombieMummyLegRTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/mummy/legR.png" );
		
		
		mZombieSuitHeadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/suit/head.png" );
		mZombieSuitTorsoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/suit/torso.png" );
		mZombieSuitArmLTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/suit/armL.png" );
		mZombieSuitArmRTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/suit/armR.png" );
		mZombieSuitLegLTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/suit/legL.png" );
		mZombieSuitLegRTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/suit/legR.png" );
		
		
		mZombieBabyHeadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/baby/head.png" );
		mZombieBabyTorsoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/baby/torso.png" );
		mZombieBabyArmLTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/baby/armL.png" );
		mZombieBabyArmRTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/baby/armR.png" );
		mZombieBabyLegLTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/baby/legL.png" );
		mZombieBabyLegRTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/baby/legR.png" );
		
		mZombieInvisibleHeadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/invisible/head.png" );
		mZombieInvisibleTorsoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/invisible/torso.png" );
		mZombieInvisibleArmLTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/invisible/armL.png" );
		mZombieInvisibleArmRTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/invisible/armR.png" );
		mZombieInvisibleLegLTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/invisible/legL.png" );
		mZombieInvisibleLegRTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/invisible/legR.png" );
		
		mZombieSkeletonHeadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/skeleton/head.png" );
		mZombieSkeletonTorsoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/skeleton/torso.png" );
		mZombieSkeletonArmTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/skeleton/arm.png" );
		mZombieSkeletonLegTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "zombies/skeleton/leg.png" );

		mShadowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "shadow.png");
		
		mParticleDead = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "particles/particle_dead.png");
		mParticleTouch = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "particles/particle_touch.png");
		mParticleFire = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "particles/particle_fire.png");
		
		
		mStarBronzeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "starBronze.png");
		mStarSilverTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "starSilver.png");
		mStarGoldTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "starGold.png");
		
		// The popup, level completed banner and three big stars go to hudTexture, but
		// mContinueTextureRegion next to them goes to the main atlas.
		mPopupBigTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(hudTexture, context, "popupBig.png");
		mEndLevelTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(hudTexture, context, "LevelCompleted.png");
		mContinueTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "Continue.png");
		
		mFinalStar1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(hudTexture, context, "bigStar1.png");
		mFinalStar2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(hudTexture, context, "bigStar2.png");
		mFinalStar3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(hudTexture, context, "bigStar3.png");

		mGameOverBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "gameover_background.png");
		mGameOverMenuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "gameover_menu.png");
		
		mGameOverNextTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "gameover_next.png");
		mGameOverRetryTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "gameover_retry.png");
	
		// Weapons and item icons go into the main atlas here; loadShop places most of the same
		// images in its own atlas and reassigns the same fields.
		mRockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "weapons/rock.png");
		mGrenadeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "weapons/grenade.png");
		mBookTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "weapons/book.png");
		mWreckingBallTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "weapons/wreckingball.png");
		mFrostBombTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "weapons/frostbomb.png");
		mMineTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "weapons/mine.png");
		mBigBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "weapons/bigbox.png");
		mLightningTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "weapons/lightning.png");

		mItemEmptyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "items/itemEmpty.png");
		mItemMineTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "items/itemMine.png");
		mItemRockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "items/itemRock.png");
		mItemZombieTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "items/itemZombie.png");
		mItemGrenadeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "items/itemGrenade.png");
		mItemBookTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "items/itemBook.png");
		mItemHandgunTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "items/itemHandgun.png");
		mItemStopTimeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "items/itemStopTime.png");
		mItemFrostBombTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "items/itemFrostBomb.png");
		mItemWreckingballTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "items/itemWreckingball.png");
		mItemBigBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "items/itemBigBox.png");
		mItemLockedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "items/itemLocked.png");
		mItemGravityTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "items/itemGravity.png");
		mItemLifeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "items/itemLife.png");
		mItemLightning = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "items/itemLightning.png");
		
		mUpgradeStarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "upgradeStar.png");
		
		
		// Atlases are built and loaded in this order: sandbox, main, hud, background, foreground,
		// static foreground, hill. The builder's arguments are border spacing, spacing between
		// sources and padding around each source, so (0,1,4) leaves 1 pixel between sources and
		// pads each source by 4.
		try{
			sandboxTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,4));
			sandboxTexture.load();
			
			texture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,4));
			texture.load();
			
			hudTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,4));
			hudTexture.load();
			
			backgroundTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,0));
			backgroundTexture.load();
		
			foregroundTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,4));
			foregroundTexture.load();
			
			foregroundTextureStatic.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,4));
			foregroundTextureStatic.load();
			
			hillTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,4));
			hillTexture.load();
			

		}
		catch(TextureAtlasBuilderException e){
			Debug.e(e);
		}
		
		// All seven atlases are recorded even when the try block stopped early, so unloadTextures
		// calls unload on each of them regardless.
		mCurrentTextures.add(sandboxTexture);
		mCurrentTextures.add(texture);
		mCurrentTextures.add(hudTexture);
		mCurrentTextures.add(backgroundTexture);
		mCurrentTextures.add(foregroundTexture);
		mCurrentTextures.add(foregroundTextureStatic);
		mCurrentTextures.add(hillTexture);
	}

	/**
	 * Builds the menu graphics in five atlases, with the same place, build, load and record steps
	 * as loadGame but gfx/menus/ as the base folder.
	 */
	public void loadMenu(Engine engine, Context context, Activity activity){
		
		mActivity = activity;
		mEngine = engine;
		// Paths below are relative to gfx/menus/, so main_menu/menu_bg.jpg resolves to
		// gfx/menus/main_menu/menu_bg.jpg. Calling loadGame or loadShop afterwards resets the base
		// to gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menus/");
		
		BuildableBitmapTextureAtlas backgroundTexture = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		BuildableBitmapTextureAtlas midgroundTexture = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		BuildableBitmapTextureAtlas foregroundTexture = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		
		
		BuildableBitmapTextureAtlas levelSelectTexture = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);

		
		// Sized 550 by 350 to hold only the options window and the toggle button image.
		BuildableBitmapTextureAtlas optionsWindowTexture = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 550, 350, TextureOptions.BILINEAR);
		mOptionsWindowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(optionsWindowTexture, context, "main_menu/options_window.png");
		// The 1 and 2 are columns and rows, so the toggle image is cut into two tiles stacked
		// vertically.
		mOptionsToggleButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(optionsWindowTexture, context, "main_menu/options_toggle_button.png", 1, 2);
		
		mMenuBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture, context, "main_menu/menu_bg.jpg");
		
		mMenuLogoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture, context, "main_menu/menu_logo.png");
		mMenuForegroundBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(midgroundTexture, context, "main_menu/menu1_bg.png");
		
		
		
		
		mMenuCloudsLayerOneTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(midgroundTexture, context, "main_menu/menuClouds1.png");
		mMenuCloudsLayerTwoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(foregroundTexture, context, "main_menu/menuClouds2.png");
		
		mMenuOurLogoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture, context, "main_menu/ourLogo.png");
		mMenuTwitterTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture, context, "main_menu/twitter.png");
		mMenuFbTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture, context, "main_menu/fb.png");
		mOfferTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture, context, "main_menu/offer.png");
		mPocketChangeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture, context, "main_menu/pc.png");
		
		mBuyUpgradesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectTexture, context, "level_select/buy_upgrades.png");
		// Taken from the shop folder, so with this base it resolves to
		// gfx/menus/shop/getMoreStars.png.
		mGetMoreStarsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectTexture, context, "shop/getMoreStars.png");

	    mLevelBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectTexture, context, "level_select/level_box.png");
	    mLevelBoxBuyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectTexture, context, "level_select/level_box_buy.png");
	    mLevelBoxLockedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectTexture, context, "level_select/level_box_locked.png");
	    mLevelBoxSoonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectTexture, context, "level_select/level_box_soon.png");
	    
		mLevelSelectArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectTexture, context, "level_select/level_select_arrow.png");
		mLevelSelectStarOkTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectTexture, context, "level_select/starOK.png");
		mLevelSelectStarNoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectTexture, context, "level_select/starNo.png");
		mLevelSelectMedalTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectTexture, context, "level_select/medal.png");
		
		// The options window atlas uses a padding of 1 instead of 4; the other four use the same
		// (0,1,4) settings as loadGame.
		try{ 
			optionsWindowTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,1));
			optionsWindowTexture.load();
			
			backgroundTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,4));
			backgroundTexture.load();
			
			foregroundTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,4));
			foregroundTexture.load();
			
			midgroundTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,4));
			midgroundTexture.load();
			
			levelSelectTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,4));
			levelSelectTexture.load();
	
		} 
		catch (TextureAtlasBuilderException e){
			Debug.e(e);
		}
		
		mCurrentTextures.add(optionsWindowTexture);
		mCurrentTextures.add(backgroundTexture);
		mCurrentTextures.add(foregroundTexture);
		mCurrentTextures.add(midgroundTexture);
		mCurrentTextures.add(levelSelectTexture);
	}
	
	/**
	 * Builds the shop screen's graphics in two atlases and loads the purchase sound. Many weapon,
	 * item and star fields shared with loadGame are reassigned here to regions in extrasTexture.
	 */
	public void loadShop(Engine engine, Context context, Activity activity){

		mActivity = activity;
		mEngine = engine;
		// Resets the base to gfx/ in case loadMenu ran last and left it at gfx/menus/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		BuildableBitmapTextureAtlas texture = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		BuildableBitmapTextureAtlas extrasTexture = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		
		mShopBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "menus/shop/shop_bg.png");
		mBuyButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "menus/shop/buy_button.png");
		mDescriptionBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "menus/shop/description_bg.png");
		mDividerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "menus/shop/divider.png");
		mStarPointsBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "menus/shop/star_points_bg.png");
		mDescriptionTextBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "menus/shop/description_text_bg.png");
		mDescriptionBorderTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "menus/shop/description_border.png");
		mScrollBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "menus/shop/scrollbox.png");
		mScrollBoxBorderTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "menus/shop/scrollbox_border.png");
		
		mScrollArrowsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "menus/shop/arrows.png");
		mGetMoreStarsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, "menus/shop/getMoreStars.png");
		
		// Replaces the gold star region that loadGame placed in its main atlas; after this the
		// field refers to extrasTexture.
		mStarGoldTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "starGold.png");
		
		mRockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "weapons/rock.png");
		mGrenadeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "weapons/grenade.png");
		mBookTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "weapons/book.png");
		mWreckingBallTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "weapons/wreckingball.png");
		mFrostBombTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "weapons/frostbomb.png");
		mMineTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "weapons/mine.png");
		mItemEmptyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "items/itemEmpty.png");
		mItemMineTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "items/itemMine.png");
		mItemRockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "items/itemRock.png");
		mItemZombieTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "items/itemZombie.png");
		mItemGrenadeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "items/itemGrenade.png");
		mItemBookTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "items/itemBook.png");
		mItemHandgunTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "items/itemHandgun.png");
		mItemStopTimeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "items/itemStopTime.png");
		mItemFrostBombTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "items/itemFrostBomb.png");
		mItemWreckingballTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "items/itemWreckingball.png");
		mItemBigBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "items/itemBigBox.png");
		mItemGravityTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "items/itemGravity.png");
		mItemLifeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "items/itemLife.png");
		mItemLightning = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "items/itemLightning.png");

		mUpgradeStarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(extrasTexture, context, "upgradeStar.png");
		
		try{ 
			texture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,4));
			texture.load();
			
			extrasTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,4));
			extrasTexture.load();
		} 
		catch (TextureAtlasBuilderException e){
			Debug.e(e);
		}
		
		mCurrentTextures.add(texture);
		mCurrentTextures.add(extrasTexture);
		
		
		// The sound load is separate from texture building, so a missing Buy.mp3 is logged and
		// leaves mBuySound unchanged (null if it was never loaded), while the atlases are already
		// loaded and recorded.
		try { 
			mBuySound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "sounds/Buy.mp3");
		} 
		catch (IOException e) {
			Log.v("Sounds Load", "Exception:" + e.getMessage());
		}
	}

	/**
	 * Loads only the looping theme music. A failed load is logged and mMusic keeps its old value;
	 * setLooping is skipped because the exception leaves the try block before it.
	 */
	public void loadSounds(Engine engine, Context context){
		Log.v("RESOURCE MANAGER" ,"LOADING SOUNDS");
		try {
			mMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), context, "music/KTZTheme.mp3");
			mMusic.setLooping(true);
		} 
		catch (IOException e) {
			Log.v("Sounds Load", "Exception:" + e.getMessage());
		}
	}
	
	/**
	 * All game effects and the game music share one try block, so the first asset that fails to
	 * open stops the rest. For example, if grenade.mp3 fails, the zombie, swing, star, frost,
	 * books, big box, rocks and life sounds and the game music are not loaded, and those fields
	 * keep their previous values.
	 */
	public void loadGameSounds(Engine engine, Context context){
		Log.v("RESOURCE MANAGER" ,"LOADING SOUNDS");
		try {
			mShotgunSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "sounds/shotgun.mp3");
			mGrenadeSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "sounds/grenade.mp3");
			
			
			
			mZombieSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "sounds/zombieSound.mp3");
			mZombieSound2 =  SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "sounds/zombieSound2.mp3");
			mZombieSound3 = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "sounds/zombieSound3.mp3");
			
			mSwingSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "sounds/swing.mp3");
			mStarSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "sounds/star.mp3");
			mStopTimeSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "sounds/frost.mp3");
			mFrostSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "sounds/frost.mp3");
			mBooksSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "sounds/books.mp3");
			mBigBoxSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "sounds/bigbox2.mp3");
			mRocksSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "sounds/rocks.mp3");
			mLifeSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "sounds/life.mp3");
			
			// setLooping follows creation so the game music repeats when it reaches the end.
			mGameMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), context, "music/KTZGame.mp3");
			mGameMusic.setLooping(true);
		} 
		catch (IOException e) {
			Log.v("Sounds Load", "Exception:" + e.getMessage());
		}
	}
	
	
	/**
	 * Creates three fonts, each in its own 256 by 256 atlas, prepares a fixed character set in
	 * them and hands them to the engine's font manager.
	 */
	public void loadFonts(Engine engine, AssetManager assetManager){
		BuildableBitmapTextureAtlas fontText = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		BuildableBitmapTextureAtlas fontText2 = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		BuildableBitmapTextureAtlas fontText3 = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		
		// The font factory keeps its own base path, separate from the texture factory's, so
		// setting one does not change the other.
		FontFactory.setAssetBasePath("fonts/");
		// Size 25, antialiased, white. mStrokeFont below is size 27 with a pale yellow fill and a
		// black stroke 1.5 wide, and mFontCurse uses curse.ttf at size 30.
		mFont = FontFactory.createFromAsset(engine.getFontManager(), fontText, assetManager, "grobold.ttf", 25, true,  Color.WHITE);
		mStrokeFont = FontFactory.createStrokeFromAsset(engine.getFontManager(), fontText2, assetManager, "grobold.ttf", 27, true, Color.rgb(255, 255, 181), 1.5f, Color.BLACK);
		mFontCurse = FontFactory.createFromAsset(engine.getFontManager(), fontText3, assetManager, "curse.ttf", 30, true,  Color.WHITE);
		
		try{
			// The font atlases have no regions placed in them, so building with zero spacing and
			// padding only readies them for load.
			fontText.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,0));
			fontText.load();
			fontText2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,0));
			fontText2.load();
			
			fontText3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,0));
			fontText3.load();
		}
		catch (TextureAtlasBuilderException e){
			Debug.e(e);
		}
		// Only lowercase and uppercase Latin letters, digits and the period are prepared ahead of
		// time; the space and other punctuation are not in this set.
		mFont.prepareLetters("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890.".toCharArray());
		mStrokeFont.prepareLetters("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890.".toCharArray());
		mFontCurse.prepareLetters("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890.".toCharArray());
		
		// The font atlases are also recorded below, so unloadTextures unloads them together with
		// the screen graphics, and text needs loadFonts again after an unload.
		engine.getFontManager().loadFonts(mFont, mStrokeFont, mFontCurse);
		
		mCurrentTextures.add(fontText);
		mCurrentTextures.add(fontText2);
		mCurrentTextures.add(fontText3);

	}

	/**
	 * Reusable pooled runnable that acts on whatever scene the engine holds when it runs, not when
	 * it is queued. A null scene is skipped; otherwise the scene is disposed if not already
	 * disposed and detached if it has a parent, so a second run on the same scene does nothing.
	 */
	private final RunnablePoolItem mUnloadRunnable = new RunnablePoolItem() {
		@Override
		public void run() {
			Scene scene = mEngine.getScene();
			if ( scene != null ) {
				if ( !scene.isDisposed() ) scene.dispose();
				if ( scene.hasParent() ) scene.detachSelf();
			}
		}
	};

	/**
	 * Queues the scene cleanup on the engine's update thread, then unloads every recorded atlas on
	 * the calling thread, so the cleanup may run after the textures are already unloaded. Requires
	 * mEngine to be set.
	 */
	public void unloadTextures() {
		if ( !mUnloadRunnable.isRecycled() ) mUnloadRunnable.recycle();
		mEngine.runOnUpdateThread( mUnloadRunnable );
		// The size is read once; the loop does not add to the list, so the count stays valid. With
		// nothing loaded the size is 0, and only the clear and the collection request below run.
		int cs = mCurrentTextures.size();
		for ( int i = 0; i < cs; i++ ) { 
			Log.d("UNLOAD", "" + i);
			mCurrentTextures.get(i).unload(); 
		}
		// Clearing drops every atlas reference so the next load starts a fresh list; trimToSize
		// then shrinks the backing array to match the empty list.
		mCurrentTextures.clear();
		mCurrentTextures.trimToSize();
		// Only asks the runtime for a collection; the Java runtime is free to ignore the request.
		System.gc();
	}
	

}
