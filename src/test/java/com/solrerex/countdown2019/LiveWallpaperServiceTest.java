/*
 * Exercises the live wallpaper service under Robolectric on a 1080 x 1920 screen. Setup starts an
 * engine in the order the wallpaper picker uses, advances the main looper three seconds and keeps
 * the resulting scene. Tests then change values in the cityLiveWallpaper preference file and check
 * what they change: lights, touch shine, text, background gradient, tree and snow. They read the
 * service's fields and the atlas sources behind its sprites. Time passes only through run, so
 * every wait is an explicit looper advance.
 */
package com.solrerex.countdown2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.LinearGradientFillBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.LinearGradientFillBitmapTextureAtlasSourceDecorator.LinearGradientDirection;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LiveWallpaperServiceTest {
    private LiveWallpaperService service;
    private WallpaperService.Engine engine;
    private Scene scene;

    @Before
    public void startAsThePickerDoes() {
        // Follows the picker's order: create the engine, size its surface, then make it visible.
        // The three seconds of looper time let frames run and the particle systems emit before
        // anything is read.
        service = Robolectric.buildService(LiveWallpaperService.class).create().get();
        engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
        engine.onVisibilityChanged(true);
        run(3000);
        scene = service.getEngine().getScene();
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task due in that span; this
     * is what advances frames and timers.
     */
    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Names the image behind a region by the string form of the first source in its texture atlas,
     * such as gfx/tree_1.png.
     */
    private static String picture(ITextureRegion region) {
        return region.getTexture().getTextureAtlasSources().get(0).toString();
    }

    /**
     * The background sprite's texture source is a gradient fill decorator, so its two colours and
     * its direction can be read back.
     */
    private LinearGradientFillBitmapTextureAtlasSourceDecorator gradient() {
        return (LinearGradientFillBitmapTextureAtlasSourceDecorator) service.spriteBkg_back.getTextureRegion().getTexture().getTextureAtlasSources().get(0);
    }

    /**
     * Writes one value with the type it has; anything not a String or Integer is stored as a
     * boolean. It uses commit, not apply, so the write is done before the next line, and several
     * tests assert right after set without advancing the looper.
     */
    private void set(String key, Object value) {
        SharedPreferences.Editor editor = service.getSharedPreferences("cityLiveWallpaper", 0).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putBoolean(key, (Boolean) value);
        }
        editor.commit();
    }

    /**
     * Sends one event with the given action at (x, y), with down time, event time and meta state
     * all 0.
     */
    private void touch(int action, float x, float y) {
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Expected text is the absolute number of whole days between today and 25 December of this
     * year, so dates after Christmas count back to it. On 20 December it gives 5 days to go; on
     * the day itself it gives Merry Christmas.
     */
    private static String countdown() {
        LocalDate today = LocalDate.now();
        long days = Math.abs(ChronoUnit.DAYS.between(today, LocalDate.of(today.getYear(), 12, 25)));
        return days == 0 ? "Merry Christmas" : days + " days to go";
    }

    @Test
    public void startShowsTheWholeScene() {
        assertEquals("gfx/background.jpg", picture(service.sprite_black.getTextureRegion()));
        // The default background runs from dark red to black, bottom to top.
        assertEquals(Color.rgb(105, 0, 0), gradient().getFromColor());
        assertEquals(Color.rgb(0, 0, 0), gradient().getToColor());
        assertEquals(LinearGradientDirection.BOTTOM_TO_TOP, gradient().getLinearGradientDirection());
        for (Entity lights : new Entity[] {service.pl1, service.pl2, service.pl3, service.pl4}) {
            assertSame(scene, lights.getParent());
        }
        // After three seconds both the first and the large light systems have live particles.
        assertTrue(service.pl1.getParticlesAlive() > 0 && service.pl4.getParticlesAlive() > 0);
        assertEquals("gfx/tree_1.png", picture(service.sprite_tree.getTextureRegion()));
        assertEquals("gfx/tree_1_glow.png", picture(service.sprite_tree_glow.getTextureRegion()));
        // The glow alpha differs after 50 ms, so it changes frame by frame.
        float glow = service.sprite_tree_glow.getAlpha();
        run(50);
        assertNotEquals(glow, service.sprite_tree_glow.getAlpha(), 0.001f);

        assertSame(scene, service.particlSnowflake.getParent());
        assertTrue(service.particlSnowflake.getParticlesAlive() > 0);
        for (int i = 0; i < service.particlSnowflake.getParticlesAlive(); i++) {
            UncoloredSprite flake = service.particlSnowflake.getParticles()[i].getEntity();
            // Flakes start at the emitter point and only gain downward speed. No flake may be more
            // than 1 px above 960 - 1440/2.6 + 1440*0.0611, about 494.
            assertTrue(flake.getY() >= 960 - 1440 / 2.6f + 1440 * 0.0611f - 1);
        }
        // Children must be in z-index order, so the scene was sorted after everything was
        // attached.
        for (int i = 1; i < scene.getChildCount(); i++) {
            assertTrue(scene.getChildByIndex(i - 1).getZIndex() <= scene.getChildByIndex(i).getZIndex());
        }
        // The countdown text hangs from the camera HUD rather than the scene, so panning does not
        // move it.
        assertSame(service.getEngine().getCamera().getHUD(), service.mText.getParent());
        // The two text entities, joined by a space, must read as the expected countdown.
        assertEquals(countdown(), service.mText.getText() + " " + service.mText1.getText());
    }

    @Test
    public void countdownRefreshesEachSecond() {
        // A wrong value is replaced within one second, so the text is rewritten on a timer of at
        // most a second.
        service.mText.setText("0");
        run(1000);
        assertEquals(countdown(), service.mText.getText() + " " + service.mText1.getText());
    }

    @Test
    public void touchShinesPushesLightsAndSwipesPan() {
        touch(MotionEvent.ACTION_DOWN, 300, 700);
        Entity shine = service.touchEffect.getChildByIndex(0);
        // The shine is centred on the touch: a fifth of 1080 is 216, so it starts 108 px left of
        // and above the point.
        assertEquals(300 - 108, shine.getX(), 0.01);
        assertEquals(700 - 108, shine.getY(), 0.01);
        // Alpha falls by 2 per second, so after one second the shine has been removed.
        run(1000);
        assertEquals(0, service.touchEffect.getChildCount());

        set("scroll", false);
        Particle<UncoloredSprite> light = service.pl1.getParticles()[0];
        // With scroll off, a touch on a light leaves its scatter speed at 0. With scroll on, a
        // touch one pixel away sets it to 3.
        light.scater_speed_x = 0;
        touch(MotionEvent.ACTION_DOWN, light.getEntity().getX(), light.getEntity().getY());
        assertEquals(0, light.scater_speed_x, 0);
        set("scroll", true);
        touch(MotionEvent.ACTION_DOWN, light.getEntity().getX() + 1, light.getEntity().getY() + 1);
        assertEquals(3, light.scater_speed_x, 0);

        // Swipes pan the smooth camera, and each 5-second run lets it reach its target. The first
        // 100 px move leaves the centre at 810, and two more stop at 1080, so the pan is clamped;
        // y stays at 960, half the height.
        SmoothCamera camera = service.getEngine().getCamera();
        touch(MotionEvent.ACTION_DOWN, 600, 900);
        touch(MotionEvent.ACTION_MOVE, 500, 900);
        run(5000);
        assertEquals(810, camera.getCenterX(), 0.01);
        touch(MotionEvent.ACTION_MOVE, 400, 900);
        run(5000);
        touch(MotionEvent.ACTION_MOVE, 300, 900);
        run(5000);
        assertEquals(1080, camera.getCenterX(), 0.01);
        assertEquals(960, camera.getCenterY(), 0.01);
    }

    @Test
    public void lightAndTouchSettingsApplyWhileRunning() {
        // New light colour and intensity replace the light systems: the old one is detached, and
        // the new one has as many particles as the intensity. Red reads as 255/256 because
        // channels are divided by 256.
        ParticleLight before = service.pl1;
        set("paricle_color", Color.RED);
        set("intensity", 5);
        run(2000);
        assertNull(before.getParent());
        assertSame(scene, service.pl1.getParent());
        assertEquals(5, service.pl1.getParticles().length);
        assertEquals(255 / 256f, service.pl1.getParticles()[0].getEntity().getRed(), 0.001);
        assertEquals(0, service.pl1.getParticles()[0].getEntity().getGreen(), 0.001);

        set("touch_color", Color.GREEN);
        // The touch colour takes effect after a short run, and the next shine is pure green.
        run(50);
        touch(MotionEvent.ACTION_DOWN, 300, 700);
        assertEquals(0, service.touchEffect.getChildByIndex(0).getRed(), 0.001);
        assertEquals(255 / 256f, service.touchEffect.getChildByIndex(0).getGreen(), 0.001);

        // Turning touch off detaches the effect and sets the field to null.
        Touch shine = service.touchEffect;
        set("TouchOnOffPref", false);
        run(50);
        assertNull(service.touchEffect);
        assertNull(shine.getParent());
    }

    @Test
    public void textSettingsRebuildTheCountdown() {
        // Style 0 switches the text to mFont1, and the text colour tints mText1; the countdown
        // wording stays the same.
        Font font = service.mText.getFont();
        set("StylePref", "0");
        set("text_color", Color.BLUE);
        run(50);
        assertNotSame(font, service.mText.getFont());
        assertSame(service.mFont1, service.mText.getFont());
        assertEquals(255 / 256f, service.mText1.getBlue(), 0.001);
        assertEquals(0, service.mText1.getRed(), 0.001);
        assertEquals(countdown(), service.mText.getText() + " " + service.mText1.getText());
    }

    @Test
    public void eachBackgroundValueGivesItsColourPair() throws Exception {
        // Values 0 to 16 select colour pairs 1 to 17 by index plus one. 20 and -1 come last in the
        // list, so min caps them at pair 17. The pair fields are read by reflection and checked
        // with no looper step after the commit.
        String[] values = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "20", "-1"};
        for (int i = 0; i < values.length; i++) {
            set("backPref", values[i]);
            int pair = Math.min(i + 1, 17);
            // The value is the assertion message, so a failure names the setting.
            assertEquals(values[i], LiveWallpaperService.class.getDeclaredField("from_color" + pair).getInt(service), gradient().getFromColor());
            assertEquals(values[i], LiveWallpaperService.class.getDeclaredField("to_color" + pair).getInt(service), gradient().getToColor());
            assertEquals(LinearGradientDirection.BOTTOM_TO_TOP, gradient().getLinearGradientDirection());
        }
    }

    @Test
    public void eachTreeValueGivesItsTree() {
        // Values 0 to 3 pick tree_1 to tree_4 and 7 gives tree_4 as 3 does, each with its matching
        // glow image, right after the commit.
        String[][] trees = {{"1", "tree_2"}, {"2", "tree_3"}, {"3", "tree_4"}, {"0", "tree_1"}, {"7", "tree_4"}};
        for (String[] tree : trees) {
            set("treePref", tree[0]);
            assertSame(scene, service.sprite_tree.getParent());
            assertEquals("gfx/" + tree[1] + ".png", picture(service.sprite_tree.getTextureRegion()));
            assertEquals("gfx/" + tree[1] + "_glow.png", picture(service.sprite_tree_glow.getTextureRegion()));
        }
    }

    @Test
    public void treeChangeWaitsForTheFrameInProgress() throws Exception {
        // A second thread holds the engine lock as a frame in progress would, and the tree change
        // is made while it is held.
        Sprite tree = service.sprite_tree;
        CountDownLatch frameStarted = new CountDownLatch(1);
        CountDownLatch changed = new CountDownLatch(1);
        AtomicBoolean changedMidFrame = new AtomicBoolean();
        // Waits up to one second for the change. If set returned while the lock was held, the
        // latch would already be counted down and await would return true.
        Thread frame = new Thread(() -> {
            service.getEngine().getEngineLock().lock();
            frameStarted.countDown();
            try {
                changedMidFrame.set(changed.await(1, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            } finally {
                service.getEngine().getEngineLock().unlock();
            }
        });
        frame.start();
        // Ensures the lock is held before the preference changes.
        frameStarted.await();
        set("treePref", "2");
        changed.countDown();
        frame.join();
        // False means set blocked until the frame timed out and released the lock; the tree was
        // still replaced afterwards.
        assertFalse(changedMidFrame.get());
        assertNotSame(tree, service.sprite_tree);
    }

    @Test
    public void snowSettingsApplyWhileRunning() {
        // Snow off detaches the flakes and nulls the field. Turning it back on with type 2 and
        // amount 3 in one commit builds new flakes from gfx/fire.png with room for 600 particles.
        ParticleSnowflakes before = service.particlSnowflake;
        set("snowOnOffPref", false);
        assertNull(service.particlSnowflake);
        assertNull(before.getParent());

        service.getSharedPreferences("cityLiveWallpaper", 0).edit().putBoolean("snowOnOffPref", true)
                .putString("SnowPref", "2").putString("SnowQPref", "3").commit();
        assertSame(scene, service.particlSnowflake.getParent());
        assertEquals("gfx/fire.png", picture(service.regionSnowflake));
        assertEquals(600, service.particlSnowflake.getParticles().length);
    }

    @Test
    public void newSurfaceSizeLaysTheSceneOutAnew() {
        ParticleLight before = service.pl1;
        // A landscape 1920 x 1080 surface lays out again: the background fills the screen, and the
        // 540 x 960 tree is centred on x 960, so it starts at 690. The lights are rebuilt.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1920, 1080);
        assertEquals(1920, service.spriteBkg_back.getWidth(), 0);
        assertEquals(1080, service.spriteBkg_back.getHeight(), 0);
        assertEquals(540, service.sprite_tree.getWidth(), 0);
        assertEquals(960, service.sprite_tree.getHeight(), 0);
        assertEquals(960 - 270, service.sprite_tree.getX(), 0.01);
        assertNull(before.getParent());
        assertSame(scene, service.pl1.getParent());
    }
}
