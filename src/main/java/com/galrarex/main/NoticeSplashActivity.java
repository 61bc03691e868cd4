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
        // Only the root of its task continues. Any other instance finishes at once, so the notice
        // and game launch don't run twice.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(IdentifierGetter.getLayoutIndentifier(this, "activity_notice"));
        LinearLayout layout = (LinearLayout) findViewById(IdentifierGetter.getIDIndentifier(this, "activity_splash"));
        findViewById(IdentifierGetter.getIDIndentifier(this, "id_year_view"));
        // Alpha stays at 1.0, so this is only a 2.5 second timer. Its end runs the device check
        // and then launches the game.
        AlphaAnimation aa = new AlphaAnimation(1.0f, 1.0f);
        aa.setDuration(2500);
        layout.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (check(NoticeSplashActivity.this)) {
                    return;
                }
                startMainActivity();
            }
        });
    }

    /**
     * Returns true and shows a dialog when YdCheckUtils.Check flags the device. The game is then
     * not started from here, and confirming kills the process.
     */
    public boolean check(final Context context) {
        if (YdCheckUtils.Check(context)) {
            AlertDialog.Builder BeepDialog = new AlertDialog.Builder(context);
            BeepDialog.setTitle("异常设备");
            BeepDialog.setMessage("请使用正常设备登录!!!");
            BeepDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    android.os.Process.killProcess(android.os.Process.myPid());    //获取PID
                }

            });
            BeepDialog.show();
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
                            // Guards against a second launch. It is set only after startActivity
                            // returns, and any failure is just printed, which leaves this screen
                            // open.
                            if (hasEnterGame) {
                                return;
                            }
                            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(
                                    getPackageName(), PackageManager.GET_META_DATA);
                            if (applicationInfo == null) {
                                return;
                            }
                            // Holding the value as Object makes String.valueOf(Object) apply. A
                            // missing game_main entry becomes the text "null", and the failed
                            // launch is caught below.
                            Object object = applicationInfo.metaData.getString("game_main");
                            String activityName = String.valueOf(object);
                            ComponentName componetName = new ComponentName(getPackageName(),
                                    activityName);
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.MAIN");
                            intent.addCategory("android.intent.category.LAUNCHER");
                            intent.setComponent(componetName);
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
