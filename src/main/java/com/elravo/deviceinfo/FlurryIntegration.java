/*
 * Static bridge to the Flurry analytics agent. It offers session start and end calls tied to an
 * Activity, and LogEvent overloads that send an event name with zero to four name/value
 * parameters. Each parameter overload packs its pairs into a fresh HashMap before calling
 * logEvent, so a repeated parameter name keeps only the last value given.
 */
package com.elravo.deviceinfo;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryIntegration {
    /**
     * Key sent with each session start. It is not final, but nothing here assigns it.
     */
    private static String API_KEY = "YOUR_FLURRY_API_KEY";

    /**
     * Each start should be matched by OnStopFlurry with the same activity, so that the agent can
     * end the session.
     */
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

    public static void LogEvent(String eventname, String firstParamName, String firstParamValue) {
        // Example: LogEvent("level", "id", "3") sends event "level" with the single entry id=3.
        Map<String, String> eventParams = new HashMap<String, String>();
        eventParams.put(firstParamName, firstParamValue);
        FlurryAgent.logEvent(eventname, eventParams);
    }

    public static void LogEvent(String eventname, String firstParamName, String firstParamValue, String secondParamName, String secondParamValue) {
        Map<String, String> eventParams = new HashMap<String, String>();
        eventParams.put(firstParamName, firstParamValue);
        eventParams.put(secondParamName, secondParamValue);
        FlurryAgent.logEvent(eventname, eventParams);
    }

    public static void LogEvent(String eventname, String firstParamName, String firstParamValue, String secondParamName, String secondParamValue, String thirdParamName, String thirdParamValue) {
        Map<String, String> eventParams = new HashMap<String, String>();
        eventParams.put(firstParamName, firstParamValue);
        eventParams.put(secondParamName, secondParamValue);
        eventParams.put(thirdParamName, thirdParamValue);
        FlurryAgent.logEvent(eventname, eventParams);
    }

    public static void LogEvent(String eventname, String firstParamName, String firstParamValue, String secondParamName, String secondParamValue, String thirdParamName, String thirdParamValue, String fourthParamName, String fourthParamValue) {
        // If two names are equal, for example first and third are both "id", the later value
        // replaces the earlier one and Flurry receives three parameters.
        Map<String, String> eventParams = new HashMap<String, String>();
        eventParams.put(firstParamName, firstParamValue);
        eventParams.put(secondParamName, secondParamValue);
        eventParams.put(thirdParamName, thirdParamValue);
        eventParams.put(fourthParamName, fourthParamValue);

        FlurryAgent.logEvent(eventname, eventParams);
    }
}
