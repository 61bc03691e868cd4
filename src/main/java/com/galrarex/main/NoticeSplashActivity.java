/*
 * Launch screen that shows a notice layout for 2.5 seconds, runs a device check, and then opens
 * the game activity named in the manifest meta-data. onCreate starts the timer. When the timer
 * ends, check runs, and startMainActivity reads and launches the game_main entry only if check
 * returned false. A flagged device gets a dialog instead, and its button ends the process. The
 * hasEnterGame flag keeps the launch to a single run.
 */
package com.galrarex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public class NoticeSplashActivity extends Activity {
    boolean hasEnterGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, another activity already sits below it,
        // so it closes instead of showing the notice again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(IdentifierGetter.getLayoutIdentifier(this, "activity_notice"));
        LinearLayout layout = findViewById(IdentifierGetter.getIDIdentifier(this, "activity_splash"));
        findViewById(IdentifierGetter.getIDIdentifier(this, "id_year_view"));
        // Opacity goes from 1.0 to 1.0, so nothing visible changes. The animation works only as a
        // 2500 ms timer, and its end callback drives the next step.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        alphaAnimation.setDuration(2500);
        layout.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A true result means the warning dialog is showing, so the game is not launched
                // and nothing here calls startMainActivity later.
                if (check(NoticeSplashActivity.this)) {
                    return;
                }
                startMainActivity();
            }
        });
    }

    public boolean check(final Context context) {
        if (YdCheckUtils.Check(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("异常设备");
            builder.setMessage("请使用正常设备登录!!!");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The button kills the app's own process, and it is the only button the dialog
                    // is given.
                    android.os.Process.killProcess(android.os.Process.myPid());    //获取PID
                }

            });
            builder.show();
            return true;
        }
        return false;
    }

    public void startMainActivity() {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Guards against launching twice. The flag is set only after
                            // startActivity and finish return without throwing, so a failed launch
                            // leaves it false.
                            if (hasEnterGame) {
                                return;
                            }
                            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(
                                    getPackageName(), PackageManager.GET_META_DATA);
                            if (applicationInfo == null) {
                                return;
                            }
                            // String.valueOf(Object) turns a missing game_main entry into the
                            // text "null", and the failed launch is caught below.
                            String activityName = String.valueOf(
                                    applicationInfo.metaData.getString("game_main"));
                            ComponentName componentName = new ComponentName(getPackageName(),
                                    activityName);
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.MAIN");
                            intent.addCategory("android.intent.category.LAUNCHER");
                            intent.setComponent(componentName);
                            startActivity(intent);
                            finish();
                            hasEnterGame = true;
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
        );
    }
}
