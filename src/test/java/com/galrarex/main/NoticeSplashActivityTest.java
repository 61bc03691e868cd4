/*
 * Checks the three paths of the notice screen. On a normal device it opens GameSplashActivity once
 * its animation has run at least 2.5 s. An instance that is not the task root finishes at once,
 * and an emulator fingerprint brings up the abnormal-device dialog, whose button kills the
 * process.
 */
package com.galrarex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class NoticeSplashActivityTest {

    /**
     * Advances the main looper's clock by this many milliseconds, running each task that falls due
     * along the way.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void opensTheGameMainActivityAfterTwoAndAHalfSeconds() {
        // Stops before visible(), so the animation has not run and nothing has been started yet.
        ActivityController<NoticeSplashActivity> controller =
                Robolectric.buildActivity(NoticeSplashActivity.class).create().start().resume();
        NoticeSplashActivity notice = controller.get();
        assertNull(shadowOf(notice).getNextStartedActivity());
        // Once the screen is drawn, Robolectric's frames move the clock through the animation.
        long shown = SystemClock.uptimeMillis();
        controller.visible();
        // visible() returns only after the frames have run, so at least 2500 ms of uptime must
        // have passed.
        assertTrue(SystemClock.uptimeMillis() - shown >= 2500);
        assertEquals(GameSplashActivity.class.getName(),
                shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(notice.isFinishing());
    }

    @Test
    public void anInstanceThatIsNotTheTaskRootFinishesAtOnce() {
        ActivityController<NoticeSplashActivity> controller = Robolectric.buildActivity(NoticeSplashActivity.class);
        // The flag must be set before create(), because the activity finishes during create.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();
        assertTrue(controller.get().isFinishing());
        // Three seconds passes the 2.5 s wait, so a start would be seen by now if one had been
        // made.
        wait(3000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void anEmulatorGetsTheDialogAndNoGame() {
        // A fingerprint starting with generic makes YdCheckUtils.Check return true.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:userdebug/dev-keys");
        NoticeSplashActivity notice = Robolectric.buildActivity(NoticeSplashActivity.class).setup().get();
        // Waits just past 2500 ms, by which time the dialog must be up.
        wait(2600);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("异常设备", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idleFor(0) runs whatever the click posted without moving the clock.
        wait(0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(notice).getNextStartedActivity());
    }
}
