/*
 * Runs an AndEngine live wallpaper that draws a gradient background, bokeh light particles, a
 * pulsing tree, snowfall, a touch shine and a HUD countdown to 25 December. onCreateResources
 * reads the preferences and loads textures and fonts through AtlasesLoad. onCreateScene builds the
 * entities with LoadResources(false) and registers a per-frame handler. onSharedPreferenceChanged
 * runs under the engine lock and either rebuilds textures and entities itself or raises static
 * flags that the per-frame handler consumes. A one-second timer refreshes the countdown text, and
 * horizontal drags pan the camera in quarter-screen steps.
 */
package com.solrerex.countdown2019;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.LinearGradientFillBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.shape.RectangleBitmapTextureAtlasSourceDecoratorShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;
import org.andengine.util.HorizontalAlign;

/**
 * Registers itself as the listener on its own preference store, so settings changed while the
 * wallpaper runs are applied to the live scene without restarting the engine.
 */
public class LiveWallpaperService extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * AtlasesLoad(true) unloads, clears and nulls these atlases; atlas9 holds the generated
	 * gradient and atlassnow the current snow particle image.
	 */
	private BitmapTextureAtlas atlas1,atlas11,atlassnow,atlas9;
	private BitmapTextureAtlas atlas_light1,atlas_light2,atlas_light3;
	private BitmapTextureAtlas atlas_tree,atlas_tree_glow;
	/**
	 * Regions are filled by AtlasesLoad(false); the tree and snow regions are replaced again in
	 * onSharedPreferenceChanged when those preferences change.
	 */
	ITextureRegion regionBkg_back,region_shinelight;
	ITextureRegion regionTouchShine,regionSnowflake,region_tree,region_tree_glow;
	ITextureRegion region_light1,region_light2,region_light3,regionSunRay;
	Sprite sprite_tree,sprite_tree_glow;
	/**
	 * spriteBkg_back is the gradient and sprite_black the background image; both are sized to the
	 * full screen and recreated on every LoadResources(false).
	 */
	Sprite spriteBkg_back,sprite_shinelight1,sprite_shinelight2;
	Sprite sprite_black;
	/**
	 * mText shows the large first line in mFont1 and mText1 the smaller second line in mFont; both
	 * live on the HUD, not in the scene.
	 */
	Text mText,mText1;
	TextureRegion backgroundGradientTextureRegion;
    Font mFont,mFont1;
	/**
	 * Initial strings only: gettime overwrites both before either Text is created, and again once
	 * a second from the timer.
	 */
	String text = "22";
	String text1 = "days to go";
	/**
	 * Default text colour when none is stored; only its red, green and blue bytes are read, so
	 * 0xFFFFFF gives 255 in each channel, i.e. white text.
	 */
	public static int pref_text_color = 0xFFFFFF;
	/**
	 * Name of the private preference store opened in onCreateResources; a settings screen must
	 * write to the same name for changes to reach this listener.
	 */
	public final String SHARED_PREFS_NAME = "cityLiveWallpaper";
	private Scene mScene;
    /**
     * Static, so it is shared by every instance of the service; it is assigned once per
     * onCreateResources call.
     */
    private static SharedPreferences mPrefs = null;
	/**
	 * Holds a TouchShine while touch effects are enabled and null otherwise, so every caller
	 * null-checks it.
	 */
	Touch touchEffect;
	ParticleSnowflakes particlSnowflake;
	ParticleLight pl1,pl2,pl3;
	ParticleLight_Large pl4;
	/**
	 * One-second repeating countdown timer; it is unregistered and replaced whenever the texts are
	 * rebuilt, so only one is registered at a time.
	 */
	TimerHandler timerHandler;
	/**
	 * Smooth camera whose centre is animated by smoothMoveSprites and reset on surface changes.
	 */
	private SmoothCamera mCamera;
	/**
	 * Device pixel size taken from the display metrics and later replaced by the surface size in
	 * onSurfaceChanged; all layout is derived from these two values.
	 */
	int screenWidth,screenHeight;	
	/**
	 * HUD fixed to the camera; the countdown texts are attached here so they stay put while the
	 * camera pans across the scene.
	 */
	HUD mhud = new HUD();	
	/**
	 * Last x seen from a down or move event; each move event measures its horizontal delta from
	 * this value and then overwrites it.
	 */
	float mTouchX = 0;
	float mTouchY = 0;
	int mSnowType = 0;
	/**
	 * Multiplied by 200 to give the snow particle count passed to ParticleSnowflakes, so a stored
	 * value of 2 yields 400.
	 */
	int mSnowQuantity = 1;
    /**
     * No preference sets this; it stays 1 here, and the snow speed argument is therefore 1 * 10 =
     * 10.
     */
    int mSnowSpeed = 1;
	boolean mSnowOnOff = true;
	/**
	 * Index of the background gradient preset, read from the string preference "backPref" with a
	 * default of "15".
	 */
	int mback = 0;
	/**
	 * The gradient pair in use; AtlasesLoad and onSharedPreferenceChanged copy one of the preset
	 * pairs below into these before drawing the gradient.
	 */
	int from = Color.rgb(50,10,50),to = Color.rgb(255,50,255);
    /**
     * Gradient presets: pair n is chosen when mback equals n - 1, and pair 17 for any index
     * outside 0 to 15, including negative values.
     */
    int from_color1 = Color.rgb(50,10,50), to_color1 = Color.rgb(255,50,255);
    int from_color2 = Color.rgb(50,50,10), to_color2 = Color.rgb(255,255,60);
    int from_color3 = Color.rgb(337,100,0), to_color3 = Color.rgb(0,0,0);
    int from_color4 = Color.rgb(337,100,0), to_color4 = Color.rgb(38,25,105);
    int from_color5 = Color.rgb(83,51,227), to_color5 = Color.rgb(0,0,0);
    int from_color6 = Color.rgb(255,246,255), to_color6 = Color.rgb(105,19,105);
    int from_color7 = Color.rgb(225,206,27), to_color7 = Color.rgb(255,5,130);
    int from_color8 = Color.rgb(0,0,255), to_color8 = Color.rgb(255,0,255);
    int from_color9 = Color.rgb(127,255,212), to_color9 = Color.rgb(0,191,255);
    int from_color10 = Color.rgb(27,27,27), to_color10 = Color.rgb(0,163,155);
    int from_color11 = Color.rgb(255,8,53), to_color11 = Color.rgb(0,0,0);
    int from_color12 = Color.rgb(102,102,255), to_color12 = Color.rgb(102,204,0);
    int from_color13 = Color.rgb(245,79,190), to_color13 = Color.rgb(177,212,112);
    int from_color14 = Color.rgb(186,227,187), to_color14 = Color.rgb(27,36,162);
    int from_color15 = Color.rgb(218,255,115), to_color15 = Color.rgb(0,163,239);
    int from_color16 = Color.rgb(105,0,0), to_color16 = Color.rgb(0,0,0);
    int from_color17 = Color.rgb(248,141,6), to_color17 = Color.rgb(247,7,64);
    /**
     * Static preference colours read from the store; changing one raises the matching flag so the
     * per-frame handler rebuilds the affected entities.
     */
    public static int pref_particle_color = Color.rgb(255,255,255);;
    public static int pref_touch_color = Color.rgb(255,255,255);;
    /**
     * Dirty flags raised by the preference listener or the timer and cleared by the per-frame
     * handler in onCreateScene once it has rebuilt the entities; they are static, so all instances
     * share them.
     */
    public static boolean m_pref_text_color = false;
    public static boolean m_pref_particle_color = false;
    public static boolean m_pref_touch_color = false;
	/**
	 * First argument to each ParticleLight, read from the "intensity" preference; a change
	 * recreates the three small light systems.
	 */
	int part_Q = 50;
	/**
	 * Tree choice: 0, 1 and 2 pick tree_1 to tree_3, any other value picks tree_4.
	 */
	int treeNoSelect = 0;
	/**
	 * While false, touches are no longer forwarded to the first two light systems; the camera
	 * still pans.
	 */
	boolean scroll = true;
	boolean touch;
	/**
	 * Nothing shown here sets this to false, so the tree block in LoadResources and the tree
	 * rebuild in the listener both depend on it staying true.
	 */
	boolean isTree = true;
	/**
	 * Tree size computed in LoadResources(false) from the screen size and reused by the listener
	 * when it rebuilds the tree and the snow.
	 */
	float W = 0 , H = 0;
    /**
     * Allows the Christmas-day font swap in gettime to run once; it is set back to true before
     * each rebuild of the texts.
     */
    private boolean mfontload = true;
	/**
	 * Font style index: 0 picks christmas_1, 1 christmas_4, 2 christmas_5, 3 christmas_2 and any
	 * other value christmas_3.
	 */
	int mstyle = 0;

    @Override
    public EngineOptions onCreateEngineOptions() {
        // Screen size must be known first, because the camera and its view are sized from it.
        getScreenWidthHeight();
        // The camera moves at up to 70 px/s on each axis, so a quarter-screen pan of 270 px on a
        // 1080-wide screen takes about 3.9 s to complete.
        mCamera = new SmoothCamera(0, 0, screenWidth, screenHeight, 70, 70, 5.0f);
        // setCenterDirect jumps straight to the middle without the smooth easing, so the wallpaper
        // starts centred.
        mCamera.setCenterDirect(screenWidth/2, screenHeight/2);
        mCamera.setResizeOnSurfaceSizeChanged(true);
        mCamera.setHUD(mhud);
        mhud.setPosition(0, 0);
        // Full-screen engine locked to portrait; FillResolutionPolicy stretches the camera view
        // over the whole surface.
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), mCamera);
        engineOptions.getRenderOptions().setDithering(true);
        return engineOptions;
    }

    @Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {

        // Preferences are read before AtlasesLoad, because the gradient, tree, snow and font
        // choices there depend on these fields.
        mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        mPrefs.registerOnSharedPreferenceChangeListener(this);
        // List preferences are stored as strings and parsed to int; a non-numeric value would
        // throw NumberFormatException out of this method.
        mback = Integer.parseInt(mPrefs.getString("backPref", "15"));
        part_Q = mPrefs.getInt("intensity", 50);
        // Opaque white is used when no colour has been saved.
        pref_particle_color = mPrefs.getInt("paricle_color", Color.WHITE);
        pref_touch_color = mPrefs.getInt("touch_color", Color.WHITE);
        scroll = mPrefs.getBoolean("scroll", true);
        touch = mPrefs.getBoolean("TouchOnOffPref", true);
        mstyle = Integer.parseInt(mPrefs.getString("StylePref", "1"));
        pref_text_color = mPrefs.getInt("text_color", pref_text_color);
        treeNoSelect = Integer.parseInt(mPrefs.getString("treePref", "0"));
        mSnowOnOff = mPrefs.getBoolean("snowOnOffPref", true);
        mSnowType = Integer.parseInt(mPrefs.getString("SnowPref", "1"));
        mSnowQuantity = Integer.parseInt(mPrefs.getString("SnowQPref", "1"));
        // Every field has just been read from the same store with the same defaults, so none of
        // the listener's change branches fire here; the call only takes and releases the engine
        // lock.
        onSharedPreferenceChanged(mPrefs,"");
        // Loads textures and fonts with dispose false; no scene exists yet, and entities are built
        // later in onCreateScene.
        AtlasesLoad(false);

		// Signals AndEngine that resources are ready, so it can continue to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	@Override
	public void _onTouch( final MotionEvent pSceneTouchEvent) {

		if ( pSceneTouchEvent != null) {

            // Converts a screen x to a scene x: with the camera centred at 810 on a 1080-wide
            // screen the offset is 270, so a touch at x 100 maps to scene x 370.
            float mOffset = mCamera.getCenterX() - (screenWidth / 2);
            // pl1 and pl2 take the same top-based y as the scene. They are fed only while
            // scrolling is on.
            if(pl1 != null && scroll)
                pl1.touch((pSceneTouchEvent.getX() + mOffset),pSceneTouchEvent.getY());
            if(pl2 != null && scroll)
                pl2.touch((pSceneTouchEvent.getX() + mOffset),pSceneTouchEvent.getY());
            // The touch shine, unlike the two light systems, gets every event whatever the scroll
            // setting.
            if(touchEffect != null)
                touchEffect.touch((pSceneTouchEvent.getX() + mOffset),pSceneTouchEvent.getY());
			// The down event only records the start point; panning is decided on move events.
			if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                mTouchX = pSceneTouchEvent.getX();
                mTouchY = pSceneTouchEvent.getY();
            }
            if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
                float x1 = pSceneTouchEvent.getX();
                float y1 = pSceneTouchEvent.getY();
                // Delta from the previous event, not from the down point, so a long drag is judged
                // in small steps.
                float dx = x1 - mTouchX;
                mTouchX = x1;
                mTouchY = y1;
                // A leftward drag (negative dx) moves the camera right. With screenWidth 1080, dx
                // -60 gives an offset of 0.28 and pans; dx -20 gives 0.09 and is ignored by
                // smoothMoveSprites.
                if (dx < 0)
                    smoothMoveSprites(true, (((dx /screenWidth) * -1) * 5));
                else
                    smoothMoveSprites(false, ((dx / screenWidth) * 5));

            }

			// Passes the event on to the base wallpaper service after the local handling.
			super._onTouch(pSceneTouchEvent);
		}
	}
	
	/**
	 * Pans the camera centre by a fixed quarter screen (integer division, 1080 / 4 = 270) towards
	 * the side given by direction; offset only decides whether the pan happens, not how far.
	 */
	void smoothMoveSprites(boolean direction, float offset) {
        // Offsets below 0.1 mean a move of less than one fiftieth of the screen width, such as
        // 21.6 px on a 1080-wide screen, so small finger jitter does not pan.
        if (offset < 0.1f) {
            return;
        }
		float cx = mCamera.getCenterX();
		float cy = mCamera.getCenterY();
        float cx_new;
		if (direction){
			cx_new = cx + ((screenWidth / 4));
		}else{
			cx_new = cx - ((screenWidth / 4));
		}
		// setCenter on a SmoothCamera sets a target that is approached at the camera's maximum
		// velocity rather than jumped to; the vertical centre is kept.
		mCamera.setCenter(cx_new,cy);
	}
	
	/**
	 * Reads the default display's pixel size into screenWidth and screenHeight; called before the
	 * camera exists, so it cannot use the surface size.
	 */
	void getScreenWidthHeight(){
		// Extract the actual resolution of the device
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics); 

		screenWidth=metrics.widthPixels;
		screenHeight=metrics.heightPixels;
	}
	
	/**
	 * With dispose true, detaches the entities that use these textures and unloads each atlas;
	 * with dispose false, picks the gradient, tree, snow and font assets from the current
	 * preference fields and loads them.
	 */
	void AtlasesLoad(boolean dispose){

        // Asset paths below are relative to gfx/ inside the app assets.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        if(dispose){

            if(sprite_tree != null){
                sprite_tree.detachSelf();
                sprite_tree=null;
            }
            if(sprite_tree_glow != null){
                sprite_tree_glow.detachSelf();
                sprite_tree_glow=null;
            }
            if(mText != null){
                mText.detachSelf();
                mText=null;
            }
            if(mText1 != null){
                mText1.detachSelf();
                mText1=null;
            }
            // Entities are detached before their atlases are unloaded so nothing still attached
            // draws from a released texture.
            if(particlSnowflake != null){
                particlSnowflake.detachSelf();
                particlSnowflake=null;
            }
            if(atlas9 != null){
                atlas9.unload();
                // clearTextureAtlasSources drops the image sources so a later load cannot
                // re-upload the old picture into this atlas.
                atlas9.clearTextureAtlasSources();
                atlas9= null;
            }
            if(atlas11 != null){
                atlas11.unload();
                atlas11.clearTextureAtlasSources();
                atlas11= null;
            }
            if(atlas_light1 != null){
                atlas_light1.unload();
                atlas_light1.clearTextureAtlasSources();
                atlas_light1 = null;
            }
            if(atlas_light2 != null){
                atlas_light2.unload();
                atlas_light2.clearTextureAtlasSources();
                atlas_light2 = null;
            }
            if(atlas_light3 != null){
                atlas_light3.unload();
                atlas_light3.clearTextureAtlasSources();
                atlas_light3 = null;
            }
            if(atlas_tree != null){
                atlas_tree.unload();
                atlas_tree.clearTextureAtlasSources();
                atlas_tree=null;
            }
            if(atlas_tree_glow != null){
                atlas_tree_glow.unload();
                atlas_tree_glow.clearTextureAtlasSources();
                atlas_tree_glow=null;
            }
            if(atlassnow != null){
                atlassnow.unload();
                atlassnow.clearTextureAtlasSources();
                atlassnow=null;
            }

        }else{

            // Copies the preset pair for mback into from and to; for example the default "15"
            // selects pair 16.
            if (mback == 0){
                from = from_color1;
                to = to_color1;
            }
            else   if (mback == 1){
                from = from_color2;
                to = to_color2;
            }
            else   if (mback == 2){
                from = from_color3;
                to = to_color3;
            }
            else   if (mback == 3){
                from = from_color4;
                to = to_color4;
            }
            else   if (mback == 4){
                from = from_color5;
                to = to_color5;
            }
            else   if (mback == 5){
                from = from_color6;
                to = to_color6;
            }
            else   if (mback == 6){
                from = from_color7;
                to = to_color7;
            }
            else   if (mback == 7){
                from = from_color8;
                to = to_color8;
            }
            else   if (mback == 8){
                from = from_color9;
                to = to_color9;
            }
            else   if (mback == 9){
                from = from_color10;
                to = to_color10;
            }
            else   if (mback == 10){
                from = from_color11;
                to = to_color11;
            }
            else   if (mback == 11){
                from = from_color12;
                to = to_color12;
            }
            else   if (mback == 12){
                from = from_color13;
                to = to_color13;
            }
            else   if (mback == 13){
                from = from_color14;
                to = to_color14;
            }
            else   if (mback == 14){
                from = from_color15;
                to = to_color15;
            }
            else   if (mback == 15){
                from = from_color16;
                to = to_color16;
            }
            else {
                from = from_color17;
                to = to_color17;
            }

            // 1024x1024 atlas for the full background image; premultiplied-alpha bilinear
            // filtering is used for the images loaded here.
            atlas11 = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas11, this, "background.jpg", 0, 0);
            atlas11.load();

            atlas_light1 = new BitmapTextureAtlas(getTextureManager(), 115, 115, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            region_light1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_light1, this, "bokeh1.png", 0, 0);
            atlas_light1.load();

            atlas_light2 = new BitmapTextureAtlas(getTextureManager(), 115, 115, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            region_light2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_light2, this, "bokeh2.png", 0, 0);
            atlas_light2.load();

            atlas_light3 = new BitmapTextureAtlas(getTextureManager(), 115, 115, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            region_light3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_light3, this, "bokeh3.png", 0, 0);
            atlas_light3.load();


            // 2 by 512 texels are enough for a vertical gradient, since each row is one colour;
            // the sprite stretches it over the whole screen, and NEAREST filtering is chosen for
            // this atlas.
            atlas9 = new BitmapTextureAtlas(getTextureManager(), 2, 512, TextureOptions.NEAREST);

            final IBitmapTextureAtlasSource emptyBitmapTextureAtlasSource = new EmptyBitmapTextureAtlasSource(2, 512);
            // Fills the empty source with a linear gradient running bottom to top, starting at
            // from at the bottom and ending at to at the top.
            final IBitmapTextureAtlasSource decoratedTextureAtlasSource = new LinearGradientFillBitmapTextureAtlasSourceDecorator(emptyBitmapTextureAtlasSource,new RectangleBitmapTextureAtlasSourceDecoratorShape(),from, to, LinearGradientFillBitmapTextureAtlasSourceDecorator.LinearGradientDirection.BOTTOM_TO_TOP);
            this.backgroundGradientTextureRegion = TextureRegionFactory.createFromSource(atlas9, decoratedTextureAtlasSource, 0, 0);
            atlas9.load();

            atlas1 = new BitmapTextureAtlas(getTextureManager(),32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            regionTouchShine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, this, "particle.png",0, 0);
            atlas1.load();

            // The atlas11 field is reassigned here, so from now on it refers to the line image
            // atlas; regionBkg_back keeps its reference to the earlier background atlas.
            atlas11 = new BitmapTextureAtlas(getTextureManager(),37, 144, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            region_shinelight = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas11, this, "line.png",0, 0);
            atlas11.load();

            // Both tree atlases are 600x900, so each tree image and its glow must fit within that
            // size.
            atlas_tree = new BitmapTextureAtlas(getTextureManager(), 600, 900, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            atlas_tree_glow = new BitmapTextureAtlas(getTextureManager(), 600, 900, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

            // The glow image is always loaded as the partner of the tree image chosen here, so the
            // two overlays line up.
            if(treeNoSelect == 0) {
                region_tree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_tree, this, "tree_1.png", 0, 0);
                region_tree_glow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_tree_glow, this, "tree_1_glow.png", 0, 0);
            }
            else if(treeNoSelect == 1) {
                region_tree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_tree, this, "tree_2.png", 0, 0);
                region_tree_glow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_tree_glow, this, "tree_2_glow.png", 0, 0);
            }
            else if(treeNoSelect == 2) {
                region_tree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_tree, this, "tree_3.png", 0, 0);
                region_tree_glow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_tree_glow, this, "tree_3_glow.png", 0, 0);
            }
            else {
                region_tree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_tree, this, "tree_4.png", 0, 0);
                region_tree_glow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_tree_glow, this, "tree_4_glow.png", 0, 0);
            }
            atlas_tree.load();
            atlas_tree_glow.load();

            // The atlas is 51x55 pixels, the largest snow particle image it can hold.
            atlassnow = new BitmapTextureAtlas(getTextureManager(),51, 55, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            // Snow type 0 picks particle2.png, 1 picks particle1.png, any other value snow.png.
            if(mSnowType == 0)
                regionSnowflake = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlassnow, this, "particle2.png",0, 0);
            else if(mSnowType == 1)
                regionSnowflake = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlassnow, this, "particle1.png",0, 0);
            else
                regionSnowflake = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlassnow, this, "snow.png",0, 0);
            atlassnow.load();

            // Font paths below are relative to fonts/.
            FontFactory.setAssetBasePath("fonts/");
            if(mstyle == 0 ) {
                // Small font at one eighteenth and large font at one eighth of the screen height;
                // with a 1920-pixel-high screen that is 106 and 240 px after integer division.
                mFont = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 1024, 256, TextureOptions.BILINEAR, getAssets(), "christmas_1.ttf", screenHeight/18, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
                mFont1 = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 512, 256, TextureOptions.BILINEAR, getAssets(), "christmas_1.ttf", screenHeight / 8, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
            }else if(mstyle == 1 ) {
                mFont = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 1024, 256, TextureOptions.BILINEAR, getAssets(), "christmas_4.ttf", screenHeight/18, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
                mFont1 = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 512, 256, TextureOptions.BILINEAR, getAssets(), "christmas_4.ttf", screenHeight / 8, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
            }else if(mstyle == 2 ) {
                mFont = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 1024, 256, TextureOptions.BILINEAR, getAssets(), "christmas_5.ttf", screenHeight/18, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
                mFont1 = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 512, 256, TextureOptions.BILINEAR, getAssets(), "christmas_5.ttf", screenHeight / 8, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
            }else if(mstyle == 3 ) {
                mFont = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 1024, 256, TextureOptions.BILINEAR, getAssets(), "christmas_2.ttf", screenHeight/18, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
                mFont1 = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 512, 256, TextureOptions.BILINEAR, getAssets(), "christmas_2.ttf", screenHeight / 8, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
            }
            else {
                mFont = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 1024, 256, TextureOptions.BILINEAR, getAssets(), "christmas_3.ttf", screenHeight/18, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
                mFont1 = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 512, 256, TextureOptions.BILINEAR, getAssets(), "christmas_3.ttf", screenHeight / 8, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
            }
            // Both fonts must be loaded before any Text is built with them in LoadResources.
            mFont.load();
            mFont1.load();
        }

	}
	
	void LoadResources(boolean dispose){
        // dispose only detaches the scene children and nulls them, and unregisters the countdown
        // timer that the false branch registers again. Textures stay loaded so the false branch
        // can rebuild from the same regions.
        if(dispose){
            if(timerHandler != null){
                mScene.unregisterUpdateHandler(timerHandler);
                timerHandler=null;
            }
            if(spriteBkg_back != null){
                spriteBkg_back.detachSelf();
                spriteBkg_back=null;
            }
            if(sprite_shinelight1 != null){
                sprite_shinelight1.detachSelf();
                sprite_shinelight1=null;
            }
            if(sprite_shinelight2 != null){
                sprite_shinelight2.detachSelf();
                sprite_shinelight2=null;
            }
            if(sprite_black != null){
                sprite_black.detachSelf();
                sprite_black=null;
            }
            if(touchEffect != null){
                touchEffect.detachSelf();
                touchEffect=null;
            }
            if(pl1 != null){
                pl1.detachSelf();
                pl1=null;
            }
            if(pl2 != null){
                pl2.detachSelf();
                pl2=null;
            }
            if(pl3 != null){
                pl3.detachSelf();
                pl3=null;
            }
            if(pl4 != null){
                pl4.detachSelf();
                pl4=null;
            }

            if(sprite_tree != null){
                sprite_tree.detachSelf();
                sprite_tree=null;
            }
            if(sprite_tree_glow != null){
                sprite_tree_glow.detachSelf();
                sprite_tree_glow=null;
            }
            if(particlSnowflake != null){
                particlSnowflake.detachSelf();
                particlSnowflake=null;
            }
            if(mText != null){
                mText.detachSelf();
                mText=null;
            }
            if(mText1 != null){
                mText1.detachSelf();
                mText1=null;
            }

        }else{
            // Tree size: in portrait a 1080x1920 screen gives W 810 and H 1440; in landscape the
            // swapped halves are used, so 1920x1080 gives W 540 and H 960.
            if(screenWidth < screenHeight) {
                W = screenWidth * 0.75f;
                H = screenHeight * 0.75f;
            }
            else {
                W = screenHeight * 0.5f;
                H = screenWidth * 0.5f;
            }
            // Full-screen background image at z 0, drawn with normal alpha blending underneath
            // everything else.
            sprite_black = new Sprite(0, 0, screenWidth, screenHeight, regionBkg_back, getVertexBufferObjectManager());
            sprite_black.setZIndex(0);
            sprite_black.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
            mScene.attachChild(sprite_black);
            // The gradient sits at z 50, above the lights, tree and snow, and uses additive
            // blending (GL_ONE), so it tints the layers beneath instead of hiding them.
            spriteBkg_back = new Sprite(0, 0, screenWidth, screenHeight, backgroundGradientTextureRegion, getVertexBufferObjectManager());
            spriteBkg_back.setZIndex(50);
            spriteBkg_back.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);
            mScene.attachChild(spriteBkg_back);


            mCamera.setBoundsEnabled(true);
            // Horizontal bounds span the background sprite's width; the vertical bounds both equal
            // half the screen height.
            mCamera.setBounds(0, screenHeight / 2, sprite_black.getWidth(),screenHeight / 2);			//Bounds for the camera to stay within

            // Light systems cover the whole gradient area; the first three use the particle colour
            // preference and are rebuilt by the per-frame handler when it changes.
            pl1 = new ParticleLight(part_Q, 0, spriteBkg_back.getWidth() , spriteBkg_back.getHeight() , region_light1, getVertexBufferObjectManager(),pref_particle_color);
            pl1.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);
            pl1.setZIndex(20);
            mScene.attachChild(pl1);

            pl2 = new ParticleLight(part_Q, 0, spriteBkg_back.getWidth(), spriteBkg_back.getHeight() , region_light2, getVertexBufferObjectManager(),pref_particle_color);
            pl2.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);
            pl2.setZIndex(20);
            mScene.attachChild(pl2);

            pl3 = new ParticleLight(part_Q, 0, spriteBkg_back.getWidth() , spriteBkg_back.getHeight() , region_light3, getVertexBufferObjectManager(),pref_particle_color);
            pl3.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);
            pl3.setZIndex(20);
            mScene.attachChild(pl3);

            // The large lights are always white and ignore the particle colour preference.
            pl4 = new ParticleLight_Large(30, 0, spriteBkg_back.getWidth() , spriteBkg_back.getHeight() , region_shinelight, getVertexBufferObjectManager(),Color.WHITE);
            pl4.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);
            pl4.setZIndex(20);
            mScene.attachChild(pl4);

            // Fills text and text1 before the Text objects are created, so they start with the
            // current countdown.
            gettime();
            new LoopEntityModifier(new SequenceEntityModifier(new FadeOutModifier(0.25f), new FadeInModifier(0.25f)));

            // Large first line at 7 percent across and 12 percent down, with room for up to 1000
            // characters and wrapping at the screen width.
            mText = new Text(screenWidth*0.07f, screenHeight*0.12f, mFont1, text, 1000, new TextOptions(AutoWrap.LETTERS, screenWidth, HorizontalAlign.LEFT, 0), getVertexBufferObjectManager());
            // Channel values are divided by 256, so 255 becomes about 0.996 rather than exactly 1.
            mText.setColor((0 + Color.red(pref_text_color)) / 256f, (0 + Color.green(pref_text_color)) / 256f, (0 + Color.blue(pref_text_color)) / 256f);
            mhud.attachChild(mText);
            // The second line starts one eighth of the first line's height lower, at 20 percent
            // across.
            mText1 = new Text(screenWidth*0.2f, screenHeight*0.12f+(mText.getHeight()/8), mFont, text1, 1000, new TextOptions(AutoWrap.LETTERS, screenWidth, HorizontalAlign.CENTER, 0), getVertexBufferObjectManager());

            mText1.setColor((0 + Color.red(pref_text_color)) / 256f, (0 + Color.green(pref_text_color)) / 256f, (0 + Color.blue(pref_text_color)) / 256f);
            mhud.attachChild(mText1);


            // Repeats every second; if both texts have been dropped, it raises the text flag so
            // the per-frame handler rebuilds them, otherwise it pushes the latest strings into
            // them.
            timerHandler = new TimerHandler(1.0f, true, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    gettime();
                    if(mText == null && mText1 == null){
                        m_pref_text_color = true;
                    }else {
                        mText.setText(text);
                        mText1.setText(text1);
                    }
                }
            });
            mScene.registerUpdateHandler(timerHandler);

            // The touch shine at z 55 sits above the gradient so its colour is not tinted; it is
            // only created while touch is on.
            if (touch) {
                touchEffect = new TouchShine(screenWidth, regionTouchShine, getVertexBufferObjectManager(),pref_touch_color);
                touchEffect.setZIndex(55);
                mScene.attachChild(touchEffect);
            }

                if(isTree) {


                    // With W 810 and H 1440 on a 1080x1920 screen the tree starts at x 135 and y
                    // 960 - 1440 / 2.6 = about 406.
                    sprite_tree = new Sprite(screenWidth / 2 - (W/2), screenHeight / 2 - (H / 2.6f), W, H, region_tree, getVertexBufferObjectManager());
                    sprite_tree.setZIndex(20);
                    sprite_tree.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    mScene.attachChild(sprite_tree);

                    // Glow overlay whose alpha pulses between 0 and 1
                    sprite_tree_glow = new Sprite(screenWidth / 2 - (sprite_tree.getWidth() / 2), screenHeight / 2 - (sprite_tree.getHeight() / 2.6f), W, H, region_tree_glow, getVertexBufferObjectManager()) {

                        boolean Isalpha = true;
                        float alpha = 0f;

                        @Override
                        protected void onManagedUpdate(final float pSecondsElapsed) {
                            // Alpha moves 0.02 per frame, not per second, so a full fade from 0 to
                            // 1 takes 50 frames and the pulse speed follows the frame rate.
                            if (Isalpha) {
                                alpha += 0.02f;
                                if (alpha >= 1f) {
                                    alpha = 1f;
                                    Isalpha = false;
                                }
                            } else {
                                alpha -= 0.02f;
                                if (alpha <= 0f) {
                                    alpha = 0f;
                                    Isalpha = true;
                                }
                            }
                            this.setAlpha(alpha);
                            super.onManagedUpdate(pSecondsElapsed);
                        }
                    };
                    sprite_tree_glow.setZIndex(21);
                    sprite_tree.setBlendingEnabled(true);
                    sprite_tree_glow.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                    mScene.attachChild(sprite_tree_glow);
                }


                // sprite_tree is read here, so this step relies on the tree block above having
                // run.
                if( mSnowOnOff) {
                    // The last two arguments come from the tree position: with the 1080x1920
                    // example they are 406.2 + 1440 * 0.0611 = about 494 and 135 + 810 * 0.447 =
                    // about 497.
                    particlSnowflake = new ParticleSnowflakes(0, spriteBkg_back.getWidth(), screenHeight , mSnowQuantity * 200, regionSnowflake, getVertexBufferObjectManager(), mSnowSpeed * 10, (screenHeight/2) -(H/2.6f )+ (sprite_tree.getHeight()*0.0611f ), (screenWidth/2) -(W/2f) +(sprite_tree.getWidth()*0.447f));
                    particlSnowflake.setZIndex(18);
                    mScene.attachChild(particlSnowflake);

                }


            // Children were attached out of z order, so sorting is needed before the z indices
            // take effect.
            mScene.sortChildren();
        }
	}

    // Days between today and 25 December of the current year
    public void gettime() {
        // Both calendars use the default time zone and the current date.
        Calendar cal1 = new GregorianCalendar();
        Calendar cal2 = new GregorianCalendar();
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");

        Date date = null;
        // Formatting today as ddMMyyyy and parsing it back drops the time of day, leaving
        // midnight, so the division below counts whole days.
        String dateInString = sdf.format(Calendar.getInstance().getTime());
        try {
            date = sdf.parse(dateInString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal1.setTime(date);
        try {
            // Builds midnight on 25 December of the same year, for example "25122019".
            date = sdf.parse("2512"+cal1.get(Calendar.YEAR));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal2.setTime(date);
        Date d1 = cal1.getTime();
        Date d2 = cal2.getTime();

        // The gap in milliseconds is divided by 86,400,000 with integer division; on 20 December
        // this gives 5, and because of Math.abs, 27 December gives 2.
        String textm = String.valueOf(Math.abs((d1.getTime() - d2.getTime()) / (24 * 60 * 60 * 1000)));
        // Writes the count to standard output on every call, which is once a second from the
        // timer.
        System.out.println("timer::::::::::::::::::::::::::::::::::::"+textm);

        // A zero result means today is 25 December.
        if (Math.abs((d1.getTime() - d2.getTime()) / (24 * 60 * 60 * 1000)) == 0) {
            if(mfontload) {
                text = "Merry";
                text1 = "Christmas";
                if (mFont1 != null && mFont1 != mFont) {
                    mFont1.unload();
                    mFont1 = null;
                }
                // On the day itself both lines share the small font: the large font is released,
                // unless an earlier swap already made it the small one, and mFont1 then points at
                // the same object as mFont.
                mFont1 = mFont;
                mfontload = false;
            }
        } else {
            // Any other day shows the number of days with the fixed caption.
            text = textm;
            text1 = "days to go";
        }
    }

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {

		// The anonymous FPSLogger overrides onUpdate without calling super, so it acts only as a
		// per-frame hook that applies changes flagged by the preference listener.
		mEngine.registerUpdateHandler(new FPSLogger()
        {
            @Override
            public void onUpdate(final float pSecondsElapsed)
            {
				// Touch rebuild: drops the old shine and creates a new one with the current colour
				// only while touch is on, so turning touch off leaves none.
				if(m_pref_touch_color){
					if(touchEffect != null){
						touchEffect.detachSelf();
						touchEffect=null;
					}
					if(touch){
						touchEffect = new TouchShine(screenWidth, regionTouchShine, getVertexBufferObjectManager(),pref_touch_color);
						touchEffect.setZIndex(55);
						mScene.attachChild(touchEffect);
					}

					mScene.sortChildren();
					m_pref_touch_color=false;
				}

				// The three small light systems are recreated rather than recoloured, so a colour
				// or intensity change also restarts their particles.
				if(m_pref_particle_color){
					if(pl1 != null){
                        pl1.detachSelf();
                        pl1=null;
                    }
					if(pl2 != null){
                        pl2.detachSelf();
                        pl2=null;
                    }
					if(pl3 != null){
                        pl3.detachSelf();
                        pl3=null;
                    }
					// Same sizes, blending and z index as in LoadResources, so a rebuilt system
					// lines up with the rest of the scene.
					pl1 = new ParticleLight(part_Q, 0, spriteBkg_back.getWidth() , spriteBkg_back.getHeight() , region_light1, getVertexBufferObjectManager(),pref_particle_color);
					pl1.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);
					pl1.setZIndex(20);
					mScene.attachChild(pl1);

					pl2 = new ParticleLight(part_Q, 0, spriteBkg_back.getWidth() , spriteBkg_back.getHeight() , region_light2, getVertexBufferObjectManager(),pref_particle_color);
					pl2.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);
					pl2.setZIndex(20);
					mScene.attachChild(pl2);

					pl3 = new ParticleLight(part_Q, 0, spriteBkg_back.getWidth() , spriteBkg_back.getHeight() , region_light3, getVertexBufferObjectManager(),pref_particle_color);
					pl3.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);
					pl3.setZIndex(20);
					mScene.attachChild(pl3);

					mScene.sortChildren();
					m_pref_particle_color=false;
				}

                // Text rebuild: also runs after a font style change, because font_load replaced
                // the fonts the old Text objects were built with.
                if(m_pref_text_color){

                    if (mText != null) {
                        mText.detachSelf();
                        mText = null;
                    }

                    if (mText1 != null){
                        mText1.detachSelf();
                        mText1 = null;
                    }
                    // The old timer is removed before a new one is registered, so only one timer
                    // updates the texts at a time.
                    mScene.unregisterUpdateHandler(timerHandler);
                    if(timerHandler != null){
                        timerHandler.reset();
                        timerHandler =null;
                    }
                    // Re-enabling the swap lets gettime reassign the Christmas-day fonts after
                    // font_load has created new ones.
                    mfontload=true;
                    gettime();

                    new LoopEntityModifier(new SequenceEntityModifier(new FadeOutModifier(0.25f), new FadeInModifier(0.25f)));


                    // Positions, sizes and colours match the texts built in LoadResources.
                    mText = new Text(screenWidth*0.07f, screenHeight*0.12f, mFont1, text, 1000, new TextOptions(AutoWrap.LETTERS, screenWidth, HorizontalAlign.LEFT, 0), getVertexBufferObjectManager());
                    mText.setColor((0 + Color.red(pref_text_color)) / 256f, (0 + Color.green(pref_text_color)) / 256f, (0 + Color.blue(pref_text_color)) / 256f);
                    mhud.attachChild(mText);
                    mText1 = new Text(screenWidth*0.2f, screenHeight*0.12f + (mText.getHeight() / 8), mFont, text1, 1000, new TextOptions(AutoWrap.LETTERS, screenWidth, HorizontalAlign.CENTER, 0), getVertexBufferObjectManager());
                    mText1.setColor((0 + Color.red(pref_text_color)) / 256f, (0 + Color.green(pref_text_color)) / 256f, (0 + Color.blue(pref_text_color)) / 256f);
                    mhud.attachChild(mText1);


                    timerHandler = new TimerHandler(1.0f, true, new ITimerCallback() {
                        @Override
                        public void onTimePassed(final TimerHandler pTimerHandler) {
                            gettime();
                            if(mText == null && mText1 == null){
                                m_pref_text_color = true;
                            }
                            else {
                                mText.setText(text);
                                mText1.setText(text1);
                            }
                        }
                    });

                    mScene.registerUpdateHandler(timerHandler);

                    // Cleared last, after the new texts and timer are in place.
                    m_pref_text_color=false;
                }

            }

            @Override
            public void reset()
            {
			}
		});

		// The scene is created after the per-frame handler is registered; the handler only touches
		// mScene when a flag is raised.
		mScene = new Scene();
		// Builds every entity from the textures loaded in onCreateResources.
		LoadResources(false);

		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}

    /**
     * Unloads both fonts and recreates them for the current mstyle with the same sizes and assets
     * as AtlasesLoad, then loads them; callers must rebuild any Text built with the old fonts.
     */
    public void font_load(){
        if(mFont != null) {
            mFont.unload();
            mFont = null;
        }
        if(mFont1 != null) {
            mFont1.unload();
            mFont1 = null;
        }

        if(mstyle == 0 ) {
            mFont = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 1024, 256, TextureOptions.BILINEAR, getAssets(), "christmas_1.ttf", screenHeight/18, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
            mFont1 = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 512, 256, TextureOptions.BILINEAR, getAssets(), "christmas_1.ttf", screenHeight / 8, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
        }else if(mstyle == 1 ) {
            mFont = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 1024, 256, TextureOptions.BILINEAR, getAssets(), "christmas_4.ttf", screenHeight/18, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
            mFont1 = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 512, 256, TextureOptions.BILINEAR, getAssets(), "christmas_4.ttf", screenHeight / 8, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
        }else if(mstyle == 2 ) {
            mFont = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 1024, 256, TextureOptions.BILINEAR, getAssets(), "christmas_5.ttf", screenHeight/18, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
            mFont1 = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 512, 256, TextureOptions.BILINEAR, getAssets(), "christmas_5.ttf", screenHeight / 8, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
        }else if(mstyle == 3 ) {
            mFont = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 1024, 256, TextureOptions.BILINEAR, getAssets(), "christmas_2.ttf", screenHeight/18, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
            mFont1 = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 512, 256, TextureOptions.BILINEAR, getAssets(), "christmas_2.ttf", screenHeight / 8, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
        }
        else {
            mFont = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 1024, 256, TextureOptions.BILINEAR, getAssets(), "christmas_3.ttf", screenHeight/18, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
            mFont1 = FontFactory.createFromAsset(mEngine.getFontManager(), mEngine.getTextureManager(), 512, 256, TextureOptions.BILINEAR, getAssets(), "christmas_3.ttf", screenHeight / 8, true, org.andengine.util.color.Color.WHITE_ARGB_PACKED_INT);
        }
        mFont.load();
        mFont1.load();
    }


    @Override
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
		// Entities are rebuilt only when the size really changes, such as on rotation, so the tree
		// and texts are laid out for the new dimensions; fonts and textures keep their load-time
		// sizes.
		if(screenWidth != pWidth || screenHeight != pHeight){
			screenWidth=pWidth;
			screenHeight=pHeight;
			
			// Detaches and drops the old entities first, so the rebuild does not stack a second
			// set on top.
			LoadResources(true);
			LoadResources(false);
		}
		
		// The camera view follows the new surface and is recentred, which undoes any panning.
		mCamera.setSurfaceSize(0,0,pWidth, pHeight);
        mCamera.setCenter(screenWidth/2, screenHeight/2);
		mhud.setPosition(0, 0);

        super.onSurfaceChanged(pGLState, pWidth, pHeight);
    }
	
	@Override
	public void onPopulateScene(Scene pScene,IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// Nothing to do here, since the scene is already fully built in onCreateScene.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences prefs, final String key) {
        // The key argument is ignored: every preference is re-read and compared with the current
        // field, so only values that actually changed trigger work.
        int mp_back = Integer.parseInt((prefs.getString("backPref", "15")));
        int mp_part_Q = prefs.getInt("intensity", 50);
        boolean mp_scr = prefs.getBoolean("scroll", true);
        boolean mp_touch = prefs.getBoolean("TouchOnOffPref", true);
        int mp_p_color = prefs.getInt("paricle_color", Color.WHITE);
        int mp_tou_color = prefs.getInt("touch_color", Color.WHITE);
        int mp_text = Integer.parseInt(prefs.getString("StylePref", "1"));
        int mp_text_color = prefs.getInt("text_color",pref_text_color);
        int mp_treeNo = Integer.parseInt(prefs.getString("treePref", "0"));
        boolean mp_snow_bool = prefs.getBoolean("snowOnOffPref", true);
        int mp_snow = Integer.parseInt(prefs.getString("SnowPref", "1"));
        int mp_snowq= Integer.parseInt(prefs.getString("SnowQPref", "1"));

        // The update thread holds the engine lock while it updates and draws, so the fonts,
        // textures and scene children below are replaced between two frames.
        mEngine.getEngineLock().lock();

        // A new font style reloads the fonts right away, and the texts are rebuilt by the
        // per-frame handler.
        if(mstyle != mp_text ) {
            mstyle = mp_text;
            font_load();
            m_pref_text_color = true;
        }
        if (pref_text_color != mp_text_color){
            pref_text_color = mp_text_color;
            m_pref_text_color = true;
        }

        // The new gradient is drawn into the existing atlas9 after clearing its old source,
        // instead of allocating a new atlas.
        if(mback != mp_back)
        {
            mback = mp_back;
            if(atlas9 != null) {
                atlas9.clearTextureAtlasSources();
            }

            if (mback == 0){
                from = from_color1;
                to = to_color1;
            }
            else if (mback == 1){
                from = from_color2;
                to = to_color2;
            }
            else if (mback == 2){
                from = from_color3;
                to = to_color3;
            }
            else if (mback == 3){
                from = from_color4;
                to = to_color4;
            }
            else if (mback == 4){
                from = from_color5;
                to = to_color5;
            }
            else if (mback == 5){
                from = from_color6;
                to = to_color6;
            }
            else if (mback == 6){
                from = from_color7;
                to = to_color7;
            }
            else if (mback == 7){
                from = from_color8;
                to = to_color8;
            }
            else if (mback == 8){
                from = from_color9;
                to = to_color9;
            }
            else if (mback == 9){
                from = from_color10;
                to = to_color10;
            }
            else if (mback == 10){
                from = from_color11;
                to = to_color11;
            }
            else if (mback == 11){
                from = from_color12;
                to = to_color12;
            }
            else if (mback == 12){
                from = from_color13;
                to = to_color13;
            }
            else if (mback == 13){
                from = from_color14;
                to = to_color14;
            }
            else if (mback == 14){
                from = from_color15;
                to = to_color15;
            }
            else if (mback == 15){
                from = from_color16;
                to = to_color16;
            }
            else {
                from = from_color17;
                to = to_color17;
            }

            final IBitmapTextureAtlasSource emptyBitmapTextureAtlasSource = new EmptyBitmapTextureAtlasSource(2, 512);
            final IBitmapTextureAtlasSource decoratedTextureAtlasSource = new LinearGradientFillBitmapTextureAtlasSourceDecorator(emptyBitmapTextureAtlasSource,
                    new RectangleBitmapTextureAtlasSourceDecoratorShape(), from, to, LinearGradientFillBitmapTextureAtlasSourceDecorator.LinearGradientDirection.BOTTOM_TO_TOP);
            this.backgroundGradientTextureRegion = TextureRegionFactory.createFromSource(atlas9, decoratedTextureAtlasSource, 0, 0);
            atlas9.load();

        }

		// Particle colour and intensity share one flag, since both need the three light systems
		// recreated.
		if(pref_particle_color != mp_p_color){
            pref_particle_color = mp_p_color;
			m_pref_particle_color=true;
        }

		if(pref_touch_color != mp_tou_color){
            pref_touch_color = mp_tou_color;
			m_pref_touch_color=true;
        }
		
		if(part_Q != mp_part_Q){
        part_Q = mp_part_Q;
			m_pref_particle_color=true;
        }
		
		// Only stored; _onTouch reads it on the next event.
		if(scroll != mp_scr){
        scroll = mp_scr;
        }
		
		// Toggling touch reuses the touch flag, so the handler either recreates or just removes
		// the shine.
		if(touch != mp_touch){
        touch = mp_touch;
			m_pref_touch_color=true;
        }
		
		// Tree change: clears both tree atlases, detaches the old sprites, then loads the new
		// images and builds new sprites with the stored W and H.
		if(treeNoSelect != mp_treeNo){
            treeNoSelect = mp_treeNo;
            if(atlas_tree != null) {
                atlas_tree.clearTextureAtlasSources();
            }
            if(atlas_tree_glow != null){
                atlas_tree_glow.clearTextureAtlasSources();
            }
            if(sprite_tree != null){
                sprite_tree.detachSelf();
                sprite_tree=null;
            }
            if(sprite_tree_glow != null){
                sprite_tree_glow.detachSelf();
                sprite_tree_glow=null;
            }
            if(isTree) {
                if (treeNoSelect == 0) {
                    region_tree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_tree, this, "tree_1.png", 0, 0);
                    region_tree_glow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_tree_glow, this, "tree_1_glow.png", 0, 0);
                } else if (treeNoSelect == 1) {
                    region_tree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_tree, this, "tree_2.png", 0, 0);
                    region_tree_glow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_tree_glow, this, "tree_2_glow.png", 0, 0);

                } else if (treeNoSelect == 2) {
                    region_tree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_tree, this, "tree_3.png", 0, 0);
                    region_tree_glow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_tree_glow, this, "tree_3_glow.png", 0, 0);

                } else {
                    region_tree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_tree, this, "tree_4.png", 0, 0);
                    region_tree_glow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_tree_glow, this, "tree_4_glow.png", 0, 0);

                }
                atlas_tree.load();
                atlas_tree_glow.load();
                // Same position formula as in LoadResources, using the W and H from the last
                // layout.
                sprite_tree = new Sprite(screenWidth / 2 - (W / 2), screenHeight / 2 - (H / 2.6f), W, H, region_tree, getVertexBufferObjectManager());
                sprite_tree.setZIndex(20);
                mScene.attachChild(sprite_tree);

                // Glow overlay whose alpha pulses between 0 and 1
                sprite_tree_glow = new Sprite(screenWidth / 2 - (sprite_tree.getWidth() / 2), screenHeight / 2 - (sprite_tree.getHeight() / 2.6f), W, H, region_tree_glow, getVertexBufferObjectManager()) {

                    boolean Isalpha = true;
                    float alpha = 0f;

                    @Override
                    protected void onManagedUpdate(final float pSecondsElapsed) {
                        if (Isalpha) {
                            alpha += 0.02f;
                            if (alpha >= 1f) {
                                alpha = 1f;
                                Isalpha = false;
                            }
                        } else {
                            alpha -= 0.02f;
                            if (alpha <= 0f) {
                                alpha = 0f;
                                Isalpha = true;
                            }
                        }
                        this.setAlpha(alpha);
                        super.onManagedUpdate(pSecondsElapsed);
                    }
                };
                sprite_tree_glow.setZIndex(21);
                sprite_tree.setBlendingEnabled(true);
                sprite_tree_glow.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                mScene.attachChild(sprite_tree_glow);
                mScene.sortChildren();
            }
		}

        // Any change to the snow switch, type or quantity rebuilds the snow system and reloads its
        // texture.
        if (mSnowOnOff != mp_snow_bool || mSnowType != mp_snow || mSnowQuantity != mp_snowq) {
            mSnowOnOff = mp_snow_bool;
            mSnowType = mp_snow;
            mSnowQuantity = mp_snowq;

            if(particlSnowflake != null){
                particlSnowflake.detachSelf();
                particlSnowflake=null;
            }

            if(atlassnow != null) {
                atlassnow.clearTextureAtlasSources();
            }
            // Here type 0 picks particle2.png, 1 picks particle1.png, and any other value
            // fire.png.
            if(mSnowType == 0)
                regionSnowflake = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlassnow, this, "particle2.png", 0, 0);
            else if(mSnowType == 1)
                regionSnowflake = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlassnow, this, "particle1.png", 0, 0);
            else
                regionSnowflake = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlassnow, this, "fire.png", 0, 0);


            atlassnow.load();

            if(mSnowOnOff) {
                // Reads sprite_tree for the last two arguments, so this step needs a tree sprite
                // to be present.
                particlSnowflake = new ParticleSnowflakes(0, spriteBkg_back.getWidth(), screenHeight , mSnowQuantity * 200, regionSnowflake, getVertexBufferObjectManager(), mSnowSpeed * 10, (screenHeight/2) -(H/2.6f )+ (sprite_tree.getHeight()*0.0611f ), (screenWidth/2) -(W/2f) +(sprite_tree.getWidth()*0.447f));
                particlSnowflake.setZIndex(18);
                mScene.attachChild(particlSnowflake);
            }
            // Sorting is needed so the new snow system takes its z index 18 among the existing
            // children.
            mScene.sortChildren();
        }
        // Releases the engine lock taken above so the update thread can continue.
        mEngine.getEngineLock().unlock();
    }
}
