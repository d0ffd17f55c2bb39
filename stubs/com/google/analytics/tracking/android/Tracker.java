// Stand-in for Google Analytics v3's tracker (not served here): logs each hit with the fields set before it.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<String, String>();

    public void set(String key, String value) {
        Log.i(getClass().getSimpleName(), "set " + key + "=" + value);
        fields.put(key, value);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(fields);
        hit.putAll(params);
        Log.i(getClass().getSimpleName(), "send " + hit);
    }
}
