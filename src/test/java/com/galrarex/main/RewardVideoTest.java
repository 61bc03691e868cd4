/*
 * Checks the reward video flow. The first call only loads the video and hides the feed ad on
 * screen, the second call shows it, and its close rewards the caller.
 */
package com.galrarex.main;

import static com.galrarex.main.GameEntry.*;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reward video: loaded on demand, shown over hidden feed ads, the caller hears it all. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @Test
    public void aLoadedRewardVideoHidesTheFeedAndRewardsTheCaller() throws Exception {
        start(config("AD_9", "100"));
        BusinessAd ad = BusinessAd.getInstance();
        ad.showFeedAd(AdsParams.FeedAd1ID);
        idle();
        Heard heard = new Heard();
        // The video is not loaded yet, so this call loads it and hides the feed ad, and nothing
        // shows.
        ad.showRewardVideoAd(heard);
        idle();
        assertEquals(List.of(), visibleAds());
        ad.showRewardVideoAd(heard);
        idle();
        assertEquals(List.of("REWARDVIDEO 1000004940"), visibleAds());
        close("REWARDVIDEO 1000004940");
        assertEquals(List.of("show", "reward", "dismissed"), heard.events);
    }
}
