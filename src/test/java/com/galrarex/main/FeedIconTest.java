/*
 * Checks that a closed feed icon comes back 45 s later on the main looper's clock when AD_7 is at
 * 100.
 */
package com.galrarex.main;

import static com.galrarex.main.GameEntry.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The feed icon: back 45 s after a close when the AD_7 roll passes. */
@RunWith(RobolectricTestRunner.class)
public class FeedIconTest {

    @Test
    public void aClosedIconIsBackFortyFiveSecondsLater() throws Exception {
        start(config("AD_7", "100"));
        BusinessAd.getInstance().showFeedIcon();
        idle();
        close("FEED 1000004939");
        // The screen must still be empty after 44 s, and the 45th second brings the icon back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(44));
        assertEquals(List.of(), visibleAds());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("FEED 1000004939"), visibleAds());
    }
}
