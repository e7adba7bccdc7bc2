/*
 * Routes ad requests to a per-channel ad SDK, passing each one through an on/off flag and, for
 * interstitial and reward ads, a cooldown counted in seconds. init must run first because it seeds
 * the timestamps the cooldown checks read. ShowAd also refuses everything until isAdSdkInited is
 * true. ShowAd maps an ad id to a private show method, which checks its flag and then calls
 * XiaomiAdSdk, in most cases only when SdkManager.CurChannel is 1. Reward outcomes return through
 * onADSuccess and onADFail to MainActivity, and the privacy page and age dialog are opened on
 * MainActivity.activity.
 */
package com.privino.adsdk;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.privino.app.MainActivity;
import com.privino.app.protocol.GameInnerAgeDialog;
import com.privino.sdk.SdkManager;
import com.privino.sdk.TalkingData_Home;
import com.privino.xmsdk.XiaomiAdSdk;
import com.tentwo.meishi.mi.R;

import java.util.Date;

public class AdsManager {

    public static String TAG = "AD_Debug";
    /**
     * Ids accepted by ShowAd; a value matching none of them is ignored without a log line.
     */
    public static final int AD_BANNER = 0x00;   //banner广告
    public static final int AD_INTER = 0x01;    //插屏广告
    public static final int AD_REWARD = 0x02;   //激励广告
    public static final int AD_SPLASH = 0x03;   //开屏广告
    public static final int AD_NATIVE = 0x04;   //原生广告1
    public static final int AD_NATIVE2 = 0x05;  //原生广告2
    public static final int AD_FullScreen = 0x006;
    public static boolean isAdSdkInited = false;
    public static boolean isAdOpen = false;

    /**
     * With these defaults only reward ads are enabled, until OpenAd switches the other kinds on.
     */
    public static boolean BannerAdEnable = false;
    public static boolean InterAdEnable = false;
    public static boolean RewardAdEnable = true;
    public static boolean SplashAdEnable = false;
    public static boolean NativeAdEnable = false;

    /**
     * Cooldowns in seconds. As unassigned statics they start at 0, so no wait applies until
     * something sets them.
     */
    public static int InterCD, RewardCD;//广告CD

    /**
     * Last-show times for the two cooldowns. init seeds them with the current time, so a non-zero
     * cooldown also blocks that ad for that many seconds after startup.
     */
    public static Date nowShowData;
    public static Date interAdShowData;
    public static Date rewardAdShowData;


    public static void init() {
        //初始化时间
        nowShowData = new Date();
        interAdShowData = new Date();
        rewardAdShowData = new Date();
        switch (SdkManager.CurChannel) {
            case 1:
                XiaomiAdSdk.initAd();
                break;
        }
    }

    /**
     * Enables every ad kind except splash; it leaves isAdSdkInited untouched, so ShowAd can still
     * refuse.
     */
    public static void OpenAd() {
        isAdOpen = true;
        BannerAdEnable = true;
        InterAdEnable = true;
        RewardAdEnable = true;
        SplashAdEnable = false;
        NativeAdEnable = true;
    }

    public static void destroy() {
        XiaomiAdSdk.destroyAds();
    }

    /**
     * AD_INTER and AD_FullScreen both go through showInterstitial, so they share one flag and one
     * cooldown timestamp.
     */
    public static void ShowAd(int adId) {
        if (!isAdSdkInited) {
            Log.d(TAG, "AdSDK 未初始化！！！！！");
            return;
        }
        switch (adId) {
            case AD_BANNER: {//banner
                showBanner();
                break;
            }
            case AD_INTER: {//插屏
                showInterstitial(0);
                break;
            }
            case AD_REWARD: {//激励
                showRewardVideo();
                break;
            }
            case AD_SPLASH: {//开屏
                showSplash();
                break;
            }
            case AD_NATIVE: {//原生
                showNative();
                break;
            }
            case AD_NATIVE2: {//原生
                showNative2();
                break;
            }
            case AD_FullScreen: {//全屏
                showInterstitial(1);
                break;
            }
        }
    }

    private static void showBanner() {
        if (!BannerAdEnable) {
            Log.d(TAG, "showBanner--------banner 开关没打开！！！");
            return;
        }
        switch (SdkManager.CurChannel) {
            case 1:
                XiaomiAdSdk.showBanner();
                break;
            default:
                break;
        }
    }

