/*
 * Shows the start-up splash ad. onCreate registers a listener with the HNSplashMgr singleton,
 * names the activity class to hand over to, and then asks the manager to show the ad for
 * AdsParams.SplashID. Each listener callback only logs, so nothing in this class opens another
 * screen itself.
 */
package com.galrarex.main;

import android.os.Bundle;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.ad.sdk.api.HNSplashMgr;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class GameSplashActivity extends HNSplashActivity {
    private final static String TAG = GameSplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HNSplashMgr.getInstance().createSplash(new IHNAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(HNAdError error) {
                Log.i(TAG, "splash onAdFailed: " + error.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");

            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");

            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        });

        //设置广告dismiss后跳转的页面
        try {
            // Class.forName returns the same name it is given, but it throws first when that class
            // is not in the app. So the entry is set only when the class exists, and showSplash
            // still runs after a miss.
            HNSplashMgr.getInstance().setSplashEntryClsNm(Class.forName("com.oo.YdActivity").getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        showSplash();
    }

    private void showSplash() {
        //调用SDK展示开屏广告
        HNSplashMgr.getInstance().showSplash(AdsParams.SplashID);
    }


}
