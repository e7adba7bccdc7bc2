/*
 * Forwards an event id, with or without a label, to TCAgent.onEvent, passing the static
 * MainActivity.activity as the context.
 */
package com.privino.sdk;

import com.privino.app.MainActivity;
import com.tendcloud.tenddata.TCAgent;

/**
 * Reports the game's events to TalkingData's analytics.
 */
public class TalkingData_Home {

    public static void Event(String eventId) {
        TCAgent.onEvent(MainActivity.activity, eventId);
    }

    public static void Event(String eventId, String label) {
        TCAgent.onEvent(MainActivity.activity, eventId, label);
    }
}
