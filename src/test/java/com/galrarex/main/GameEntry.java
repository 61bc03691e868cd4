package com.galrarex.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.oo.YdActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Test helpers: the game entry started as the splash starts it, and the ads a viewer sees. */
final class GameEntry {

    /** The remote config text for the given pairs of event id and value. */
    static String config(String... pairs) {
        List<String> events = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            events.add("{\"eventId\":\"" + pairs[i] + "\",\"eventValue\":\"" + pairs[i + 1] + "\"}");
        }
        return "{\"customEvents\":[" + String.join(",", events) + "]}";
    }

    /** Starts com.oo.YdActivity, and so BusinessAd.init, with this config text (null: none). */
    static void start(String customData) throws IOException {
        if (customData == null) {
            System.clearProperty("hn.customData");
        } else {
            File file = File.createTempFile("custom-data", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), customData.getBytes(StandardCharsets.UTF_8));
            System.setProperty("hn.customData", file.getPath());
        }
        Robolectric.buildActivity(YdActivity.class).setup();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The titles ("TYPE placement") of the ads on screen now. */
    static List<String> visibleAds() {
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).distinct()
                .map(GameEntry::title).collect(Collectors.toList());
    }

    /** Every ad shown so far, in order. */
    static List<String> shows() {
        return messages("HNAd");
    }

    static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The viewer closes the ad on screen with this title. */
    static void close(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && title.equals(title(dialog))) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(title + " is not on screen: " + visibleAds());
    }

    private static String title(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getTitle().toString();
    }

    /** A caller's listener that notes what it hears. */
    static class Heard implements IHNAdListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdReady() {
            events.add("ready");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClick() {
            events.add("click");
        }

        @Override
        public void onAdDismissed() {
            events.add("dismissed");
        }

        @Override
        public void onAdFailed(HNAdError error) {
            events.add("failed");
        }

        @Override
        public void onAdReward() {
            events.add("reward");
        }
    }
}
