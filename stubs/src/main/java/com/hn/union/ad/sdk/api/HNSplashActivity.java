package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the HN union ad SDK's splash screen (no registry serves the SDK): once created it
 * is the activity that HNSplashMgr shows the splash ad on.
 */
public class HNSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HNSplashMgr.getInstance().activity = this;
    }
}
