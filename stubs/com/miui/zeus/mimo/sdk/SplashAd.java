// Stand-in for the Mimo ad SDK's splash ad (see MimoSdk): shows an orange block in the container.
package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private View adView;

    public interface SplashAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String msg);

        void onAdRequestSuccess();
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdDismissed();

        void onAdClick();

        void onAdRenderFailed();
    }

    /**
     * Succeeds at once here for any non-empty position id; the real SDK calls back only after a
     * network request.
     */
    public void loadAd(ADParams params, SplashAdLoadListener listener) {
        if (MimoSdk.canLoad(params)) {
            listener.onAdRequestSuccess();
            listener.onAdLoaded();
        } else {
            listener.onAdLoadFailed(MimoSdk.ERROR_NO_POSITION_ID, MimoSdk.loadError());
        }
    }

    public void showAd(ViewGroup container, SplashAdInteractionListener listener) {
        adView = Placeholder.show(container, 0xFFFF8800);
        listener.onAdShow();
    }

    public void destroy() {
        Placeholder.destroy("SplashAd", adView);
    }
}