    private static void showInterstitial(int type) {
        if (!InterAdEnable) {
            Log.d(TAG, "showInterstitial--------插屏 开关没打开！！！");
            return;
        }

        //判断是否CD中
        nowShowData = new Date();
        // Example: with InterCD 30 and a last show 12.5 s ago, the span is 12500 / 1000 = 12,
        // which is below 30. The request is dropped and the old timestamp is kept, so the wait
        // still runs from the earlier show.
        int secondsSpan = (int) (nowShowData.getTime() - interAdShowData.getTime()) / 1000;
        if (secondsSpan < InterCD) {
            Log.d(TAG, "showInterstitial--------插屏 CD没好！！！");
            return;
        }
        //清除CD
        interAdShowData = new Date();

        // Type 0 shows a normal interstitial and type 1 a full-screen one; any other type still
        // resets the cooldown above.
        switch (type) {
            case 0: {//插屏
                XiaomiAdSdk.showInterAd();
                break;
            }
            case 1: {//全屏
                XiaomiAdSdk.showFullScreenAd();
                break;
            }
        }

    }

    private static void showRewardVideo() {
        if (!RewardAdEnable) {
            Log.d(TAG, "showRewardVideo--------激励 开关没打开！！！");
            return;
        }
        //判断是否CD中
        nowShowData = new Date();
        int secondsSpan = (int) (nowShowData.getTime() - rewardAdShowData.getTime()) / 1000;
        if (secondsSpan < RewardCD) {
            Log.d(TAG, "showRewardVideo--------激励 CD没好！！！");
            return;
        }

        //清除CD
        rewardAdShowData = new Date();
        switch (SdkManager.CurChannel) {
            case 1:
                XiaomiAdSdk.showRewardAd();
                break;
            default:
                break;
        }
    }

    private static void showSplash() {
        if (!SplashAdEnable) {
            Log.d(TAG, "showSplash--------开屏 开关没打开！！！");
            return;
        }
        switch (SdkManager.CurChannel) {
            case 1:
                XiaomiAdSdk.showSplashAd();
                break;
            default:
                break;
        }
    }

    private static void showNative() {
        if (!NativeAdEnable) {
            Log.d(TAG, "showNative--------原生 开关没打开！！！");
            return;
        }
        switch (SdkManager.CurChannel) {
            case 1:
                XiaomiAdSdk.showNativeAd();
                break;
            default:
                break;
        }
    }

    private static void showNative2() {
        if (!NativeAdEnable) {
            Log.d(TAG, "showNative2--------原生 开关没打开！！！");
            return;
        }
        switch (SdkManager.CurChannel) {
            case 1:
                XiaomiAdSdk.showNativeAd2();
                break;
            default:
                break;
        }
    }

    /*
     * 激励视频广告奖励成功
     */
    public static void onADSuccess() {
        // Passes a granted reward to the game as code "1" through MainActivity, then records an
        // analytics event tagged with TAG.
        Log.d(TAG, "onADSuccess--------激励广告 奖励成功！！！");
        MainActivity.onAdSuccess();

        TalkingData_Home.Event(TAG, "激励广告 奖励成功");
    }


    /**
     * Passes code "0" to the game; unlike success, no analytics event is recorded.
     */
    public static void onADFail() {
        Log.d(TAG, "onADFail--------激励广告 奖励失败！！！");
        MainActivity.onAdFailed();

    }

    /**
     * Opens SdkManager.Privacy_url in whichever app handles VIEW intents; MainActivity.activity
     * must already be set by onCreate.
     */
    public static void showProtocol() {
        //打开游戏协议界面
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(SdkManager.Privacy_url);
        intent.setData(content_url);
        MainActivity.activity.startActivity(intent);
    }

    public static void showAgeNotice() {
        // Inflated with no parent, so the dialog class decides how the view is attached.
        View dialogView = LayoutInflater.from(MainActivity.activity).inflate(R.layout.age_dialog_content, null);
        GameInnerAgeDialog ageDialog = new GameInnerAgeDialog(MainActivity.activity, MainActivity.activity.getString(R.string.age_notice_title), dialogView);
        // Touching outside the dialog does not close it.
        ageDialog.setCanceledOnTouchOutside(false);
        ageDialog.show();
    }


}
