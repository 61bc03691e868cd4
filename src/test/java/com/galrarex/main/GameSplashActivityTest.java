package com.galrarex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSplashActivityTest {

    @Test
    public void theSplashAdLeadsToTheGameEntry() {
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        // Five seconds of looper time passes the 3 s display, so the entry has been started by
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("com.oo.YdActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
