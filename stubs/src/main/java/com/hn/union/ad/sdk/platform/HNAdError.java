package com.hn.union.ad.sdk.platform;

/** Stand-in for the HN union ad SDK (no registry serves it): why an ad failed. */
public class HNAdError {
    private final String message;

    public HNAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "HNAdError: " + message;
    }
}
