// Stand-in for Xiaomi's Mimo ad SDK, which no registry serves. Ads here are plain placeholders:
// a load succeeds for any non-empty position id and fails for an empty one, and a shown ad plays
// its callbacks at once, in the order a viewer meets them.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

public class MimoSdk {
    static final String TAG = "MimoSdk";
    static final int ERROR_NO_POSITION_ID = -300;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, InitCallback callback) {
        Log.i(TAG, "init");
        callback.success();
    }

    static boolean canLoad(ADParams params) {
        return params.upId != null && !params.upId.isEmpty();
    }

    static String loadError() {
        Log.i(TAG, "load failed, empty position id");
        return "position id is empty";
    }
}
