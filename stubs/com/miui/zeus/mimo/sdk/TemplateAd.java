// Stand-in for the Mimo ad SDK's template (native) ad (see MimoSdk): shows a green block in the
// container.
package com.miui.zeus.mimo.sdk;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TemplateAd {
    private View adView;

    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String msg);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdDismissed();

        void onAdClick();

        void onAdRenderFailed(int errorCode, String msg);
    }

    public void loadAd(ADParams params, TemplateAdLoadListener listener) {
        if (MimoSdk.canLoad(params)) {
            listener.onAdLoaded();
        } else {
            listener.onAdLoadFailed(MimoSdk.ERROR_NO_POSITION_ID, MimoSdk.loadError());
        }
    }

    /**
     * Shows a plain green block here and never reports a render failure; the real SDK renders the
     * ad it loaded.
     */
    public void showAd(ViewGroup container, TemplateAdInteractionListener listener) {
        adView = Placeholder.show(container, Color.GREEN);
        listener.onAdShow();
    }

    public void destroy() {
        Placeholder.destroy("TemplateAd", adView);
    }
}
