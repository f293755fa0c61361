/*
 * Checks the splash timing on the simulated clock. The splash shows full screen without an action
 * bar and with an interstitial ad created, then opens MainActivity and finishes after six seconds.
 * Closed early, it must open nothing.
 */
package com.talridor.eyes.color.changer.eyelense.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void showsFullScreenThenOpensMainActivityAfterSixSeconds() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        assertTrue((splash.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNull(splash.getActionBar());
        assertNotNull(splash.mInterstitialAd);

        // At five seconds nothing may have started yet and the splash must still be running.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The sixth second reaches the delay, so MainActivity starts and the splash finishes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void closingTheSplashEarlyOpensNothingLater() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        // The splash is backed out and destroyed before the delay ends. The pending start must
        // then not fire when the clock passes six seconds.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
