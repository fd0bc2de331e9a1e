/*
 * Loads the shop's textures and fonts into AndEngine. It publishes them, together with the
 * activity and the vertex buffer manager, through static fields that buttons and items read
 * directly. Building an instance fills the fields: the textures are packed into one atlas, then
 * both fonts are built, then the activity is stored. Until that happens the fields are null.
 */
package zone33.killTheZombies.shop.purchases;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class PurchaseResourceManager {
	
    public static Font mFontNormal;
    public static Font mFontBig;

    /**
     * The free items use this to launch outside pages, so they can start only after the
     * constructor has finished.
     */
    public static Activity mActivity;
	public static VertexBufferObjectManager VERTEX_BUFFER;

	public static ITextureRegion purchaseButtonBg;
	public static ITextureRegion megaStars;
	public static ITextureRegion unlockAll;
	public static ITextureRegion stars;
	public static ITextureRegion twitter;
	public static ITextureRegion noads;
	public static ITextureRegion review;
	public static ITextureRegion facebook;
	public static ITextureRegion superStars;
	public static ITextureRegion starCloner;
	public static ITextureRegion whiteReflection;
	public static ITextureRegion starGold;
	
	
	/**
	 * Textures and fonts load before mActivity is assigned. VERTEX_BUFFER is not set here and has
	 * to be supplied through setVertexBuffer before any button is created.
	 */
	public PurchaseResourceManager(Engine pEngine, Activity pActivity){
		load(pEngine, pActivity);
		loadFonts(pEngine, pActivity);
		mActivity = pActivity;
	}
	
	public void setVertexBuffer(VertexBufferObjectManager pVertexBufferObjectManager){
		VERTEX_BUFFER = pVertexBufferObjectManager;
	}
	
	public void load(Engine pEngine, Context pContext){
		// The asset base path is global to the factory, so it must be set before the
		// createFromAsset calls below.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menus/purchase/");
		// All twelve regions share this one 1024 by 1024 atlas, so the images must fit together
		// inside it.
		BuildableBitmapTextureAtlas textureAtlas = new BuildableBitmapTextureAtlas(pEngine.getTextureManager(),  1024, 1024, TextureOptions.BILINEAR);
		
		purchaseButtonBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, pContext, "purchaseButtonBg.png");
		whiteReflection = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, pContext, "whiteReflection.png");
		starGold = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, pContext, "starGold.png");

		starCloner = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, pContext, "starsCloner.png");
		// shop item icons
		stars = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, pContext, "10000stars.png");
		superStars = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, pContext, "50000stars.png");
		megaStars = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, pContext, "megaStars.png");
		unlockAll = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, pContext, "unlockAll.png");
		facebook = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, pContext, "facebook.png");
		twitter = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, pContext, "twitter.png");
		noads = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, pContext, "noads.png");
		review = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, pContext, "review.png");
		
		try {
			// Regions get their positions only when build packs them, and load then uploads the
			// atlas. The arguments set the border spacing, the spacing between images and the
			// padding around each image.
			textureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 4));
			textureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			// A packing failure is only logged. The region fields stay assigned, the atlas is not
			// loaded, and the fonts still load.
			Debug.e(e);
		}

	}
	
    public void loadFonts(Engine engine, Context context) {
        FontFactory.setAssetBasePath("fonts/");

        // Each font gets its own 512 by 512 texture. This one is size 40 and mFontBig is size 65,
        // both antialiased and white.
        mFontNormal = FontFactory.createFromAsset(engine.getFontManager(), engine.getTextureManager(), 512, 512, TextureOptions.BILINEAR, context.getAssets(), "curse.ttf", 40, true,  Color.WHITE);
        // A font cannot be drawn until load uploads its texture, so each creation is followed by a
        // load.
        mFontNormal.load();

        mFontBig = FontFactory.createFromAsset(engine.getFontManager(), engine.getTextureManager(), 512, 512, TextureOptions.BILINEAR, context.getAssets(), "curse.ttf", 65, true, Color.WHITE);
        mFontBig.load();
    }
    
}
