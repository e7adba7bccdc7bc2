/*
 * Wraps the MiMo ad SDK in static load, show and destroy methods for a banner, an interstitial, a
 * second interstitial used as a full-screen ad, a reward video, a splash ad and two template ads.
 * initAd must run first: it adds on-screen containers to the current activity and then starts SDK
 * init, and the init success callback marks the SDK ready and preloads the interstitial, reward
 * and first template ad. Each ad kind keeps its own static loaded flag and retry counter. A load
 * sets the flag on success and reloads itself on failure while the counter is above zero. A show
 * call displays the ad only if the flag is set; otherwise it starts a load and returns, so the
 * caller has to call show again once loading finishes.
 */
package com.privino.xmsdk;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.privino.adsdk.AdsManager;
import com.privino.app.MainActivity;
import com.privino.app.MyApplication;
import com.miui.zeus.mimo.sdk.ADParams;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.tentwo.meishi.mi.R;

/**
 * Every member is static, so one set of ad objects, flags, counters and containers is shared by
 * all callers in the process.
 */
public class XiaomiAdSdk {

    /**
     * Position IDs are passed to ADParams.Builder.setUpId to pick the placement each request
     * loads; the banner, splash, interstitial, reward and native ones are copied into the fields
     * below when the class initializes.
     */
    public final static String XM_BANNER_POSID = "";

    public final static String XM_INTER_POSID = "YOUR_INTER_POSID";
    public final static String XM_FULLSCREEN_POSID = "";
    public final static String XM_REWARD_POSID = "YOUR_REWARD_POSID";

    public final static String XM_SPLASH_POSID = "";

    public final static String XM_NATIVE_POSID = "YOUR_NATIVE_POSID";
    public final static String XM_NATIVE_POSID2 = "";

    /**
     * Starts as MainActivity.activity at class initialization and is replaced in initAd; the
     * banner, interstitial, full-screen and reward show calls pass it to the SDK.
     */
    public static Activity activity = MainActivity.activity;
    public static boolean isLandscape = true;

//--------------------------------------------------------------------------------------------------
    static ViewGroup mBannerContainer;
    /**
     * Each ad object is created once at class initialization and reused for every load and show;
     * the destroy methods release it but never replace it.
     */
    static com.miui.zeus.mimo.sdk.BannerAd bannerAd = new BannerAd();
    static String bannerPosId = XM_BANNER_POSID;
    /**
     * Set by a successful load and cleared just before showing, so each loaded banner is shown at
     * most once and the next showBanner call triggers a fresh load.
     */
    public static boolean isBannerOk = false;
    /**
     * Retry budget for failed banner loads; no method here sets it back, so once it reaches zero a
     * failed banner load is not retried again.
     */
    static int bannerLoadTimes = 5;

    //--------------------------------------------------------------------------------------------------

    static com.miui.zeus.mimo.sdk.InterstitialAd interstitialAd = new InterstitialAd();
    /**
     * Guards showInterAd; set on load success and cleared when the ad is closed or fails to
     * render.
     */
    static boolean isInterLoaded = false;
    static String interstitialPosId = XM_INTER_POSID;
    /**
     * Remaining automatic retries: starting at 5, a run of failures goes 5→4→…→0, giving one first
     * request plus five retries, six requests in all, before loading stops.
     */
    static int reloadInterAdTimes = 5;

    /**
     * A second InterstitialAd instance with its own flag and counter, loaded with
     * XM_FULLSCREEN_POSID, so it can be ready independently of the regular interstitial.
     */
    static com.miui.zeus.mimo.sdk.InterstitialAd fullScreenAd = new InterstitialAd();
    static boolean isFullScreenLoaded = false;
    static int reloadFullScreenAdTimes = 5;

    //--------------------------------------------------------------------------------------------------

    static RewardVideoAd rewardVideoAd = new RewardVideoAd();
    static String rewardPosId = XM_REWARD_POSID;
    static boolean isRewardLoaded = false;
    /**
     * Records whether onReward fired during the current showing; read and cleared when the video
     * is dismissed.
     */
    static boolean isRewarded = false;
    static int reloadRewardAdTimes = 5;
    //--------------------------------------------------------------------------------------------------

    static ViewGroup mSplashContainer;
    static com.miui.zeus.mimo.sdk.SplashAd splashAd = new com.miui.zeus.mimo.sdk.SplashAd();
    static boolean isSplashLoaded = false;
    static String splashPosId = XM_SPLASH_POSID;
    /**
     * The splash budget starts at 10 and is restored to 10 by each successful splash load.
     */
    static int reloadSplashAdTimes = 10;

