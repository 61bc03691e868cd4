package com.hn.union.ad.sdk.api;

/** Stand-in for the HN union ad SDK (no registry serves it): the kinds of ad. */
public enum HNAdType {
    BANNER, FEED, FULLVIDEO, INTERSTITIAL, REWARDVIDEO
}
