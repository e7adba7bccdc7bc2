// Stand-in for the Unity engine's player, which no registry serves: an empty view in the
// activity, and messages to the game's scripts written to the log.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Activity activity) {
        super(activity);
    }

    /**
     * Logs what the game's scripts would receive, e.g. tag "Unity", text "SDK.ADCallBackCS 1".
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + " " + message);
    }
}
