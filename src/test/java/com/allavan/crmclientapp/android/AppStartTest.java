/*
 * Launches the app through AppRunner, prints the class and visible texts of the screen it lands
 * on, and saves a screenshot to target/start.png. It then requires that screen to be MainActivity.
 */
package com.allavan.crmclientapp.android;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;

/** The README's start command: the app from its launcher to the main screen, printed and drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void startsOnTheMainScreen() throws Exception {
        AppRunner runner = new AppRunner();
        Activity screen = runner.launch();
        System.out.println("Activity: " + screen.getClass().getName());
        System.out.println("Texts: " + AppRunner.texts(screen));
        // The image is written before the assertion, so it exists even when the screen is the
        // wrong one.
        AppRunner.screenshot(screen, new File("target/start.png"));
        assertEquals(MainActivity.class, screen.getClass());
    }
}
