/*
 * Launches MainActivity under Robolectric and checks the start-up: a UnityPlayer as the content
 * view's first child, the activity recorded by MyApplication, the ad SDK flagged as initialised,
 * and load messages for interstitial, rewarded and native ads.
 */
package com.privino.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.privino.adsdk.AdsManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game: MainActivity as the launcher opens it. Run alone with
 * {@code mvn -B test -Dtest=GameStartTest}.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void launchShowsThePlayerAndPreloadsAds() {
        ShadowLog.clear();
        // setupActivity runs create, start and resume before returning.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertSame(activity, MyApplication.getInstance().getCurrentActivity());
        assertTrue(AdsManager.isAdSdkInited);
        assertTrue(logged("loadInterAd  广告加载成功"));
        assertTrue(logged("loadRewardAd  广告加载成功"));
        assertTrue(logged("loadNativeAd  加载成功"));
    }

    /**
     * True when any line logged under AdsManager.TAG contains the text, so words logged around it
     * do not matter.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag(AdsManager.TAG).stream().anyMatch(l -> l.msg.contains(text));
    }
}
