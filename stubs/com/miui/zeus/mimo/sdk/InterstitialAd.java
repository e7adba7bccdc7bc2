// Stand-in for the Mimo ad SDK's interstitial (see MimoSdk): shown, then closed at once.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {

    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String msg);

        void onAdRequestSuccess();
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClosed();

        void onAdClick();

        void onVideoStart();

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();

        void onRenderFail(int errorCode, String errorMsg);
    }

    public void loadAd(ADParams params, InterstitialAdLoadListener listener) {
        if (MimoSdk.canLoad(params)) {
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        } else {
            listener.onAdLoadFailed(MimoSdk.ERROR_NO_POSITION_ID, MimoSdk.loadError());
        }
    }

    /**
     * The activity is ignored and onAdClosed follows onAdShow at once, unlike the real SDK, whose
     * interstitial stays up until the viewer closes it.
     */
    public void showAd(Activity activity, InterstitialAdInteractionListener listener) {
        Log.i(MimoSdk.TAG, "InterstitialAd show");
        listener.onAdShow();
        listener.onAdClosed();
    }

    public void destroy() {
        Log.i(MimoSdk.TAG, "InterstitialAd destroy");
    }
}
