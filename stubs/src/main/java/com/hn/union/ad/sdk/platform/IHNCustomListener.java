package com.hn.union.ad.sdk.platform;

/** Stand-in for the HN union SDK (no registry serves it): the answer to a remote config request. */
public interface IHNCustomListener {
    void onSuccess(String customData);

    void onFail(String errMsg);
}
