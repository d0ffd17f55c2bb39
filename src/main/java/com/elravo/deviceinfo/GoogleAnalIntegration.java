/*
 * Ties an Activity's lifecycle to Google Analytics tracking. OnCreateGoogleAnal must run before
 * OnStartGoogleAnal, because it creates the shared tracker that start uses. Start sets the screen
 * name and sends an app view with campaign data parsed from the launching intent's URI. Stop and
 * purchase reporting go through EasyTracker, and purchases use the activity returned by
 * RunninhShadowActivityProxy instead of a passed one.
 */
package com.elravo.deviceinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.Map;

public class GoogleAnalIntegration {
    /**
     * Shared by create and start; null until OnCreateGoogleAnal has run.
     */
    private static Tracker gTracker;

    public static void OnCreateGoogleAnal(Activity activity) {
        Log.i("GoogleAnalIntegration", "OnCreateGoogleAnal");
        GoogleAnalytics gAnalytics = GoogleAnalytics.getInstance(activity);
        gTracker = gAnalytics.getTracker(GA_PROPERTY_ID);
    }

    public static void OnStartGoogleAnal(Activity activity) {

        Log.i("GoogleAnalIntegration", "OnStartGoogleAnal");
        EasyTracker.getInstance(activity).activityStart(activity);

        // screen name for the following hits
        gTracker.set("&cd", SCREEN_LABEL);

        Intent i = activity.getIntent();
        Uri data = i.getData();
        // The referrer map is merged into the app view, so campaign fields from the launch URI are
        // attached to this hit.
        gTracker.send(MapBuilder.createAppView().setAll(GoogleAnalIntegration.getReferrerMapFromUri(data)).build());
    }

    public static void OnStopGoogleAnal(Activity activity) {
        Log.i("GoogleAnalIntegration", "OnStopGoogleAnal");
        EasyTracker.getInstance(activity).activityStop(activity);
    }

    public static void OnPurchaseCompleted(String transactionId, String affiliation,
                                          double orderRevenue, double tax,
                                          double shipping, String currencyCode){
        Log.i("GoogleAnalIntegration", "OnPurchaseCompleted");
        Activity activity = RunninhShadowActivityProxy.getActivity();
        EasyTracker tracker = EasyTracker.getInstance(activity);

        // Sends only the transaction record with its totals; no item hits are built here.
        tracker.send(MapBuilder.createTransaction(transactionId, affiliation,
                                                   orderRevenue, tax,
                                                   shipping, currencyCode).build());
    }

    private static Map<String, String> getReferrerMapFromUri(Uri uri) {
        MapBuilder paramsMap = new MapBuilder();

        // If no data was found return the unmodified map.
        if (uri == null) {
            return paramsMap.build();
        }

        // A URI with a utm_source query parameter is parsed as a full campaign URL. Otherwise, any
        // URI with an authority is recorded as a referral with that authority as the source.
        // Example: authority "promo" and no utm_source gives medium referral and source promo.
        if (uri.getQueryParameter(CAMPAIGN_SOURCE_PARAM) != null) {
            // Use the campaign parameters from the Uri.
            paramsMap.setCampaignParamsFromUrl(uri.toString());
        } else if ((uri.getAuthority() != null)) {
            // Set campaign data based on the Uri.
            paramsMap.set(Fields.CAMPAIGN_MEDIUM, "referral");
            paramsMap.set(Fields.CAMPAIGN_SOURCE, uri.getAuthority());
        }

        return paramsMap.build();
    }

    private static final String GA_PROPERTY_ID = "UA-00000000-0";
    /**
     * Set as the &cd screen name field before each app view.
     */
    private static final String SCREEN_LABEL = "Running shadow screen";
    private static final String CAMPAIGN_SOURCE_PARAM = "utm_source";
}
