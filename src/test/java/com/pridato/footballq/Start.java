package com.pridato.footballq;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the app from Splash under Robolectric, prints the
 * screen that shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity screen = AppRunner.launchFromSplash();
        System.out.println(AppRunner.describe(screen));
        System.out.println("Screenshot: " + AppRunner.screenshot(screen, "target/start.png").getAbsolutePath());
    }
}