    //--------------------------------------------------------------------------------------------------
    static ViewGroup mNativeContainer;
    /**
     * Holds the inflated close-button item; after initAd it refers to the one inflated for the
     * second native container.
     */
    private static View mView;
    static TemplateAd templateAd = new TemplateAd();
    static boolean isNativeLoaded = false;
    static String nativePosId = XM_NATIVE_POSID;
    static int reloadNativeAdTimes = 5;

    //--------------------------------------------------------------------------------------------------
    static ViewGroup mNativeContainer2;
    static TemplateAd templateAd2 = new TemplateAd();
    static boolean isNativeLoaded2 = false;
    static String nativePosId2 = XM_NATIVE_POSID2;
    static int reloadNativeAdTimes2 = 5;

    //--------------------------------------------------------------------------------------------------

    public static void initAd(){
        // Everything below uses this activity, so initAd must be called while an activity is
        // current and, since it adds views, on the main thread.
        activity = MyApplication.getInstance().getCurrentActivity();
        LayoutParams lParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // These overwrite the MATCH_PARENT/WRAP_CONTENT passed to the constructor; LayoutParams
        // sizes are pixels, so the banner area is 540 by 120 px, centred at the top, whatever the
        // screen density.
        lParams.width = 540;
        lParams.height = 120;
        lParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        mBannerContainer = new FrameLayout(activity);
        // addContentView places each container over the existing content, and containers added
        // later draw over earlier ones, so the two native containers sit above the full-screen
        // splash container.
        activity.addContentView(mBannerContainer, lParams);

        LayoutParams lParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lParams2.gravity = Gravity.CENTER;
        mSplashContainer = new FrameLayout(activity);
        activity.addContentView(mSplashContainer, lParams2);

        mNativeContainer = new FrameLayout(activity);
        LayoutParams lParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lParams3.width = 960;
        lParams3.height = 540;
        lParams3.gravity = Gravity.CENTER;
        activity.addContentView(mNativeContainer, lParams3);
        // With attachToRoot false the container only supplies layout params; the item is not added
        // to the container here.
        mView = activity.getLayoutInflater().inflate(R.layout.view_ad_list_item, mNativeContainer, false);
        mView.findViewById(R.id.view_ad_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every child of the first native container, including any template ad the
                // SDK rendered into it.
                mNativeContainer.removeAllViews();
            }
        });

        mNativeContainer2 = new FrameLayout(activity);
        LayoutParams lParams4 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lParams4.width = 960;
        lParams4.height = 540;
        lParams4.gravity = Gravity.CENTER;
        activity.addContentView(mNativeContainer2, lParams4);
        // Reassigns mView, replacing the reference to the first container's item; that item's
        // click listener stays attached to it.
        mView = activity.getLayoutInflater().inflate(R.layout.view_ad_list_item, mNativeContainer2, false);
        mView.findViewById(R.id.view_ad_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNativeContainer2.removeAllViews();
            }
        });

        // SDK init starts last so every container already exists when the success callback begins
        // loading ads.
        initMiMoSdk();
    }

    private static void initMiMoSdk() {
        MimoSdk.init(activity, new MimoSdk.InitCallback() {
            @Override
            public void success() {
                Log.d(AdsManager.TAG, "MimoSdk init success!!!!!");
                // The flag is set before LoadAds, so code checking AdsManager sees the SDK as
                // ready as soon as preloading starts.
                AdsManager.isAdSdkInited = true;
                LoadAds();
            }

            @Override
            public void fail(int errorCode, String msg) {
                // On failure nothing is loaded, isAdSdkInited is left unchanged and init is not
                // retried here.
                Log.e(AdsManager.TAG, msg + "MimoSdk init failed,  errorCode = " + errorCode);
            }
        });
    }

    /**
     * Releases the banner, both interstitials, the reward video and both template ads; the splash
     * ad is released only by destroySplashAd.
     */
    public static void destroyAds(){
        destroyBanner();
        destroyInterAd();
        destroyNativeAd();
        destroyRewardAd();
        destroyNativeAd2();
        destroyFullScreenAd();
    }

    /**
     * Only the interstitial, reward and first template ads are preloaded; the banner, full-screen,
     * splash and second template ads load on the first call to their show method.
     */
    public static void LoadAds(){
        loadInterAd();
        loadRewardAd();
        loadNativeAd();
    }

    //--------------------------------------------------------------------------------------------------
    public static void loadBanner(){
        ADParams bannerAdParams = new ADParams.Builder().setUpId(bannerPosId).build();

        bannerAd.loadAd(bannerAdParams, new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
                isBannerOk = true;

            }

            @Override
            public void onAdLoadFailed(int errorCode, String msg) {
                // The retry is a new load started from inside the failure callback; each failure
                // uses up one unit of the budget until it is zero.
                if(bannerLoadTimes>0){
                    bannerLoadTimes--;
                    loadBanner();
                }
            }
        });
    }

    /**
     * When no banner is ready this starts a load and returns without showing anything; a later
     * call after onBannerAdLoadSuccess shows it.
     */
    public static void showBanner() {
        if (!isBannerOk) {
            loadBanner();

            return;
        }else{
            isBannerOk = false;
        }
        bannerAd.showAd(activity, mBannerContainer, new BannerAd.BannerInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail(int errorCode, String errorMsg) {
            }
        });
    }

    public static void destroyBanner(){
        if(bannerAd!=null){
            bannerAd.destroy();
        }
    }
    //--------------------------------------------------------------------------------------------------
    public static void loadInterAd() {
        ADParams interstitialAdParams = new ADParams.Builder().setUpId(interstitialPosId).build();
        interstitialAd.loadAd(interstitialAdParams, new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                Log.d(AdsManager.TAG, "----------------loadInterAd  广告加载成功!!!");
                isInterLoaded = true;
            }

            @Override
            public void onAdLoadFailed(int errorCode, String msg) {
                Log.d(AdsManager.TAG, "----------------loadInterAd  广告加载失败!!!  " + msg + " errorCode:" + errorCode);
                if(reloadInterAdTimes>0){
                    reloadInterAdTimes--;
                    loadInterAd();
                }
            }

            @Override
            public void onAdRequestSuccess() {

            }
        });
    }

    public static void destroyInterAd(){
        if(interstitialAd!=null){
            interstitialAd.destroy();
        }
    }

    public static void showInterAd() {
        // A show attempt with nothing loaded restores the full retry budget of 5 before loading,
        // so each attempt gets fresh retries.
        if (!isInterLoaded) {
            reloadInterAdTimes = 5;
            loadInterAd();

            return;
        }
        interstitialAd.showAd(activity, new InterstitialAd.InterstitialAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClosed() {
                // Closing clears the flag and preloads the next interstitial with a fresh budget,
                // so the next showInterAd can usually show at once.
                isInterLoaded = false;
                reloadInterAdTimes = 5;
                loadInterAd();
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoEnd() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoResume() {
            }

            @Override
            public void onRenderFail(int errorCode, String errorMsg) {
                // A render failure is handled like a close: the flag is cleared and a new load
                // starts with a full budget.
                isInterLoaded = false;
                reloadInterAdTimes = 5;
                loadInterAd();
            }
        });
    }
    //--------------------------------------------------------------------------------------------------
    public static void loadFullScreenAd() {
        // Reads the constant directly; there is no mutable position-ID field for this ad.
        ADParams interstitialAdParams = new ADParams.Builder().setUpId(XM_FULLSCREEN_POSID).build();

        fullScreenAd.loadAd(interstitialAdParams, new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                Log.d(AdsManager.TAG, "----------------loadInterAd  广告加载成功!!!");
                isFullScreenLoaded = true;
            }

            @Override
            public void onAdLoadFailed(int errorCode, String msg) {
                Log.d(AdsManager.TAG, "----------------loadInterAd  广告加载失败!!!  " + msg + " errorCode:" + errorCode);
                if(reloadFullScreenAdTimes>0){
                    reloadFullScreenAdTimes--;
                    loadFullScreenAd();
                }
            }

            @Override
            public void onAdRequestSuccess() {

            }
        });
    }

    public static void destroyFullScreenAd(){
        if(fullScreenAd!=null){
            fullScreenAd.destroy();
        }
    }

    public static void showFullScreenAd() {
        // Same pattern as showInterAd: reset the budget to 5, load, and return without showing.
        if (!isFullScreenLoaded) {
            reloadFullScreenAdTimes = 5;
            loadFullScreenAd();

            return;
        }
        fullScreenAd.showAd(activity, new InterstitialAd.InterstitialAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClosed() {
                // Closing clears the flag and preloads the next full-screen ad with a fresh budget
                // of 5.
                isFullScreenLoaded = false;
                reloadFullScreenAdTimes = 5;
                loadFullScreenAd();
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoEnd() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoResume() {
            }

            @Override
            public void onRenderFail(int errorCode, String errorMsg) {
                // A render failure clears the flag and reloads, the same as a close.
                isFullScreenLoaded = false;
                reloadFullScreenAdTimes = 5;
                loadFullScreenAd();
            }
        });
    }
    //--------------------------------------------------------------------------------------------------
    public static void loadRewardAd() {
        // Uses the reward position ID held in rewardPosId.
        ADParams rewardVideoAdParams = new ADParams.Builder().setUpId(rewardPosId).build();

        rewardVideoAd.loadAd(rewardVideoAdParams, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                isRewardLoaded = true;
                Log.d(AdsManager.TAG, "----------------loadRewardAd  广告加载成功!!!");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String msg) {
                Log.d(AdsManager.TAG, "----------------loadRewardAd  广告加载失败!!!  " + msg + " errorCode:" + errorCode);
                if(reloadRewardAdTimes>0){
                    reloadRewardAdTimes--;
                    loadRewardAd();
                }
            }

            @Override
            public void onAdRequestSuccess() {

            }
        });
    }

    static void destroyRewardAd(){
        if(rewardVideoAd!=null){
            rewardVideoAd.destroy();
        }
    }

    public static void showRewardAd() {
        // With no video ready the budget is reset to 5, a load starts, and neither onADSuccess nor
        // onADFail is called for this attempt.
        if (!isRewardLoaded) {
            reloadRewardAdTimes = 5;
            loadRewardAd();

            return;
        }
        rewardVideoAd.showAd(activity, new RewardVideoAd.RewardVideoInteractionListener() {
            @Override
            public void onAdPresent() {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdDismissed() {
                // The result is reported only on dismissal: if the user watched until onReward
                // fired and then closed, onADSuccess runs; closing before onReward gives onADFail.
                if (isRewarded) {
                    AdsManager.onADSuccess();
                } else {
                    AdsManager.onADFail();
                }
                // Both flags are cleared after reporting so the next showing starts unrewarded,
                // and the next video is preloaded with a fresh budget of 5.
                isRewardLoaded = false;
                isRewarded = false;
                reloadRewardAdTimes = 5;
                loadRewardAd();
            }

            @Override
            public void onVideoSkip() {
            }

            @Override
            public void onReward() {
                // Only records the reward; AdsManager is told when the video is dismissed.
                isRewarded = true;
            }

            @Override
            public void onPicAdEnd() {
            }

            @Override
            public void onAdFailed(String s) {
            }
        });
    }
    //--------------------------------------------------------------------------------------------------
    public static void loadSplashAd() {
        ADParams splashAdParams = new ADParams.Builder().setUpId(splashPosId).build();

        splashAd.loadAd(splashAdParams, new com.miui.zeus.mimo.sdk.SplashAd.SplashAdLoadListener() {
            @Override
            public void onAdLoaded() {
                Log.d(AdsManager.TAG, "----------------loadSplashAd  广告加载成功!!!  ");
                isSplashLoaded = true;
                // The budget is restored only here; showSplashAd starts loads without resetting
                // it.
                reloadSplashAdTimes = 10;
            }

            @Override
            public void onAdLoadFailed(int errorCode, String msg) {
                Log.d(AdsManager.TAG, "----------------loadSplashAd  广告加载失败!!!  " + msg + " errorCode:" + errorCode);
                if(reloadSplashAdTimes>0){
                    reloadSplashAdTimes--;
                    loadSplashAd();
                }
            }

            @Override
            public void onAdRequestSuccess() {

            }

        });
    }

    public static void destroySplashAd(){
        if(splashAd!=null){
            splashAd.destroy();
        }
    }

    public static void showSplashAd() {
        // With no splash ready this loads and returns; the splash is shown on a later call.
        if (!isSplashLoaded) {
            loadSplashAd();

            return;
        }
        // The splash renders into the full-screen container, not into an activity like the banner
        // and interstitials.
        splashAd.showAd(mSplashContainer, new com.miui.zeus.mimo.sdk.SplashAd.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(AdsManager.TAG, "----------------showSplashAd  广告展示!!!");
            }

            @Override
            public void onAdDismissed() {
                // Dismissal clears the flag but starts no reload, so the next showSplashAd call
                // loads first and shows on the call after that.
                isSplashLoaded = false;
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdRenderFailed() {
                Log.d(AdsManager.TAG, "----------------showSplashAd  广告渲染失败!!!");
            }
        });
    }

    //--------------------------------------------------------------------------------------------------

    public static void loadNativeAd() {
        // Requests a template ad with a width of 300 for the first native container.
        ADParams templateAdParams = new ADParams.Builder().setUpId(nativePosId).setAdSize(300, 0).build();

        templateAd.loadAd(templateAdParams, new TemplateAd.TemplateAdLoadListener() {

            @Override
            public void onAdLoaded() {
                isNativeLoaded = true;
                Log.d(AdsManager.TAG, "----------------loadNativeAd  加载成功!!!");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String msg) {
                Log.d(AdsManager.TAG, "----------------loadNativeAd  加载失败!!!  " + msg + " errorCode:" + errorCode);
                // Each failure uses one of the remaining retries until the budget is zero.
                if(reloadNativeAdTimes>0){
                    reloadNativeAdTimes--;
                    loadNativeAd();
                }
            }
        });
    }
    public static void destroyNativeAd(){
        if(templateAd!=null){
            templateAd.destroy();
        }
    }

    public static void showNativeAd() {
        // Resets the budget to 5 and loads when nothing is ready; the ad appears only on a later
        // call.
        if (!isNativeLoaded) {
            reloadNativeAdTimes = 5;
            loadNativeAd();

            return;
        }

        // The ad renders into the 960 by 540 px container created in initAd.
        templateAd.showAd(mNativeContainer, new TemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdDismissed() {
                isNativeLoaded = false;
                // The reload after dismissal does not reset reloadNativeAdTimes, so its retries
                // use whatever is left of the budget from the last reset.
                loadNativeAd();
            }

            @Override
            public void onAdClick() {
                Log.d(AdsManager.TAG, "----------------showNativeAd  广告被点击!!!");
            }

            @Override
            public void onAdRenderFailed(int errorCode, String msg) {
                Log.d(AdsManager.TAG, "----------------showNativeAd  广告渲染失败!!!  " + msg + "  errorCode:" + errorCode);
            }
        });
    }

    //--------------------------------------------------------------------------------------------------

    public static void loadNativeAd2() {
        // Mirrors loadNativeAd with its own template object, flag, counter and position ID, so the
        // two template slots load and show independently.
        ADParams templateAdParams2 = new ADParams.Builder().setUpId(nativePosId2).setAdSize(300, 0).build();

        templateAd2.loadAd(templateAdParams2, new TemplateAd.TemplateAdLoadListener() {

            @Override
            public void onAdLoaded() {
                isNativeLoaded2 = true;
                Log.d(AdsManager.TAG, "----------------loadNativeAd2  加载成功!!!");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String msg) {
                Log.d(AdsManager.TAG, "----------------loadNativeAd2  加载失败!!!  " + msg + " errorCode:" + errorCode);
                // Each failure uses one of the second slot's retries until its budget is zero.
                if(reloadNativeAdTimes2>0){
                    reloadNativeAdTimes2--;
                    loadNativeAd2();
                }
            }

        });
    }
    public static void destroyNativeAd2(){
        if(templateAd2!=null){
            templateAd2.destroy();
        }
    }

    public static void showNativeAd2() {
        // Resets the second slot's budget to 5 and loads when nothing is ready; the ad appears
        // only on a later call.
        if (!isNativeLoaded2) {
            reloadNativeAdTimes2 = 5;
            loadNativeAd2();

            return;
        }

        // The ad renders into the second 960 by 540 px container, which draws above the first.
        templateAd2.showAd(mNativeContainer2, new TemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdDismissed() {
                isNativeLoaded2 = false;
                // As with the first slot, this reload does not reset reloadNativeAdTimes2, so it
                // uses whatever retries remain.
                loadNativeAd2();
            }

            @Override
            public void onAdClick() {
                Log.d(AdsManager.TAG, "----------------showNativeAd2  广告被点击!!!");
            }

            @Override
            public void onAdRenderFailed(int errorCode, String msg) {
                Log.d(AdsManager.TAG, "----------------showNativeAd2  广告渲染失败!!!  " + msg + "  errorCode:" + errorCode);
            }
        });
    }
}
