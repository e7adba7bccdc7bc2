/*
 * Hosts the Unity player and bridges it to the ad and analytics code. Public instance methods take
 * requests, move ad and UI work onto the main thread with runOnUiThread, and hand it to
 * AdsManager. Results go back through UnityPlayer.UnitySendMessage to method ADCallBackCS on
 * object "SDK". onCreate stores the instance in the static activity field, which these methods and
 * AdsManager use, then initialises ads and starts a one-second timer that plays ad code
 * ad_gameRestAD every ad_gameRestTime ticks. AD_GameRest retunes that timer at runtime, and
 * onDestroy stops it.
 */
package com.privino.app;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.privino.adsdk.AdsManager;
import com.privino.sdk.SdkManager;
import com.privino.sdk.TalkingData_Home;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Set in onCreate; every runOnUiThread call here and each AdsManager dialog or intent goes
     * through this field.
     */
    public static MainActivity activity;
    /**
     * Built once in onCreate and reused by ADCallBackJAVA for every "0" callback.
     */
    static Toast toast;


    /**
     * Created while the activity is constructed on the main thread, so the timer and the ads it
     * triggers run on the main looper.
     */
    private Handler handler = new Handler();
    private int seconds = 0;
    private int bannerSec = 0;

    /**
     * Timer settings that AD_GameRest replaces: the code passed to AD_Play, the period in
     * one-second ticks, and the gap in ms between the two ads of a combined code.
     */
    private int ad_gameRestAD = 46;
    private int ad_gameRestTime = 40;
    private int multADIntervalTime = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        toast = Toast.makeText(this, "广告未播放完成", Toast.LENGTH_SHORT);
        AdsManager.init();
        startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdsManager.destroy();
        // Drops the pending timer tick; without this the runnable would keep reposting itself
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void startTimer() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With the defaults, the counter reaches 40 on the 40th tick, resets to 0 and
                // plays code 46: an interstitial, then a native ad 1000 ms later. A period of 0 or
                // 1 fires on every tick.
                seconds++;
                if (seconds >= ad_gameRestTime) {
                    seconds = 0;
                    AD_Play(ad_gameRestAD);
                }

                // Reposts itself each second, so the loop runs until onDestroy clears the handler.
                handler.postDelayed(this, 1000);
            }
        });
    }

    /**
     * These screen hooks only write a log line and show no ad.
     */
    public void AD_Screen_MainUI() {
        Log.e("11111111111111111", "AD_Screen_MainUI");

    }

    public void AD_Screen_Lose() {
        Log.e("11111111111111111", "AD_Screen_Lose");

    }

    public void AD_Screen_Pause() {
        Log.e("11111111111111111", "AD_Screen_Pause");

    }

    public void AD_Screen_Setting() {
        Log.e("11111111111111111", "AD_Screen_Setting");

    }

    public void AD_Screen_Play() {
        Log.e("11111111111111111", "AD_Screen_Play");

    }

    public void AD_Screen_Statistics() {
        Log.e("11111111111111111", "AD_Screen_Statistics");

    }

    public void AD_Screen_Achievement() {
        Log.e("11111111111111111", "AD_Screen_Achievement");
    }

    public void AD_Screen_Store() {
        Log.e("11111111111111111", "AD_Screen_Store");

    }

    public void AD_Screen_Win() {
        Log.e("11111111111111111", "AD_Screen_Win");

    }

    //退出游戏
    public void AD_QuitGame() {
        // SdkManager.SDKExit is run on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkManager.SDKExit();
            }
        });
    }

    //更多游戏
    public void AD_MoreGame() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A false result from SdkManager.MoreGame means there is nothing to show, so a
                // short toast is shown instead.
                if (!SdkManager.MoreGame()) {
                    Toast.makeText(MainActivity.activity, "没有更多了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Codes: 2 is full screen, 4 interstitial, 6 native. Codes 46, 64 and 66 show two ads in the
     * order of their digits, multADIntervalTime ms apart. Any other code only logs. Each ShowAd
     * still applies its own flag and cooldown, so a refused first ad does not stop the second.
     */
    public void AD_Play(int adCode) {
        Log.d(AdsManager.TAG, "AD_Play===" + adCode);
        if (adCode == 2) {//全屏
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdsManager.ShowAd(AdsManager.AD_FullScreen);
                }
            });
        } else if (adCode == 4) {//插屏
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdsManager.ShowAd(AdsManager.AD_INTER);
                }
            });
        } else if (adCode == 6) {//原生
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdsManager.ShowAd(AdsManager.AD_NATIVE);
                }
            });
        } else if (adCode == 46) {//先插屏后原生(间隔multADIntervalTime毫秒)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdsManager.ShowAd(AdsManager.AD_INTER);
                    // This Handler is built inside the UI-thread runnable, so the delayed second
                    // ad is also shown on the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdsManager.ShowAd(AdsManager.AD_NATIVE);
                        }
                    }, multADIntervalTime);
                }
            });
        } else if (adCode == 64) {//先原生后插屏(间隔multADIntervalTime毫秒)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdsManager.ShowAd(AdsManager.AD_NATIVE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdsManager.ShowAd(AdsManager.AD_INTER);
                        }
                    }, multADIntervalTime);
                }
            });
        } else if (adCode == 66) {//先原生后原生2(间隔multADIntervalTime毫秒)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdsManager.ShowAd(AdsManager.AD_NATIVE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdsManager.ShowAd(AdsManager.AD_NATIVE2);
                        }
                    }, multADIntervalTime);
                }
            });
        }
    }

    //插屏广告休息时间
    public void AD_GameRest(int adCode, int time, int mTime) {
        // New values apply from the next tick. The tick count is not reset, so if it already meets
        // the new period, the ad fires on the next tick.
        Log.d(AdsManager.TAG, "AD_GameRest===" + adCode + "  Time:" + time + "  mTime:" + mTime);
        ad_gameRestAD = adCode;
        ad_gameRestTime = time;
        multADIntervalTime = mTime;
    }

    public void AD_ReportEvent(String eventName) {
        Log.d(AdsManager.TAG, "AD_ReportEvent===" + eventName);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TalkingData_Home.Event(eventName);
            }
        });
    }

    /**
     * Returns a constant without reading any state, as do GetDownloadSources, GetPlatformID and
     * AD_PrivacySwitch.
     */
    public int getSwitch() {
        return 0;
    }

    public void AD_Video() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsManager.ShowAd(AdsManager.AD_REWARD);
            }
        });
    }

    public int GetDownloadSources() {
        return 2;
    }

    public int GetPlatformID() {
        return 17;
    }

    /**
     * Echoes the code to the game's ADCallBackCS; for "0" it first shows the shared "ad not
     * finished" toast.
     */
    public void ADCallBackJAVA(String adCode) {

        if ("0".equals(adCode)) {
            toast.show();
        }
        UnityPlayer.UnitySendMessage("SDK", "ADCallBackCS", adCode);
    }

    /**
     * Runs on the UI thread because AdsManager builds and shows a dialog here.
     */
    public void AD_AgeNotice() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsManager.showAgeNotice();
            }
        });
    }

    public void AD_Privacy() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsManager.showProtocol();
            }
        });
    }

    /**
     * Static so AdsManager can call it without an instance; "0" and "1" are the same codes
     * ADCallBackJAVA forwards.
     */
    public static void onAdFailed() {
        UnityPlayer.UnitySendMessage("SDK", "ADCallBackCS", "0");
    }

    public static void onAdSuccess() {
        UnityPlayer.UnitySendMessage("SDK", "ADCallBackCS", "1");
    }

    public int AD_PrivacySwitch() {
        return 1;
    }
}
