// Stand-in for the Chartboost SDK's Unity plug-in (not served here): logs what it is handed.
package com.chartboost.sdk.unity;

import android.app.Activity;
import android.util.Log;

public class CBPlugin {
    public static void onCreate(Activity activity) {
        Log.i("CBPlugin", "onCreate " + activity);
    }
}
