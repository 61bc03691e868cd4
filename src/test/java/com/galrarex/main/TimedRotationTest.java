/*
 * Calls showTimingInsertAd four times with AD_1 and AD_9 at 100 and no AD_3. It expects two
 * interstitials, then a full video, then an interstitial again.
 */
package com.galrarex.main;

import static com.galrarex.main.GameEntry.*;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The timed rotation: AD_3 interstitials (2 when it is missing), then a full video. */
@RunWith(RobolectricTestRunner.class)
public class TimedRotationTest {

    @Test
    public void twoInterstitialsThenAFullVideoWhoseShowStartsTheCountAgain() throws Exception {
        start(config("AD_1", "100", "AD_9", "100"));
        BusinessAd ad = BusinessAd.getInstance();
        for (String expected : List.of("INTERSTITIAL 1000004942", "INTERSTITIAL 1000004942",
                "FULLVIDEO 1000004935", "INTERSTITIAL 1000004942")) {
            ad.showTimingInsertAd();
            idle();
            assertEquals(List.of(expected), visibleAds());
            // Each ad is closed before the next call, so the next call can show its own ad.
            close(expected);
        }
    }
}
