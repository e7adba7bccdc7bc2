// Stand-in for TalkingData's analytics SDK, which no registry serves: events go to the log.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("TalkingData", "onEvent " + eventId + (label == null ? "" : " " + label));
    }
}
