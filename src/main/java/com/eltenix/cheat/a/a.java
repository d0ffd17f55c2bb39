/*
 * Holds a purchase receipt, its signature and a key, and serializes them into a JSON object tagged
 * with platform android.
 */
package com.eltenix.cheat.a;

import org.json.JSONException;
import org.json.JSONObject;

public final class a {
    private String a;
    private String b;
    private String c;

    public a(String receipt, String signature, String key) {
        super();
        this.a = receipt;
        this.b = signature;
        this.c = key;
    }

    /**
     * A JSONException only prints a stack trace, so the returned object may lack the fields after
     * the failing put.
     */
    public JSONObject a() {
        final JSONObject result = new JSONObject();
        try {
            result.put("platform", "android");
            result.put("receipt", a);
            result.put("sig", b);
            result.put("key", c);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
