// Stand-in for Google Analytics v3's hit builder (not served here): builds the hit's map of fields.
package com.google.analytics.tracking.android;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
    private final Map<String, String> map = new HashMap<String, String>();

    public static MapBuilder createAppView() {
        return new MapBuilder().set("&t", "appview");
    }

    public static MapBuilder createTransaction(String transactionId, String affiliation, Double revenue,
                                               Double tax, Double shipping, String currencyCode) {
        return new MapBuilder().set("&t", "transaction").set("&ti", transactionId).set("&ta", affiliation)
                .set("&tr", String.valueOf(revenue)).set("&tt", String.valueOf(tax))
                .set("&ts", String.valueOf(shipping)).set("&cu", currencyCode);
    }

    public MapBuilder set(String key, String value) {
        map.put(key, value);
        return this;
    }

    public MapBuilder setAll(Map<String, String> params) {
        map.putAll(params);
        return this;
    }

    /**
     * Reads only utm_source, utm_medium and utm_campaign, unlike Google Analytics v3, which also
     * takes other campaign parameters such as utm_term and utm_content.
     */
    public MapBuilder setCampaignParamsFromUrl(String url) {
        Uri uri = Uri.parse(url);
        putIfPresent(Fields.CAMPAIGN_SOURCE, uri.getQueryParameter("utm_source"));
        putIfPresent(Fields.CAMPAIGN_MEDIUM, uri.getQueryParameter("utm_medium"));
        putIfPresent(Fields.CAMPAIGN_NAME, uri.getQueryParameter("utm_campaign"));
        return this;
    }

    private void putIfPresent(String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    public Map<String, String> build() {
        return new HashMap<String, String>(map);
    }
}
