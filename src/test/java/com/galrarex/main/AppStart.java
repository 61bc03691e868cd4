package com.galrarex.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start under Robolectric, its Android host here; not part of the plain test run:
 * mvn -B -ntp test -Dtest=AppStart
 * It finds the launcher activity through the manifest, then creates each activity that is started
 * in turn, letting the main looper's clock run through their waits, with the config file
 * stubs/custom-data.json. It prints the app's log and stays until the first timed ad has shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        System.setProperty("hn.customData", "stubs/custom-data.json");
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            System.out.println("start: " + next.getComponent().getClassName());
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            next = null;
            for (int second = 0; second < 10 && next == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
        // The timed ads run on a java.util.Timer, in real time.
        long end = System.currentTimeMillis() + (BusinessAd.getInstance().getTimingInsertTime(90) + 2) * 1000L;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
