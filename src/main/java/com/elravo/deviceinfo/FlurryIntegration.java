package com.elravo.deviceinfo;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryIntegration {
    private static String API_KEY = "YOUR_FLURRY_API_KEY";

    public static void OnStartFlurry(Activity activity) {
        Log.i("FlurryIntegration", "OnStartFlurry");
        FlurryAgent.onStartSession(activity, API_KEY);
    }

    public static void OnStopFlurry(Activity activity) {
        Log.i("FlurryIntegration", "OnStopFlurry");
        FlurryAgent.onEndSession(activity);
    }

    public static void LogEvent(String eventname) {
        FlurryAgent.logEvent(eventname);
    }

    public static void LogEvent(String eventname, String fparamname, String fparamval) {
        Map<String, String> eventParams = new HashMap<String, String>();
        eventParams.put(fparamname, fparamval);
        FlurryAgent.logEvent(eventname, eventParams);
    }

    public static void LogEvent(String eventname, String fparamname, String fparamval, String sparamname, String sparamval) {
        Map<String, String> eventParams = new HashMap<String, String>();
        eventParams.put(fparamname, fparamval);
        eventParams.put(sparamname, sparamval);
        FlurryAgent.logEvent(eventname, eventParams);
    }

    public static void LogEvent(String eventname, String fparamname, String fparamval, String sparamname, String sparamval, String tparamname, String tparamval) {
        Map<String, String> eventParams = new HashMap<String, String>();
        eventParams.put(fparamname, fparamval);
        eventParams.put(sparamname, sparamval);
        eventParams.put(tparamname, tparamval);
        FlurryAgent.logEvent(eventname, eventParams);
    }

    public static void LogEvent(String eventname, String fparamname, String fparamval, String sparamname, String sparamval, String tparamname, String tparamval, String coparamname, String coparamval) {
        Map<String, String> eventParams = new HashMap<String, String>();
        eventParams.put(fparamname, fparamval);
        eventParams.put(sparamname, sparamval);
        eventParams.put(tparamname, tparamval);
        eventParams.put(coparamname, coparamval);

        FlurryAgent.logEvent(eventname, eventParams);
    }
}
