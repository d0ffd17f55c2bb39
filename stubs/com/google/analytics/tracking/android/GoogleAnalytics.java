// Stand-in for Google Analytics v3 (not served here): hands out trackers that log their hits.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker getTracker(String trackingId) {
        Log.i("GoogleAnalytics", "getTracker " + trackingId);
        return new Tracker();
    }
}
