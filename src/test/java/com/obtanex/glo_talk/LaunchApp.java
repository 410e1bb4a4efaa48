package com.obtanex.glo_talk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not a test (the default test run skips it): starts the activity the manifest names
 * MAIN/LAUNCHER, as a launcher would, and saves a picture of its screen to target/launch.png.
 * Run it with: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp-xhdpi")
public class LaunchApp {

    /**
     * NATIVE graphics mode makes draw() paint real pixels; without it the picture would stay
     * blank.
     */
    @Test
    public void launch() throws Exception {
        // The start screen is looked up in the manifest, so this follows whichever activity is
        // declared MAIN/LAUNCHER.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obtanex.glo_talk");
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();

        View screen = activity.getWindow().getDecorView();
        // At xhdpi, 2 pixels per dp, the 360dp by 900dp screen gives a picture of about 720 by
        // 1800 pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream does not create folders, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + start.getName() + "; its screen: target/launch.png");
    }
}
