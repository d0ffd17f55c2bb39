/*
 * Drives RunninhShadowActivityProxy with Robolectric and checks its integrations only through the
 * log. Each test launches the activity, optionally with a data URI, and triggers a hook. It then
 * asks whether a message under a library's tag holds the given parts. The tests cover the
 * lifecycle hooks, a Flurry event, the app view's campaign fields, a purchase, activity results
 * reaching the view, and the system log grab.
 */
package com.elravo.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.elravo.fzmobile.fzview.FzView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RunninhShadowActivityProxyTest {

    /**
     * True when a single message under the tag holds every part as a substring, in any order. With
     * no parts, any message counts, and a tag with no messages gives false.
     */
    static boolean logged(String tag, String... parts) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            boolean all = true;
            for (String part : parts) {
                all &= item.msg.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static ActivityController<RunninhShadowActivityProxy> launch(String data) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (data != null) {
            intent.setData(Uri.parse(data));
        }
        // setup() runs create, start, postCreate, resume and visible, so each launch has already
        // passed onCreate and onStart. Logs from earlier launches in the same test stay readable.
        return Robolectric.buildActivity(RunninhShadowActivityProxy.class, intent).setup();
    }

    @Test
    public void lifecycleDrivesChartboostAndFlurrySessions() {
        ActivityController<RunninhShadowActivityProxy> controller = launch(null);
        assertEquals(controller.get(), RunninhShadowActivityProxy.getActivity());
        // Stopping and destroying first puts the onStop and onDestroy hooks into the log that the
        // asserts below read.
        controller.stop().destroy();

        assertTrue(logged("CBPlugin", "onCreate"));
        assertTrue(logged("Chartboost", "onStart"));
        assertTrue(logged("Chartboost", "startSession"));
        assertTrue(logged("Chartboost", "onStop"));
        assertTrue(logged("Chartboost", "onDestroy"));
        assertTrue(logged("FlurryAgent", "onStartSession", "YOUR_FLURRY_API_KEY"));
        assertTrue(logged("FlurryAgent", "onEndSession"));
    }

    @Test
    public void flurryEventCarriesEveryParameter() {
        // The arguments after the event name are read as name, value pairs, and all four pairs
        // must appear in one logged message.
        FlurryIntegration.LogEvent("level", "a", "1", "b", "2", "c", "3", "d", "4");
        assertTrue(logged("FlurryAgent", "logEvent level", "a=1", "b=2", "c=3", "d=4"));
    }

    @Test
    public void appViewCarriesTheLaunchCampaignOrReferral() {
        launch("http://game.example/start?utm_source=newsletter");
        assertTrue(logged("Tracker", "send", "&t=appview", "&cs=newsletter", "&cd=Running shadow screen"));

        launch("http://partner.example/x");
        // A data URI without utm parameters is expected to go out as a referral whose source is
        // the URI's host.
        assertTrue(logged("Tracker", "send", "&t=appview", "&cm=referral", "&cs=partner.example"));
    }

    @Test
    public void purchaseIsSentAsTransactionThroughTheRunningActivity() {
        // The activity is launched first so that one is running when the purchase is reported.
        launch(null);
        GoogleAnalIntegration.OnPurchaseCompleted("T-17", "store", 4.99, 0.5, 0, "EUR");
        assertTrue(logged("EasyTracker", "send", "&t=transaction", "&ti=T-17", "&tr=4.99", "&cu=EUR"));
    }

    @Test
    public void activityResultReachesFzViewOrLogsWhatIsMissing() {
        Activity activity = launch(null).get();
        Intent request = new Intent("pay");
        activity.startActivityForResult(request, 7);
        // No FzView is in the layout yet, so the forwarded result is expected to log that the view
        // is missing.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(logged("FunzayIntegration", "fzView == null"));

        FzView fzView = new FzView(activity);
        fzView.setId(3957041);
        activity.setContentView(fzView);
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        // RESULT_OK is -1, so the view must log onActivityResult 7 -1.
        assertTrue(logged("FzView", "onActivityResult 7 " + Activity.RESULT_OK));

        // A null activity is expected to be logged as well, not to throw.
        FunzayIntegration.OnActivityResultFunzay(null, 7, Activity.RESULT_OK, null);
        assertTrue(logged("FunzayIntegration", "activity == null"));
    }

    @Test
    public void systemLogsHoldWhatTheAppLogged() {
        Activity activity = launch(null).get();
        Log.i("LogGrabberTest", "marker-" + activity.hashCode());

        String logs = DeviceLogGrabber.grabSystemLogs();

        assertTrue(logs.contains("marker-" + activity.hashCode()));
        // The grab is also expected to leave an rslog file in the app's cache directory.
        assertTrue(new File(activity.getApplication().getCacheDir(), "rslog").exists());
    }
}
