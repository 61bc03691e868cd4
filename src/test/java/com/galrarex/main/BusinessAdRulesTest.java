/*
 * Checks BusinessAd's rate gates and timings directly against the static evnetMap, without
 * starting any activity. Each gate is a roll against its own AD_ entry, so rates 100 and 0 give
 * fixed results.
 */
package com.galrarex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The config rules; rates 0 and 100 make the rolls certain. */
@RunWith(RobolectricTestRunner.class)
public class BusinessAdRulesTest {
    private final BusinessAd ad = BusinessAd.getInstance();
    /**
     * This is the same static map that init fills, so writing to it sets the config that every
     * gate reads.
     */
    private final Map<String, String> config = BusinessAd.evnetMap;

    @Before
    public void noConfigYet() {
        config.clear();
    }

    /**
     * Runs one gate through five configs: empty, another key only, its key at 100, its key at 0,
     * and a non-number. Only the 100 case may pass.
     */
    private void assertGate(String key, BooleanSupplier gate) {
        config.clear();
        assertFalse(key + " with no config", gate.getAsBoolean());
        // A config holding only another key shows that the gate reads its own entry and not just
        // any entry.
        config.put("AD_X", "100");
        assertFalse(key + " missing", gate.getAsBoolean());
        config.put(key, "100");
        assertTrue(key + " at 100", gate.getAsBoolean());
        config.put(key, "0");
        assertFalse(key + " at 0", gate.getAsBoolean());
        config.put(key, "often");
        assertFalse(key + " not a number", gate.getAsBoolean());
    }

    @Test
    public void eachGateRollsItsOwnRate() {
        assertGate("AD_9", ad::isOpenAd);
        assertGate("AD_0", ad::isShowFullAd);
        // The full and interstitial gates share AD_0, and the open and back-full gates share AD_9.
        assertGate("AD_0", ad::isShowInterAd);
        assertGate("AD_4", ad::isShowInter2Ad);
        assertGate("AD_2", ad::isShowInter3Ad);
        assertGate("AD_1", ad::isShowTingingAd);
        assertGate("AD_6", ad::isShowFeedAd);
        assertGate("AD_7", ad::isShowFeedIconAd);
        assertGate("AD_9", ad::isShowBackFullAd);
        assertGate("AD_8", ad::isShowBackRewardAd);
    }

    @Test
    public void timesFallBackWhenTheirEntryIsMissing() {
        config.put("AD_9", "100");
        // Without AD_2 the insert time is the given fallback of 90, and without AD_5 the cool time
        // is 0.
        assertEquals(90, ad.getTimingInsertTime(90));
        assertEquals(0, ad.getTimingCoolTime());
        config.put("AD_2", "30");
        config.put("AD_5", "60");
        assertEquals(30, ad.getTimingInsertTime(90));
        assertEquals(60, ad.getTimingCoolTime());
    }
}
