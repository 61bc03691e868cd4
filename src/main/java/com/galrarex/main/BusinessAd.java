/*
 * Wraps a mobile ad SDK for one host Activity as a process-wide singleton: init logs the user in,
 * builds an SDK ad object for each slot (interstitial, two banners, two feeds, feed icon, reward,
 * exit reward and full-screen video), starts some loads, and requests remote configuration. The
 * configuration arrives as eventId/eventValue pairs in evnetMap, and its AD_* keys drive most
 * decisions: percentage rolls that gate showing, the interstitial cool-down, and the period and
 * mix of timed ads. Each slot's SDK listener reloads or re-shows after dismissal and forwards
 * events to the caller listener stored in mFullListener, mRewardListener or mInsertListener. Once
 * the configuration is parsed, a Timer posts periodic ticks to the main thread that show
 * interstitials and then a full video. init has to run before any other call, because the ad
 * objects are built from mActivity and most show methods do nothing while the configuration map is
 * empty.
 */
package com.galrarex.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessAd {

    private static final String TAG = "galrarex";

    /**
     * Created eagerly when the class loads, and getInstance returns this one object, so all ad
     * state in the fields below is shared across the whole process.
     */
    private static final BusinessAd BUSINESS_AD = new BusinessAd();

    private BusinessAd() {
    }

    public static BusinessAd getInstance() {
        return BUSINESS_AD;
    }

    private Activity mActivity;
    private boolean bGameLogin = false;
    /**
     * Filled only by loadEventData from the remote configuration and empty until then; every AD_*
     * getter falls back to its default on an empty map. Values stay strings and are parsed again
     * on each read, so a bad value fails at the read, not at load time.
     */
    public static Map<String, String> evnetMap = new HashMap<>();
    private int fullShowAd = 0;
    private int rewardShowAd = 0;

    /**
     * Must be the first call, with the Activity that will host the ads, since every HNAd below is
     * built from mActivity. Login runs asynchronously, and slot setup and the configuration
     * request start immediately without waiting for it. The reward slot is created here but not
     * loaded; its first load comes from showRewardVideoAd or loadRewardVideoAd.
     */
    public void init(Activity activity) {
        mActivity = activity;

        // 执行初始化
        HNCUnionSDK.onMainActivityCreate(activity);

        HNCUnionSDK.login(this.mActivity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Set only on success and never cleared; on failure the flag stays false and no
                // retry is made.
                bGameLogin = true;
            }
            @Override
            public void onFailure(String s) {

            }
        });

        loadFeedIcon();

        loadInsert();
        loadFreeAd();
        loadBanner();
        loadBanner2();
        loadReward();
        loadFullAd();
        loadFullVideoAd();
        loadRewardExitVideoAd();

        loadEventData();
    }

    public boolean getGameLogin() {
        return bGameLogin;
    }

    private HNAd interstitialAd;
    private HNAd bannerAd;
    private HNAd bannerAd2;
    private boolean mBannerIsShow = false;
    private boolean mBannerIsShow2 = false;
    private HNAd feedAd;
    private HNAd feedAd2;
    // 激励
    private HNAd rewardVideoAd;
    // 全屏
    private HNAd fullVideoAd;
    // 退弹激励
    private HNAd rewardVideoExitAd;
    private HNAd feedIcon;

    /**
     * Time in epoch milliseconds of the last dismissal of a full video, reward, exit reward or
     * interstitial. The initial 0 means the first isCanPlayInsert check compares against the
     * epoch, so it passes for any realistic cool-down.
     */
    private long lastShowTime = 0;
    private boolean mFeedIsShow = true;
    /**
     * True from interstitial onAdShow until its onAdDismissed; both show methods for interstitials
     * refuse to start another one while it is set.
     */
    private boolean bShowInsert=false;
    /**
     * Called from the dismissal handlers of several slots, so the interstitial cool-down restarts
     * after any of those ads closes, not only after an interstitial.
     */
    public void setShowInsert() {
        lastShowTime = new Date().getTime();
    }

    /**
     * AD_5 holds the cool-down in seconds. Example: AD_5 = "30" gives 30000 ms; a dismissal 20000
     * ms ago returns false, one 31000 ms ago returns true. A missing or unparsable AD_5 gives 0,
     * so any elapsed time passes.
     */
    public boolean isCanPlayInsert() {
        long nowTime = new Date().getTime();
        long timeCDML = getTimingCoolTime() * 1000;
        return nowTime - lastShowTime > timeCDML;
    }

    /**
     * Builds a new feed-icon object on every call, with no null check and no loadAd; showing
     * happens only through showFeedIcon.
     */
    public void loadFeedIcon() {
        feedIcon = new HNAd(this.mActivity, new IHNAdListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "call FeedIcon onAdDismissed");
                // Runs 45 * 1000 = 45000 ms after dismissal on the main thread. The AD_7 roll is
                // made at that moment, so a failed roll leaves the icon hidden until something
                // else calls showFeedIcon.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (BusinessAd.getInstance().isShowFeedIconAd()) {
                            showFeedIcon();
                        }
                    }
                }, 45 * 1000);
            }

            @Override
            public void onAdFailed(HNAdError error) {
            }

            @Override
            public void onAdReward() {
            }
        }, HNAdType.FEED);
    }
    /**
     * Creates the full-video object only once, so its listener is registered once; loading is left
     * to loadFullVideoAd and to the reload after each dismissal.
     */
    public void loadFullAd() {
        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(mActivity, new IHNAdListener() {
                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                    // mFullListener is set only by showFullVideoAd2 and never cleared. The last
                    // caller therefore also receives events for later shows started by
                    // showFullVideoAd.
                    if (mFullListener!=null){
                        mFullListener.onAdReady();
                    }
                }
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    // Any full video that actually appears, including one from showFullVideoAd
                    // outside the timer, restarts the timed interstitial count.
                    showTimingInsertAdCount=0;
                    if (mFullListener!=null){
                        mFullListener.onAdShow();
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                    if (mFullListener!=null){
                        mFullListener.onAdClick();
                    }
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    if (fullVideoAd != null) {
                        // Reloading right after dismissal lets the next show find the ad ready,
                        // since both show methods check isReady before showing.
                        fullVideoAd.loadAd(AdsParams.FullAdID);
                    }
                    // The full video's dismissal starts the interstitial cool-down.
                    setShowInsert();
                    if (mFullListener!=null){
                        mFullListener.onAdDismissed();
                    }
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                    if (mFullListener!=null){
                        mFullListener.onAdFailed(error);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    if (mFullListener!=null){
                        mFullListener.onAdReward();
                    }
                }
            }, HNAdType.FULLVIDEO);
        }
    }

    /**
     * 加载全屏视频广告
     */
    public void loadFullVideoAd() {
        // Does nothing unless loadFullAd has already created the object.
        if (fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            fullVideoAd.loadAd(AdsParams.FullAdID);
        }
    }
    /**
     * Gated by a fresh AD_9 roll. When the ad is not ready, the request is dropped and a load is
     * started instead, so a later call can show it; nothing is queued.
     */
    public void showFullVideoAd() {
        if (!isOpenAd()){
            Log.i(TAG, "屏蔽广告...");
            return;
        }
        if (fullVideoAd != null) {
            if (fullVideoAd.isReady()) {
                Log.i(TAG, "展示全屏视频广告...");
                fullVideoAd.showAd(AdsParams.FullAdID);
            }
            else {
                Log.i(TAG, "full video ad is not ready");
                fullVideoAd.loadAd(AdsParams.FullAdID);
            }
        }
    }
    private IHNAdListener mFullListener;
    /**
     * Same gates as showFullVideoAd, but the listener is stored only when the ad is ready and
     * showAd is called; when not ready the listener is discarded and the previous mFullListener
     * stays in place.
     */
    public void showFullVideoAd2(IHNAdListener listener) {
        if (!isOpenAd()){
            Log.i(TAG, "屏蔽广告...");
            return;
        }
        if (fullVideoAd != null) {
            if (fullVideoAd.isReady()) {
                Log.i(TAG, "展示全屏视频广告...");
                mFullListener=listener;
                fullVideoAd.showAd(AdsParams.FullAdID);
            }
            else {
                Log.i(TAG, "full video ad is not ready");
                fullVideoAd.loadAd(AdsParams.FullAdID);
            }
        }
    }

    public void loadReward() {
        if (rewardVideoAd == null) {
            // Unlike the full-video listener, onAdReady and onAdClick are not forwarded, so the
            // caller sees only show, dismissal, failure and reward.
            rewardVideoAd = new HNAd(mActivity, new IHNAdListener() {
                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                    if (mRewardListener!=null){
                        mRewardListener.onAdShow();
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    if (rewardVideoAd != null) {
                        // Reloads after each dismissal so the next showRewardVideoAd can show
                        // immediately.
                        rewardVideoAd.loadAd(AdsParams.RewardID);
                    }
                    if (mRewardListener!=null){
                        mRewardListener.onAdDismissed();
                    }
                    // A reward video's dismissal also restarts the interstitial cool-down.
                    setShowInsert();
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                    if (mRewardListener!=null){
                        mRewardListener.onAdFailed(error);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    if (mRewardListener!=null){
                        mRewardListener.onAdReward();
                    }
                }
            }, HNAdType.REWARDVIDEO);
        }
    }
    /**
     * 加载激励广告
     */
    public void loadRewardVideoAd() {
        // Does nothing unless loadReward has already created the object.
        if (rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            rewardVideoAd.loadAd(AdsParams.RewardID);
        }
    }
    private IHNAdListener mRewardListener;
    /**
     * Has no isOpenAd gate, so reward videos are offered whatever AD_9 says. Both feed ads are
     * hidden and dropped first; the next showFeedAd or showFeedAd2 builds them anew.
     */
    public void showRewardVideoAd(IHNAdListener listener) {
        hideFreeAd();
        hideFreeAd2();
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                Log.i(TAG, "展示激励视频广告...");
                rewardVideoAd.showAd(AdsParams.RewardID);
            }
            else {
                Log.i(TAG, "reward video ad is not ready");
                rewardVideoAd.loadAd(AdsParams.RewardID);
            }
            // Replaced even when nothing was shown, so later callbacks of this slot, including
            // failures of the load started above, go to this listener.
            mRewardListener=listener;
        }
    }

    /**
     * Creates the exit-reward object once and then loads it on every call. Its dismissal handler
     * calls this method again, which skips creation and only reloads with RewardExitID.
     */
    public void loadRewardExitVideoAd() {
        if (rewardVideoExitAd == null) {
            rewardVideoExitAd = new HNAd(mActivity, new IHNAdListener() {
                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideoExit onAdReady");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideoExit onAdShow");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideoExit onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideoExit onAdDismissed");
                    // Re-enters loadRewardExitVideoAd; the object already exists, so this only
                    // starts the next load.
                    loadRewardExitVideoAd();
                    setShowInsert();
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideoExit onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideoExit onAdReward");
                }
            }, HNAdType.REWARDVIDEO);
        }
        if (rewardVideoExitAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            rewardVideoExitAd.loadAd(AdsParams.RewardExitID);
        }
    }
    /**
     * No isOpenAd gate and no caller listener: only the log lines and the reload-on-dismiss above
     * react to this ad.
     */
    public void showRewardExitVideoAd() {
        if (rewardVideoExitAd != null) {
            if (rewardVideoExitAd.isReady())
            {
                Log.i(TAG, "展示退弹激励视频广告...");
                rewardVideoExitAd.showAd(AdsParams.RewardExitID);
            }
            else {
                Log.i(TAG, "reward video ad is not ready");
                rewardVideoExitAd.loadAd(AdsParams.RewardExitID);
            }
        }
    }

    /**
     * Creates the interstitial object once without loading it; the ad id is supplied later by the
     * show methods.
     */
    public void loadInsert() {
        if (interstitialAd == null) {
            interstitialAd = new HNAd(mActivity, new IHNAdListener() {
                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                    // Marks an interstitial as on screen so overlapping show requests return
                    // early.
                    bShowInsert = true;
                    if (mInsertListener!=null){
                        mInsertListener.onAdShow();
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    bShowInsert = false;
                    if (mInsertListener!=null){
                        mInsertListener.onAdDismissed();
                    }
                    // The interstitial's own dismissal starts the cool-down that
                    // showInterstitialAd checks.
                    setShowInsert();
                }
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                    if (mInsertListener!=null){
                        mInsertListener.onAdFailed(error);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
        }
    }
    /**
     * Banner one's listener drives its own lifecycle: ready marks it shown and visible, showing
     * hides banner two, dismissal re-shows after 30000 ms and failure re-shows after 5000 ms.
     */
    public void loadBanner() {
        if (bannerAd == null) {
            bannerAd = new HNAd(mActivity, new IHNAdListener() {
                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Sets mBannerIsShow, which forceBannerShow later relies on, and makes the
                    // banner visible.
                    setBannerShow(true);

                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                    // Keeps the two banners from being on screen together.
                    setBannerShow2(false);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BusinessAd.getInstance().showBannerAd();
                        }
                    }, 30*1000);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                    // Each failure schedules another show 5 * 1000 = 5000 ms later. A failed AD_9
                    // roll inside showBannerAd shows nothing, which ends this retry chain.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BusinessAd.getInstance().showBannerAd();
                        }
                    }, 5*1000);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }
    }

    /**
     * Banner two mirrors banner one, but its failure schedules no retry and its ready event
     * changes no visibility.
     */
    public void loadBanner2() {
        if (bannerAd2 == null) {
            bannerAd2 = new HNAd(mActivity, new IHNAdListener() {
                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner2 onAdShow");
                    // Hides banner one through setBannerShow, which also clears mBannerIsShow, so
                    // forceBannerShow will not bring banner one back while banner two is up.
                    setBannerShow(false);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    // Re-shows banner two 30 * 1000 = 30000 ms after dismissal, again subject to
                    // the AD_9 roll.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BusinessAd.getInstance().showBannerAd2();
                        }
                    }, 30*1000);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }
    }

    /**
     * Builds the first feed object only when none exists; showFeedAd requests the ad itself and
     * visibility follows from onAdReady.
     */
    public void loadFreeAd() {
        if (feedAd == null) {
            feedAd = new HNAd(mActivity, new IHNAdListener() {
                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Makes the feed visible as soon as it is ready and records that in
                    // mFeedIsShow.
                    setFeedShow(true);
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    if (feedAd != null) {
                        feedAd.setVisibility(false);
                    }
                    // Dropping the reference makes the next showFeedAd build a fresh object
                    // through loadFreeAd.
                    feedAd = null;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }
    }

    /**
     * Second feed slot with the same lifecycle as the first, except that it sets visibility
     * directly rather than through setFeedShow.
     */
    public void loadFreeAd2() {
        if (feedAd2 == null) {
            feedAd2 = new HNAd(mActivity, new IHNAdListener() {
                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // hideFreeAd2 may have dropped the instance before it became ready.
                    if (feedAd2 != null) {
                        feedAd2.setVisibility(true);
                    }
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    if (feedAd2 != null) {
                        feedAd2.setVisibility(false);
                    }
                    // As with the first feed, the next showFeedAd2 rebuilds the object.
                    feedAd2 = null;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }
    }

    /**
     * Gated by a fresh AD_9 roll; the banner appears through the SDK's own callbacks rather than a
     * visibility call here.
     */
    public void showBannerAd2() {
        if (!isOpenAd()){
            Log.i(TAG, "屏蔽广告...");
            return;
        }
        Log.i(TAG, "showBannerAd2");
        if (bannerAd2 != null) {
            Log.i(TAG, "展示banner2---->");
            bannerAd2.showAd(AdsParams.Banner2ID);
        }
    }

    public void setBannerShow2(boolean show) {
        // Kept apart from mBannerIsShow, so banner one's own onAdShow does not clear the flag
        // that forceBannerShow reads.
        mBannerIsShow2 = show;
        // Acts only if banner two exists; the flag above is updated even when it does not.
        if (bannerAd2 != null) {
            Log.i(TAG, "设置banner广告Visibility：" + show);
            if (show) {
                if (bannerAd2.isReady()) {
                    bannerAd2.setVisibility(true);
                } else {
                    loadBanner2();
                }
            } else {
                bannerAd2.setVisibility(false);
            }
        }
    }

    /**
     * Gated by a fresh AD_9 roll. Visibility is set afterwards by onAdReady, which calls
     * setBannerShow(true).
     */
    public void showBannerAd() {
        if (!isOpenAd()){
            Log.i(TAG, "showBannerAd 屏蔽广告...");
            return;
        }
        Log.i(TAG, "showBannerAd");
        if (bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            bannerAd.showAd(AdsParams.Banner1ID);
        }
    }

    /**
     * Stores the state even when no feed object exists, and applies it only to the first feed
     * slot.
     */
    public void setFeedShow(boolean show) {
        mFeedIsShow = show;
        if (feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + show);
            feedAd.setVisibility(show);
        }
    }

    /**
     * Restores banner one only when mBannerIsShow is still true, that is, after it became ready
     * and before banner two or setBannerShow(false) hid it. Requires loadBanner to have run, since
     * bannerAd is used without a null check.
     */
    public void forceBannerShow() {
        if (!mBannerIsShow) {
            return;
        }
        if (bannerAd.isReady()) {
            bannerAd.setVisibility(true);
        } else {
            showBannerAd();
        }
    }

    /**
     * Hiding only changes visibility and keeps the loaded ad; showing uses the loaded ad if ready,
     * otherwise requests a new show.
     */
    public void setBannerShow(boolean show) {
        mBannerIsShow = show;
        if (bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + show);
            if (show) {
                if (bannerAd.isReady()) {
                    bannerAd.setVisibility(true);
                } else {
                    showBannerAd();
                }
            } else {
                bannerAd.setVisibility(false);
            }
        }
    }

    private IHNAdListener mInsertListener;
    /**
     * Three gates run in order: an AD_9 roll, the AD_5 cool-down since the last dismissal, then
     * the on-screen check. Example: the roll passes, AD_5 = "30" and the last dismissal was 20 s
     * ago, so the call returns without showing. mInsertListener is left as it is.
     */
    public void showInterstitialAd(String adId) {
        if (!isOpenAd()){
            Log.i(TAG, "屏蔽广告...");
            return;
        }

        if (!isCanPlayInsert()) {
            Log.i(TAG, "插屏间隔过短...");
            return;
        }

        if (bShowInsert) {
            Log.i(TAG, "插屏展示中---->");
            return;
        }

        if (interstitialAd != null) {
            Log.i(TAG, "展示插屏---->");
            interstitialAd.showAd(adId);
        }
    }

    /**
     * Skips the cool-down check. The listener is stored before showAd so it receives this show's
     * callbacks, and it is replaced even when the object is null.
     */
    public void showInterstitialAd2(String adId,IHNAdListener listener) {
        if (!isOpenAd()){
            Log.i(TAG, "屏蔽广告...");
            return;
        }

        if (bShowInsert) {
            Log.i(TAG, "插屏展示中---->");
            return;
        }

        mInsertListener=listener;

        if (interstitialAd != null) {
            Log.i(TAG, "展示插屏---->");
            interstitialAd.showAd(adId);
        }
    }

    /**
     * When the slot was dropped by hideFreeAd or by dismissal, a new object is built through
     * loadFreeAd and shown at once; its onAdReady then makes it visible.
     */
    public void showFeedAd(String adId) {
        Log.i(TAG, "展示feed广告---->");
        if (!isOpenAd() ){
            Log.i(TAG, "屏蔽广告...");
            return;
        }
        if (feedAd != null) {
            feedAd.showAd(adId);
        } else {
            loadFreeAd();
            feedAd.showAd(adId);
        }
    }

    /**
     * Hides and drops the object, so the next showFeedAd starts from a new one instead of reusing
     * this.
     */
    public void hideFreeAd() {
        Log.i(TAG, "隐藏free ad---->");
        if (feedAd != null) {
            feedAd.setVisibility(false);
        }
        feedAd = null;
    }

    /**
     * Same flow as showFeedAd for the second feed slot, rebuilding through loadFreeAd2 when
     * needed.
     */
    public void showFeedAd2(String adId) {
        Log.i(TAG, "展示feed2广告---->");
        if (!isOpenAd()){
            Log.i(TAG, "屏蔽广告...");
            return;
        }
        if (feedAd2 != null) {
            feedAd2.showAd(adId);
        } else {
            loadFreeAd2();
            feedAd2.showAd(adId);
        }
    }

    public void hideFreeAd2() {
        Log.i(TAG, "隐藏free ad2---->");
        if (feedAd2 != null) {
            feedAd2.setVisibility(false);
        }
        feedAd2 = null;
    }

    /**
     * Expects a body like {"customEvents":[{"eventId":...,"eventValue":...}]}. Entries are merged
     * into the existing map, so a repeated eventId keeps the last value. On a parse error, entries
     * already put stay in the map.
     */
    public void loadEventData() {
        HNCUnionSDK.requestCustomData(mActivity, new IHNCustomListener() {
            @Override
            public void onSuccess(String customData) {
                Log.i(TAG, "拉取配置成功：" + customData);
                try {
                    JSONObject customEventJson = new JSONObject(customData);
                    JSONArray customEvents = customEventJson.getJSONArray("customEvents");
                    for (int i = 0; i < customEvents.length(); i++) {
                        JSONObject customEvent = customEvents.getJSONObject(i);
                        String eventId = customEvent.getString("eventId");
                        String eventValue = customEvent.getString("eventValue");
                        evnetMap.put(eventId, eventValue);
                    }
                    Log.i(TAG, "eventmap:" + evnetMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when parsing failed, so the timer starts with whatever the map holds
                // and the defaults fill the gaps.
                InitShowTimingInsertAdMaxCount();
                StartTimerInsert();
            }

            @Override
            public void onFail(String errMsg) {
                // On failure the map stays empty and no timer starts, so every isOpenAd-gated show
                // stays off.
                Log.i(TAG, "Fail" + errMsg);
            }
        });
    }

    //声明一个定时器
    private Timer timer = new Timer();
    /**
     * Number of timed interstitials shown before a timed full video; replaced from AD_3 once the
     * configuration arrives.
     */
    int showTimingInsertAdMaxCount = 2;
    /**
     * Raised by a timed interstitial's onAdShow and reset to 0 by the full video's onAdShow.
     */
    int showTimingInsertAdCount = 0;

    //获取插屏广告触发间隔，默认90秒
    public int getTimingInsertTime(int intervalTime) {
        // A missing AD_2 makes parseInt receive null and throw, so the caller's default is
        // returned. Example: AD_2 = "60" gives 60; "abc" gives 90 when called with 90.
        // isShowInter3Ad reads the same key as a percentage.
        if (evnetMap.size() > 0) {
            try {
                return Integer.parseInt(evnetMap.get("AD_2"));
            } catch (Exception e) {
                return intervalTime;
            }
        }
        return intervalTime;
    }

    //插屏冷却时间（秒）
    public int getTimingCoolTime() {
        // AD_5 in seconds; any missing or unparsable value gives 0, which disables the
        // interstitial cool-down.
        if (evnetMap.size() > 0) {
            try {
                return Integer.parseInt(evnetMap.get("AD_5"));
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    //是否开启全屏广告
    public boolean isShowFullAd() {
        // Rolls AD_0 as a percentage; isShowInterAd reads the same key but makes its own
        // independent roll.
        if (evnetMap.size() > 0) {
            if (evnetMap.get("AD_0") == null)
                return false;
            try {
                return randomRate(Integer.parseInt(evnetMap.get("AD_0")));
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    //是否开关插屏广告
    public boolean isShowInterAd() {
        if (evnetMap.size() > 0) {
            if (evnetMap.get("AD_0") == null)
                return false;
            try {
                return randomRate(Integer.parseInt(evnetMap.get("AD_0")));
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
    //是否开关插屏广告
    public boolean isShowInter2Ad() {
        // Shares AD_4 with isShowBackInter3Ad; each call rolls independently.
        if (evnetMap.size() > 0) {
            if (evnetMap.get("AD_4") == null)
                return false;
            try {
                return randomRate(Integer.parseInt(evnetMap.get("AD_4")));
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public boolean isShowInter3Ad() {
        if (evnetMap.size() > 0) {
            if (evnetMap.get("AD_2") == null)
                return false;
            try {
                return randomRate(Integer.parseInt(evnetMap.get("AD_2")));
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * AD_1 is the chance that a timer tick in showTimingInsertAd shows anything at all.
     */
    public boolean isShowTingingAd() {
        if (evnetMap.size() > 0) {
            if (evnetMap.get("AD_1") == null)
                return false;
            try {
                return randomRate(Integer.parseInt(evnetMap.get("AD_1")));
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public boolean isShowBackInter3Ad() {
        if (evnetMap.size() > 0) {
            if (evnetMap.get("AD_4") == null)
                return false;
            try {
                return randomRate(Integer.parseInt(evnetMap.get("AD_4")));
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    //是否开关信息流广告
    public boolean isShowFeedAd() {
        if (evnetMap.size() > 0) {
            if (evnetMap.get("AD_6") == null)
                return false;
            try {
                return randomRate(Integer.parseInt(evnetMap.get("AD_6")));
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * AD_7 decides whether the feed icon reappears after its dismissal.
     */
    public boolean isShowFeedIconAd() {
        if (evnetMap.size() > 0) {
            if (evnetMap.get("AD_7") == null)
                return false;
            try {
                return randomRate(Integer.parseInt(evnetMap.get("AD_7")));
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
    public void showFeedIcon() {
        if (feedIcon != null) {
            feedIcon.showAd(AdsParams.FeedAdIconID);
        }
    }

    /**
     * Reads AD_9, the same key as isOpenAd.
     */
    public boolean isShowBackFullAd() {
        if (evnetMap.size() > 0) {
            if (evnetMap.get("AD_9") == null)
                return false;
            try {
                return randomRate(Integer.parseInt(evnetMap.get("AD_9")));
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
    public boolean isShowBackRewardAd() {
        if (evnetMap.size() > 0) {
            if (evnetMap.get("AD_8") == null)
                return false;
            try {
                return randomRate(Integer.parseInt(evnetMap.get("AD_8")));
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    //是否开关广告
    public boolean isOpenAd() {
        // Gate for most show methods. It is rolled anew on each call, so two calls in a row can
        // disagree; with an empty map, before the configuration arrives or after it failed, it
        // returns false and nothing gated is shown.
        if (evnetMap.size() > 0) {
            if (evnetMap.get("AD_9") == null)
                return false;
            try {
                return randomRate(Integer.parseInt(evnetMap.get("AD_9")));
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    //概率
    private boolean randomRate(Integer rate) {
        // nextInt(100) yields 0 to 99, so the result is true in rate out of 100 draws. Example:
        // rate 70 is true for draws 0 to 69, about 70%; 100 or more is always true and 0 or less
        // never.
        if (new Random().nextInt(100) < rate) {
            return true;
        }
        if (rate == 0) {
        }
        return false;
    }

    private static final int SHOW_INSERT_MSG = 0x0108;
    /**
     * Runnables posted to this main-looper handler run directly and never reach handleMessage; the
     * class uses it to move timer work onto the main thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_INSERT_MSG:
                    break;
            }
            return true;
        }
    });

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11: {
                }
                break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * AD_2 is in seconds. The default 90 gives 90 * 1000L = 90000 ms, used for both the first
     * delay and the period. An AD_2 of 0 or below starts no timed ads, as in startTimerVideo.
     * Each call adds another task to the same Timer, and each tick is posted to the main thread.
     */
    private void StartTimerInsert() {
        //获取间隔时间数据（毫秒）
        long InterCD = BusinessAd.getInstance().getTimingInsertTime(90) * 1000L;
        Log.d(TAG, "InterCD: " + InterCD);
        TimerTask task = new TimerTask() {
            public void run() {
                //每隔一段时间定时执行任务
                mHandler.post(() -> showTimingInsertAd());
            }
        };
        if (InterCD > 0) {
            timer.schedule(task, InterCD, InterCD);
        }

    }

    /**
     * A missing AD_3 makes parseInt receive null and throw, which restores the default 2. Example:
     * AD_3 = "3" gives three interstitials before each timed full video.
     */
    private void InitShowTimingInsertAdMaxCount() {
        try {
            showTimingInsertAdMaxCount = Integer.parseInt(evnetMap.get("AD_3"));
        } catch (Exception e) {
            showTimingInsertAdMaxCount = 2;
        }
    }

    /**
     * Runs on the main thread, posted by the timer every AD_2 seconds. Each tick rolls AD_1
     * first. When that roll passes, up to showTimingInsertAdMaxCount interstitials are shown,
     * then a full video. With the default max of 2 the order is interstitial, interstitial, full
     * video, and then it repeats, because the full video's onAdShow resets the count to 0. When
     * the max is 0 or negative, every passing tick goes straight to the full video.
     */
    public void showTimingInsertAd() {
        Log.i(TAG, "触发定时插屏/全屏");

        if (!getInstance().isShowTingingAd()) {
            return;
        }
        // 显示插屏
        if (showTimingInsertAdMaxCount > 0) {
            if (showTimingInsertAdCount < showTimingInsertAdMaxCount) {
                // Unlike showInterstitialAd, this path skips the AD_5 cool-down. It also leaves
                // this listener in mInsertListener, so later showInterstitialAd calls that show
                // an ad raise the timed count too.
                getInstance().showInterstitialAd2(AdsParams.InterstitialAd2ID, new IHNAdListener() {
                    @Override
                    public void onAdReady() {

                    }

                    @Override
                    public void onAdShow() {
                        // Counts only interstitials that actually appear, so a tick blocked by the
                        // AD_9 roll or an interstitial already on screen is retried on the next
                        // tick instead of being counted.
                        showTimingInsertAdCount++;
                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdDismissed() {

                    }

                    @Override
                    public void onAdFailed(HNAdError error) {

                    }

                    @Override
                    public void onAdReward() {

                    }
                });
                return;
            }
        }
        // 显示全屏
        getInstance().showFullVideoAd();
    }

    /**
     * Schedules a single run after a delay taken from getTimingInsertTime(90). Unlike
     * showTimingInsertAd it makes no AD_1 roll and shows the full video through showFullVideoAd2,
     * which stores its empty listener in mFullListener.
     */
    private void startTimerVideo(Activity activity) {
        long timeNum = getTimingInsertTime(90);
        if (timeNum > 0) {
            mHandler.postDelayed(() -> mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "展示定时广告");

                    // A max of 0 or less skips interstitials entirely and goes to the full video,
                    // matching the timer path.
                    if (showTimingInsertAdMaxCount > 0) {
                        if (showTimingInsertAdCount < showTimingInsertAdMaxCount) {
                            Log.d(TAG, "展示定时插屏2广告");
                            getInstance().showInterstitialAd2(AdsParams.InterstitialAd2ID, new IHNAdListener() {
                                @Override
                                public void onAdReady() {

                                }

                                @Override
                                public void onAdShow() {
                                    showTimingInsertAdCount++;
                                }

                                @Override
                                public void onAdClick() {

                                }

                                @Override
                                public void onAdDismissed() {

                                }

                                @Override
                                public void onAdFailed(HNAdError error) {

                                }

                                @Override
                                public void onAdReward() {

                                }
                            });
                        } else {
                            Log.d(TAG, "展示定时全屏广告");
                            getInstance().showFullVideoAd2(new IHNAdListener() {
                                @Override
                                public void onAdReady() {

                                }

                                @Override
                                public void onAdShow() {

                                }

                                @Override
                                public void onAdClick() {

                                }

                                @Override
                                public void onAdDismissed() {

                                }

                                @Override
                                public void onAdFailed(HNAdError error) {

                                }

                                @Override
                                public void onAdReward() {

                                }
                            });
                        }
                    } else {
                        Log.d(TAG, "展示定时全屏广告");
                        getInstance().showFullVideoAd2(new IHNAdListener() {
                            @Override
                            public void onAdReady() {

                            }

                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onAdClick() {

                            }

                            @Override
                            public void onAdDismissed() {

                            }

                            @Override
                            public void onAdFailed(HNAdError error) {

                            }

                            @Override
                            public void onAdReward() {

                            }
                        });
                    }
                }
            }), timeNum);
        }
    }

}
