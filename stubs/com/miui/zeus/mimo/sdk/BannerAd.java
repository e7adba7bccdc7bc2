// Stand-in for the Mimo ad SDK's banner (see MimoSdk): shows a blue block in the container.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class BannerAd {
    private View adView;

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String msg);
    }

    public interface BannerInteractionListener {
        void onAdShow();

        void onAdDismiss();

        void onAdClick();

        void onRenderSuccess();

        void onRenderFail(int errorCode, String errorMsg);
    }

    /**
     * Answers at once here, judged only by whether the position id is empty; the real SDK answers
     * after fetching an ad over the network.
     */
    public void loadAd(ADParams params, BannerLoadListener listener) {
        if (MimoSdk.canLoad(params)) {
            listener.onBannerAdLoadSuccess();
        } else {
            listener.onAdLoadFailed(MimoSdk.ERROR_NO_POSITION_ID, MimoSdk.loadError());
        }
    }

    public void showAd(Activity activity, ViewGroup container, BannerInteractionListener listener) {
        adView = Placeholder.show(container, Color.BLUE);
        listener.onRenderSuccess();
        listener.onAdShow();
    }

    public void destroy() {
        Placeholder.destroy("BannerAd", adView);
    }
}
