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

/**
 * Banners: shown, hidden, back 30 s after a close, not forced back by banner 2's word;
 * banner 2 has no placement.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerOneFollowsTheLastWordAndBannerTwoShowsNothing() throws Exception {
        start(config("AD_9", "100"));
        BusinessAd ad = BusinessAd.getInstance();
        List<String> banner = List.of("BANNER 1000004937");
        ad.showBannerAd();
        idle();
        assertEquals(banner, visibleAds());
        ad.setBannerShow(false);
        idle();
        assertEquals(List.of(), visibleAds());
        ad.setBannerShow(true);
        idle();
        assertEquals(banner, visibleAds());
        close("BANNER 1000004937");
        // Closing drops the dialog, and the banner must stay away for 29 s of looper time before
        // coming back at the 30th second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(List.of(), visibleAds());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(banner, visibleAds());

        ad.setBannerShow(false);
        ad.setBannerShow2(true);
        ad.forceBannerShow();
        idle();
        // With banner 1 turned off, forceBannerShow does not bring it back because banner 2 is
        // flagged.
        assertEquals(List.of(), visibleAds());

        ad.showBannerAd2();
        idle();
        assertEquals(List.of(), visibleAds());
        // Only the first show and the show after the 30 s wait are logged, because
        // setBannerShow(true) re-shows the hidden dialog without a new show.
        assertEquals(2, shows().size());
    }
}
