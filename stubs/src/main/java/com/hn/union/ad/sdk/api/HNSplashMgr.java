package com.hn.union.ad.sdk.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Stand-in for the HN union ad SDK's splash manager (no registry serves the SDK, and an ad service
 * is not rebuilt here). The splash ad is ready and shown at once, dismissed after DISPLAY_MS; then
 * the entry class is started and the splash activity finishes.
 */
public class HNSplashMgr {
    private static final String TAG = "HNSplashMgr";
    private static final long DISPLAY_MS = 3000;
    private static final HNSplashMgr INSTANCE = new HNSplashMgr();

    HNSplashActivity activity;
    private IHNAdListener listener;
    private String entryClassName;

    public static HNSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IHNAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String name) {
        entryClassName = name;
    }

    public void showSplash(String id) {
        final HNSplashActivity splash = activity;
        final IHNAdListener shown = listener;
        final String entry = entryClassName;
        Log.i(TAG, "show SPLASH " + id);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(shown::onAdReady);
        main.post(shown::onAdShow);
        main.postDelayed(() -> {
            shown.onAdDismissed();
            if (entry != null) {
                splash.startActivity(new Intent().setClassName(splash, entry));
            }
            splash.finish();
        }, DISPLAY_MS);
    }
}
