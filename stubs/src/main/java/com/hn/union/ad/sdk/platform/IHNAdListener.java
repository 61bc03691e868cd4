package com.hn.union.ad.sdk.platform;

/** Stand-in for the HN union ad SDK (no registry serves it): an ad's callbacks. */
public interface IHNAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(HNAdError error);

    void onAdReward();
}
