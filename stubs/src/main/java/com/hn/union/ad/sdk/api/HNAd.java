package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Stand-in for the HN union ad SDK's ad object (no registry serves the SDK, and an ad service is
 * not rebuilt here). An ad is shown as a plain dialog on the activity, titled with its type and
 * placement id, that the viewer closes with its button. Calls from other threads run on the main
 * thread, and every callback is posted to the main looper.
 */
public class HNAd {
    private static final String TAG = "HNAd";

    private final Activity activity;
    private final IHNAdListener listener;
    private final HNAdType type;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean ready;
    private AlertDialog dialog;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(final String id) {
        onMain(() -> {
            if (hasPlacement(id)) {
                makeReady();
            }
        });
    }

    /** Loads the ad first when it is not ready, then shows it in place of any dialog it showed before. */
    public void showAd(final String id) {
        onMain(() -> {
            if (!hasPlacement(id)) {
                return;
            }
            if (!ready) {
                makeReady();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(type + " " + id)
                    .setCancelable(false)
                    .setPositiveButton("关闭", (d, which) -> close())
                    .show();
            Log.i(TAG, "show " + type + " " + id);
            main.post(listener::onAdShow);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Hides or shows again the ad's dialog, with no callback. */
    public void setVisibility(final boolean visible) {
        onMain(() -> {
            if (dialog == null) {
                return;
            }
            if (visible) {
                dialog.show();
            } else {
                dialog.hide();
            }
        });
    }

    private boolean hasPlacement(String id) {
        if (id == null || id.isEmpty()) {
            main.post(() -> listener.onAdFailed(new HNAdError("no placement id for " + type)));
            return false;
        }
        return true;
    }

    private void makeReady() {
        ready = true;
        main.post(listener::onAdReady);
    }

    /** The viewer closed the ad: a full-screen ad must be loaded again before its next show. */
    private void close() {
        dialog = null;
        if (type == HNAdType.INTERSTITIAL || type == HNAdType.FULLVIDEO || type == HNAdType.REWARDVIDEO) {
            ready = false;
        }
        if (type == HNAdType.REWARDVIDEO) {
            main.post(listener::onAdReward);
        }
        main.post(listener::onAdDismissed);
    }

    private void onMain(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            main.post(work);
        }
    }
}
