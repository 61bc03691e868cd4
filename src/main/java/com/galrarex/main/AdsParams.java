package com.galrarex.main;

/**
 * Ad placement IDs for the ad SDK. SplashID is read by GameSplashActivity.showSplash; the
 * banner, video, feed icon and timed interstitial IDs by BusinessAd. The interstitial and feed ad
 * shows take their ID from the caller, so FeedAd1ID, FeedAd2ID, InterstitialAdID and
 * InterstitialAd3ID are not read here.
 */
public class AdsParams {
    public static final String Banner1ID = "1000004937";  //Banner小图广告
    public static final String Banner2ID = "";  //Banner小图广告


    public static final String FeedAd1ID = "1000004936";	//信息流大横图广告
    public static final String FeedAd2ID = "";	//信息流大横图广告


    public static final String FeedAdIconID = "1000004939";	 //信息流小图标

    public static final String FullAdID = "1000004935";	 //全屏广告

    public static final String InterstitialAdID = "1000004941";	 //插屏广告

    public static final String InterstitialAd2ID = "1000004942";	 //插屏广告2

    public static final String InterstitialAd3ID = "";	 //插屏广告3

    public static final String RewardID = "1000004940";   //奖励
    public static final String RewardExitID = "1000004943";   //奖励  退出游戏广告


    public static final String SplashID = "1000004938";   //开屏


}
