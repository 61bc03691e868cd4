package com.galrarex.main;

import static com.galrarex.main.GameEntry.config;
import static com.galrarex.main.GameEntry.idle;
import static com.galrarex.main.GameEntry.messages;
import static com.galrarex.main.GameEntry.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BusinessAd.init as the game entry starts it, and the config it loads. */
@RunWith(RobolectricTestRunner.class)
public class BusinessAdInitTest {

    @Before
    public void noConfigYet() {
        // evnetMap is static and outlives each test, so it is cleared before every start.
        BusinessAd.evnetMap.clear();
    }

    @Test
    public void initLogsInLoadsTheConfigAndStartsTheTimedAdsOnTheMainThread() throws Exception {
        start(config("AD_2", "1", "AD_9", "100"));
        assertTrue(BusinessAd.getInstance().getGameLogin());
        assertEquals(Map.of("AD_2", "1", "AD_9", "100"), BusinessAd.evnetMap);
        // The interval is logged in milliseconds, so AD_2 at 1 gives 1000.
        assertTrue(messages("galrarex").contains("InterCD: 1000"));
        // The timer fires off the main thread after 1 s, but the message only appears once idle()
        // runs the posted work.
        Thread.sleep(3000);
        assertFalse(messages("galrarex").contains("触发定时插屏/全屏"));
        idle();
        assertTrue(messages("galrarex").contains("触发定时插屏/全屏"));
    }

    @Test
    public void aZeroIntervalDoesNotStopTheConfigLoading() throws Exception {
        start(config("AD_2", "0", "AD_9", "100"));
        assertEquals(Map.of("AD_2", "0", "AD_9", "100"), BusinessAd.evnetMap);
    }

    @Test
    public void aMalformedConfigKeepsWhatWasReadAndStillStartsTheTimedAds() throws Exception {
        // The AD_9 entry has no eventValue, so parsing keeps only AD_2, and its 600 s interval is
        // logged as 600000 ms.
        start("{\"customEvents\":[{\"eventId\":\"AD_2\",\"eventValue\":\"600\"},{\"eventId\":\"AD_9\"}]}");
        assertEquals(Map.of("AD_2", "600"), BusinessAd.evnetMap);
        assertTrue(messages("galrarex").contains("InterCD: 600000"));
    }

    @Test
    public void withoutAConfigNothingIsLoadedAndNoTimedAdsStart() throws Exception {
        start(null);
        assertTrue(BusinessAd.evnetMap.isEmpty());
        assertFalse(messages("galrarex").stream().anyMatch(message -> message.startsWith("InterCD")));
    }
}
