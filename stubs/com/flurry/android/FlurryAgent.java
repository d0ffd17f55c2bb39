// Stand-in for the Flurry analytics SDK (the served releases lack onStartSession(Context, String)):
// logs what it is handed, sends nothing.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    public static void onStartSession(Context context, String apiKey) {
        Log.i("FlurryAgent", "onStartSession " + context + " " + apiKey);
    }

    public static void onEndSession(Context context) {
        Log.i("FlurryAgent", "onEndSession " + context);
    }

    public static void logEvent(String eventId) {
        Log.i("FlurryAgent", "logEvent " + eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i("FlurryAgent", "logEvent " + eventId + " " + parameters);
    }
}
