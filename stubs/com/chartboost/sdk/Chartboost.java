// Stand-in for the Chartboost ad SDK (not served here): logs what it is handed, shows no ads.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
    private static final Chartboost shared = new Chartboost();

    public static Chartboost sharedChartboost() {
        return shared;
    }

    public void onStart(Activity activity) {
        Log.i("Chartboost", "onStart " + activity);
    }

    public void startSession() {
        Log.i("Chartboost", "startSession");
    }

    public void onStop(Activity activity) {
        Log.i("Chartboost", "onStop " + activity);
    }

    public void onDestroy(Activity activity) {
        Log.i("Chartboost", "onDestroy " + activity);
    }
}
