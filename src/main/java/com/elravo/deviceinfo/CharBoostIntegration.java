/*
 * Static hooks that forward Activity lifecycle events to the shared Chartboost SDK instance,
 * logging each call. Each hook is meant to be called from the matching Activity callback: create,
 * start, stop or destroy.
 */
package com.elravo.deviceinfo;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.unity.CBPlugin;

public class CharBoostIntegration {
    public static void CharBoostOnCreate(Activity activity) {
        Log.i("CharBoostIntegration", "CharBoostOnCreate");
        CBPlugin.onCreate(activity);
    }

    public static void OnStartCharboost(Activity activity) {
        Log.i("CharBoostIntegration", "OnStartCharboost");
        Chartboost.sharedChartboost().onStart(activity);
        // The session is started only after the shared instance has received onStart for this
        // activity.
        Chartboost.sharedChartboost().startSession();
    }

    public static void OnStopCharboost(Activity activity) {
        Log.i("CharBoostIntegration", "OnStopCharboost");
        Chartboost.sharedChartboost().onStop(activity);
    }

    public static void OnDestroyCharboost(Activity activity) {
        Log.i("CharBoostIntegration", "OnDestroyCharboost");
        Chartboost.sharedChartboost().onDestroy(activity);
    }
}
