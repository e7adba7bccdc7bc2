// Stand-in for the Mimo ad SDK's rewarded video (see MimoSdk): played to its end, rewarded, then
// dismissed.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.util.Log;

public class RewardVideoAd {

    public interface RewardVideoLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String msg);

        void onAdRequestSuccess();
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onVideoStart();

        void onVideoComplete();

        void onVideoPause();

        void onAdClick();

        void onAdDismissed();

        void onVideoSkip();

        void onReward();

        void onPicAdEnd();

        void onAdFailed(String s);
    }

    public void loadAd(ADParams params, RewardVideoLoadListener listener) {
        if (MimoSdk.canLoad(params)) {
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        } else {
            listener.onAdLoadFailed(MimoSdk.ERROR_NO_POSITION_ID, MimoSdk.loadError());
        }
    }

    /**
     * Every callback fires at once, the activity is ignored and onReward is always given; the real
     * SDK plays a video first and can skip or fail instead.
     */
    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        Log.i(MimoSdk.TAG, "RewardVideoAd show");
        listener.onAdPresent();
        listener.onVideoStart();
        listener.onVideoComplete();
        listener.onReward();
        listener.onAdDismissed();
    }

    public void destroy() {
        Log.i(MimoSdk.TAG, "RewardVideoAd destroy");
    }
}
