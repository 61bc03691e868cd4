/*
 * Checks the interstitial rules with AD_9 at 100 and AD_5 at 60. A second show is refused while
 * one is open, a show right after a close falls in the cool-down, and showInterstitialAd2 reports
 * to the caller's listener.
 */
package com.galrarex.main;

import static com.galrarex.main.GameEntry.*;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Interstitials: the AD_9 gate, one at a time, the AD_5 cool-down, a caller's listener. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void oneAtATimeThenTheCoolDownThenTheListenerHearsTheShow() throws Exception {
        start(config("AD_9", "100", "AD_5", "60"));
        BusinessAd ad = BusinessAd.getInstance();
        ad.showInterstitialAd(AdsParams.InterstitialAdID);
        idle();
        ad.showInterstitialAd(AdsParams.InterstitialAdID);
        idle();
        // The HNAd log holds a single show, so the second call was refused while the first ad was
        // open.
        assertEquals(List.of("show INTERSTITIAL 1000004941"), shows());
        close("INTERSTITIAL 1000004941");
        ad.showInterstitialAd(AdsParams.InterstitialAdID);
        idle();
        // No looper time passes after the close, so this show falls inside the 60 s cool-down from
        // AD_5.
        assertEquals(List.of(), visibleAds());
        Heard heard = new Heard();
        ad.showInterstitialAd2(AdsParams.InterstitialAd2ID, heard);
        idle();
        // The second placement still shows, despite the cool-down.
        assertEquals(List.of("INTERSTITIAL 1000004942"), visibleAds());
        assertEquals(List.of("show"), heard.events);
    }
}
