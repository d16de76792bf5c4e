/*
 * Runs as a single JUnit method with no assertions: it walks through the app as a user would and
 * prints what it sees, for reading by hand. It builds the main activity from the package's launch
 * intent and lists the activity's buttons and banner and the latest toast. Then it starts the
 * wallpaper engine in the picker's order on a 1080 x 1920 surface and lets five seconds pass on
 * the main looper. Last, it prints the countdown, background, gradient, tree and particle counts.
 */
package com.solrerex.countdown2019;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.andengine.opengl.texture.atlas.bitmap.source.decorator.LinearGradientFillBitmapTextureAtlasSourceDecorator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as a user would: the launcher opens the main screen, then the
 * wallpaper picker starts the live wallpaper on a 1080 x 1920 screen. Prints what each shows.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // Using the launch intent goes through the manifest's launcher entry; the call returns
        // null if the package has none.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ChristmasCountdown main = Robolectric.buildActivity(ChristmasCountdown.class, launch).setup().get();
        // Runs queued main-looper work, such as the ad load, before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== Main screen: " + main.getTitle());
        print((ViewGroup) main.findViewById(R.id.adView).getParent());
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        // Same order as the picker: create, size the surface, show. The five seconds of looper
        // time let frames run before the scene is read.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        LinearGradientFillBitmapTextureAtlasSourceDecorator gradient = (LinearGradientFillBitmapTextureAtlasSourceDecorator)
                service.spriteBkg_back.getTextureRegion().getTexture().getTextureAtlasSources().get(0);
        System.out.println("== Live wallpaper, 1080 x 1920, after 5 s");
        System.out.println("countdown: " + service.mText.getText() + " " + service.mText1.getText());
        System.out.println("background: " + service.sprite_black.getTextureRegion().getTexture().getTextureAtlasSources().get(0));
        // Colours are masked to the low 24 bits, which drops the alpha byte and prints six hex
        // digits: rgb(105, 0, 0) gives #690000.
        System.out.println(String.format("gradient: #%06X to #%06X, %s", gradient.getFromColor() & 0xFFFFFF,
                gradient.getToColor() & 0xFFFFFF, gradient.getLinearGradientDirection()));
        System.out.println("tree: " + service.sprite_tree.getTextureRegion().getTexture().getTextureAtlasSources().get(0)
                + ", glow alpha " + service.sprite_tree_glow.getAlpha());
        System.out.println("lights alive: " + service.pl1.getParticlesAlive() + ", " + service.pl2.getParticlesAlive() + ", "
                + service.pl3.getParticlesAlive() + ", large " + service.pl4.getParticlesAlive());
        System.out.println("flakes alive: " + service.particlSnowflake.getParticlesAlive());
    }

    /**
     * Prints the banner's container in order, buttons by label and the ad view as (banner); other
     * views are skipped.
     */
    private static void print(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof Button) {
                System.out.println("[" + ((Button) view).getText() + "]");
            } else if (view instanceof AdView) {
                System.out.println("(banner)");
            }
        }
    }
}
