package com.hn.union.hnu.pub;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the HN union SDK's start, sign-in and remote config (no registry serves it, and
 * sign-in services are not rebuilt here). Login always succeeds; the remote config is the text of
 * the file that the system property hn.customData names. Answers are posted to the main looper.
 */
public class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate " + activity.getClass().getName());
    }

    public static void login(Activity activity, final IHNELoginResultListener listener) {
        post(() -> listener.onSuccess(new UserInfo()));
    }

    public static void requestCustomData(Activity activity, final IHNCustomListener listener) {
        String path = System.getProperty("hn.customData");
        try {
            if (path == null) {
                throw new IOException("system property hn.customData is not set");
            }
            final String customData = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            post(() -> listener.onSuccess(customData));
        } catch (IOException e) {
            post(() -> listener.onFail(e.toString()));
        }
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
