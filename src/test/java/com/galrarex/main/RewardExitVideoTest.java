/*
 * Checks the exit reward video that init loads even with no config: it shows, and after a close a
 * second show puts it on screen again, for two logged shows in all.
 */
package com.galrarex.main;

import static com.galrarex.main.GameEntry.*;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exit reward video that init creates and loads. */
@RunWith(RobolectricTestRunner.class)
public class RewardExitVideoTest {

    @Test
    public void theExitRewardVideoShowsAndIsLoadedAgainAfterTheClose() throws Exception {
        start(null);
        BusinessAd ad = BusinessAd.getInstance();
        ad.showRewardExitVideoAd();
        idle();
        close("REWARDVIDEO 1000004943");
        ad.showRewardExitVideoAd();
        idle();
        assertEquals(List.of("REWARDVIDEO 1000004943"), visibleAds());
        assertEquals(2, shows().size());
    }
}
