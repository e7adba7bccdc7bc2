/*
 * Each test starts from a launched MainActivity with the log cleared, calls one method that the
 * game's scripts use, and checks the visible effect: a toast, the age dialog, a started view
 * intent, the activity finishing, or lines that the UnityPlayer and TCAgent stubs write under the
 * tags Unity and TalkingData.
 */
package com.privino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.privino.app.protocol.GameInnerAgeDialog;
import com.privino.sdk.SdkManager;
import com.tentwo.meishi.mi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The calls the game's scripts make on MainActivity, apart from the ads.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerCallsTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Cleared after the launch, so the counts below see only what the call under test logs,
        // not start-up lines.
        ShadowLog.clear();
    }

    private static int count(String tag, String text) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    @Test
    public void adResultReachesTheScriptsAndAFailureShowsTheToast() {
        activity.ADCallBackJAVA("1");
        assertEquals(0, ShadowToast.shownToastCount());

        // A separate String object rather than the literal, yet the toast is still expected, so
        // the result has to be compared by content, not by identity.
        activity.ADCallBackJAVA(new String("0"));
        assertEquals("广告未播放完成", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("Unity", "SDK.ADCallBackCS 1"));
        assertEquals(1, count("Unity", "SDK.ADCallBackCS 0"));
    }

    @Test
    public void ageNoticeShowsAndStaysOnATapOutside() {
        activity.AD_AgeNotice();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GameInnerAgeDialog);
        assertTrue(dialog.isShowing());
        assertEquals("适龄提示", shadowOf(dialog).getTitle());
        // ACTION_OUTSIDE at (-100, -100) stands for a tap beyond the dialog; the next check
        // expects the dialog to ignore it.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -100, -100, 0));
        assertTrue("a tap outside leaves it open", dialog.isShowing());
        // The text is read from the first child of the dialog's android.R.id.content frame,
        // expected to be a TextView showing the age_notice_content string.
        TextView content = (TextView) dialog.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        assertEquals(activity.getString(R.string.age_notice_content), content.getText().toString());
    }

    @Test
    public void privacyOpensThePrivacyPage() {
        activity.AD_Privacy();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(SdkManager.Privacy_url, intent.getDataString());
    }

    @Test
    public void quitFinishesTheGame() {
        activity.AD_QuitGame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreGamesSaysThereAreNone() {
        activity.AD_MoreGame();
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventsReachTalkingData() {
        activity.AD_ReportEvent("level_1_start");
        assertEquals(1, count("TalkingData", "onEvent level_1_start"));
    }
}
