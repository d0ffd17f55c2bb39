// Stand-in for Google Analytics v3's field names (not served here): the measurement protocol's keys.
package com.google.analytics.tracking.android;

public class Fields {
    public static final String CAMPAIGN_SOURCE = "&cs";
    public static final String CAMPAIGN_MEDIUM = "&cm";
    public static final String CAMPAIGN_NAME = "&cn";
}
