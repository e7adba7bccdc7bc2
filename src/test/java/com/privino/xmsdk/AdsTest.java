/*
 * Runs the ads end to end from a launched MainActivity through AdsManager and XiaomiAdSdk to the
 * Mimo stubs, reading the outcome from log lines and from the children of XiaomiAdSdk's
 * containers. Timed steps are reached by advancing the main looper with idle, and launch resets
 * the static ad state before each activity is built.
 */
package com.privino.xmsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privino.adsdk.AdsManager;
import com.privino.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Date;

/**
 * The ads, run from a launched MainActivity through AdsManager, XiaomiAdSdk and the Mimo
 * stand-in. AdsManager's switches and cooldowns are static, so each test starts them afresh.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // Only rewarded ads are switched on and both cooldowns are zero, so the first call of any
        // kind is not held back; other ad kinds wait for OpenAd.
        AdsManager.isAdOpen = AdsManager.BannerAdEnable = AdsManager.InterAdEnable = false;
        AdsManager.SplashAdEnable = AdsManager.NativeAdEnable = false;
        AdsManager.RewardAdEnable = true;
        AdsManager.InterCD = AdsManager.RewardCD = 0;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ShadowLog.clear();
    }

    private static int count(String tag, String text) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    /**
     * Moves the main looper's clock forward and runs each posted task that falls due, which is how
     * the delayed half of a pair and the rest timer are reached.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void rewardedVideoReportsTheRewardToTheScripts() {
        activity.AD_Video();

        assertEquals(1, count("Unity", "SDK.ADCallBackCS 1"));
        assertEquals(1, count("TalkingData", "onEvent AD_Debug 激励广告 奖励成功"));
        assertTrue("the next video is preloaded", XiaomiAdSdk.isRewardLoaded);

        AdsManager.onADFail();
        assertEquals(1, count("Unity", "SDK.ADCallBackCS 0"));
    }

    @Test
    public void rewardedVideoWaitsForInitLoadAndCooldown() {
        AdsManager.isAdSdkInited = false;
        activity.AD_Video();
        assertEquals(1, count(AdsManager.TAG, "AdSDK 未初始化"));
        AdsManager.isAdSdkInited = true;

        XiaomiAdSdk.isRewardLoaded = false;
        activity.AD_Video();
        assertEquals("nothing loaded: only a load starts", 0, count("Unity", "ADCallBackCS"));
        assertTrue(XiaomiAdSdk.isRewardLoaded);

        // Last video 60 seconds ago against a 60-second cooldown: the first call shows and
        // restarts the clock, so the second at once logs 激励 CD没好 and only one result reaches the
        // scripts.
        AdsManager.RewardCD = 60;
        AdsManager.rewardAdShowData = new Date(System.currentTimeMillis() - 60_000);
        activity.AD_Video();
        activity.AD_Video();
        assertEquals(1, count("Unity", "SDK.ADCallBackCS 1"));
        assertEquals(1, count(AdsManager.TAG, "激励 CD没好"));
    }

    @Test
    public void adCodesShowTheirAdsOnceAdsAreOpen() {
        activity.AD_Play(4);
        assertEquals("only reward ads before OpenAd", 0, count("MimoSdk", "InterstitialAd show"));

        AdsManager.OpenAd();
        // Marked not loaded, so the first play only starts a load, which the stub completes at
        // once; the second play then shows the interstitial.
        XiaomiAdSdk.isInterLoaded = false;
        activity.AD_Play(4);
        assertEquals("not loaded: only a load starts", 0, count("MimoSdk", "InterstitialAd show"));
        activity.AD_Play(4);
        assertEquals(1, count("MimoSdk", "InterstitialAd show"));
        assertTrue("the next interstitial is preloaded", XiaomiAdSdk.isInterLoaded);

        activity.AD_Play(6);
        assertEquals(1, XiaomiAdSdk.mNativeContainer.getChildCount());

        activity.AD_Play(5);
        activity.AD_Play(44);
        assertEquals(1, count("MimoSdk", "InterstitialAd show"));
        assertEquals(1, XiaomiAdSdk.mNativeContainer.getChildCount());
    }

    @Test
    public void pairsShowTheSecondAdAfterTheInterval() {
        AdsManager.OpenAd();
        // Code 46 shows the interstitial now and the native ad after 1000 ms: empty at 999 ms, one
        // view at 1000 ms; 64 below runs the same pair the other way round.
        activity.AD_Play(46);
        assertEquals(1, count("MimoSdk", "InterstitialAd show"));
        assertEquals(0, XiaomiAdSdk.mNativeContainer.getChildCount());
        idle(999);
        assertEquals(0, XiaomiAdSdk.mNativeContainer.getChildCount());
        idle(1);
        assertEquals(1, XiaomiAdSdk.mNativeContainer.getChildCount());

        activity.AD_Play(64);
        assertEquals(2, XiaomiAdSdk.mNativeContainer.getChildCount());
        assertEquals(1, count("MimoSdk", "InterstitialAd show"));
        idle(1000);
        assertEquals(2, count("MimoSdk", "InterstitialAd show"));

        // With the second native ad's retry counter at 0, code 66 adds a view to mNativeContainer,
        // while mNativeContainer2, whose position id is empty, logs six failed loads and stays
        // empty.
        XiaomiAdSdk.reloadNativeAdTimes2 = 0;
        activity.AD_Play(66);
        assertEquals(3, XiaomiAdSdk.mNativeContainer.getChildCount());
        idle(1000);
        assertEquals("second native ad has no position id: it fails its budget of retries",
                6, count("MimoSdk", "load failed"));
        assertEquals(0, XiaomiAdSdk.mNativeContainer2.getChildCount());
    }

    @Test
    public void unconfiguredAdsSpendTheirRetriesAndShowNothing() {
        AdsManager.OpenAd();
        AdsManager.ShowAd(AdsManager.AD_SPLASH);
        assertEquals(1, count(AdsManager.TAG, "开屏 开关没打开"));

        // The banner has no position id: with bannerLoadTimes at 5 it logs 6 failed loads, and a
        // second ShowAd adds only one, as the counter is not set back.
        XiaomiAdSdk.bannerLoadTimes = 5;
        AdsManager.ShowAd(AdsManager.AD_BANNER);
        assertEquals(6, count("MimoSdk", "load failed"));
        AdsManager.ShowAd(AdsManager.AD_BANNER);
        assertEquals("the banner's budget is never refilled", 7, count("MimoSdk", "load failed"));

        // With splash on and its counter at 10 the failures go from 7 to 18, eleven more; code 2
        // then adds six, to 24, and leaves nothing shown or loaded.
        AdsManager.SplashAdEnable = true;
        XiaomiAdSdk.reloadSplashAdTimes = 10;
        AdsManager.ShowAd(AdsManager.AD_SPLASH);
        assertEquals(18, count("MimoSdk", "load failed"));

        activity.AD_Play(2);
        assertEquals(24, count("MimoSdk", "load failed"));
        assertEquals(0, XiaomiAdSdk.mBannerContainer.getChildCount());
        assertEquals(0, XiaomiAdSdk.mSplashContainer.getChildCount());
        assertFalse(XiaomiAdSdk.isFullScreenLoaded);
    }

    @Test
    public void interstitialAndFullScreenShareTheCooldown() {
        AdsManager.OpenAd();
        // The interstitial cooldown counts from launch, so with InterCD at 30 the first play logs
        // 插屏 CD没好; moving interAdShowData 30 seconds back lets the next play show.
        AdsManager.InterCD = 30;
        activity.AD_Play(4);
        assertEquals("a full cooldown from launch", 1, count(AdsManager.TAG, "插屏 CD没好"));

        AdsManager.interAdShowData = new Date(System.currentTimeMillis() - 30_000);
        activity.AD_Play(4);
        assertEquals(1, count("MimoSdk", "InterstitialAd show"));
        activity.AD_Play(2);
        assertEquals(2, count(AdsManager.TAG, "插屏 CD没好"));
        assertEquals(0, count("MimoSdk", "load failed"));
    }

    @Test
    public void restTimerPlaysItsAdAndTakesNewSettingsFromTheNextTick() {
        AdsManager.OpenAd();
        idle(38_500); // the first tick ran at launch, a few ms before it ended
        assertEquals(0, count(AdsManager.TAG, "AD_Play===46"));
        idle(1_000);
        assertEquals(1, count(AdsManager.TAG, "AD_Play===46"));
        assertEquals(1, count("MimoSdk", "InterstitialAd show"));

        // With 5 as its second argument, code 6 plays between 4 and 5 seconds after this call
        // rather than at the timer's earlier interval.
        activity.AD_GameRest(6, 5, 0);
        idle(4_000);
        assertEquals(0, count(AdsManager.TAG, "AD_Play===6"));
        idle(1_000);
        assertEquals(1, count(AdsManager.TAG, "AD_Play===6"));
    }

    @Test
    public void destroyReleasesTheAdsAndStopsTheTimer() {
        AdsManager.OpenAd();
        activity.AD_Play(6);
        activity.AD_GameRest(6, 1, 0);

        controller.pause().stop().destroy();
        assertEquals(0, XiaomiAdSdk.mNativeContainer.getChildCount());
        assertEquals("interstitial and full screen", 2, count("MimoSdk", "InterstitialAd destroy"));
        assertEquals(1, count("MimoSdk", "RewardVideoAd destroy"));
        // Cleared so that any AD_Play===6 line in the next minute could only come from a timer
        // still running after destroy.
        ShadowLog.clear();
        idle(60_000);
        assertEquals(0, count(AdsManager.TAG, "AD_Play===6"));
    }
}
