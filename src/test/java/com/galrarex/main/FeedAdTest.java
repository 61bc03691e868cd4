/*
 * Shows both feed ads through BusinessAd and counts the visible dialogs to check how setFeedShow,
 * the hide calls and a reward video affect them.
 */
package com.galrarex.main;

import static com.galrarex.main.GameEntry.*;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feed ads: shown, hidden and dropped, built anew on the next show. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {

    @Test
    public void aHiddenFeedAdIsDroppedAndBuiltAnew() throws Exception {
        start(config("AD_9", "100"));
        BusinessAd ad = BusinessAd.getInstance();
        ad.showFeedAd(AdsParams.FeedAd1ID);
        ad.showFeedAd2(AdsParams.FeedAd1ID);
        idle();
        assertEquals(2, visibleAds().size());
        ad.setFeedShow(false);
        idle();
        // setFeedShow(false) hides one of the two feed ads and leaves the other on screen.
        assertEquals(1, visibleAds().size());
        ad.hideFreeAd();
        ad.hideFreeAd2();
        idle();
        assertEquals(List.of(), visibleAds());
        ad.showFeedAd(AdsParams.FeedAd1ID);
        ad.showFeedAd2(AdsParams.FeedAd1ID);
        idle();
        // There are four onAdReady lines, two per round of shows, so the hidden ads were dropped
        // and new ones loaded.
        assertEquals(4, messages("galrarex").stream().filter("feed onAdReady"::equals).count());
        assertEquals(2, visibleAds().size());

        ad.hideFreeAd2();
        ad.showFeedAd2(AdsParams.FeedAd1ID);
        // The reward video is not loaded yet, so this call only loads it, but it still hides the
        // feed shown just before.
        ad.showRewardVideoAd(new Heard());
        idle();
        assertEquals(List.of(), visibleAds());
    }
}
