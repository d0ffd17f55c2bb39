/*
 * Plays both sides once under Robolectric. The host part creates the activity with a campaign data
 * URI, grants permissions, sets the Android id, starts TimeServer with plain HTTP routed to it as
 * a proxy, and installs an FzView. The script part then initialises SDKClient and registers a
 * listener with com.eltenix.cheat.c.a, waiting for its status. After that it prints the device
 * ids, logs an event and a purchase, returns an activity result, and prints a receipt payload and
 * the system logs before tearing everything down.
 */
package com.elravo.deviceinfo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.elravo.fzmobile.fzview.FzView;
import com.eltenix.cheat.consts.TimeStatus;
import com.eltenix.core.logic.SDKClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: Robolectric does Android's part and this example the game's Unity scripts' part.
 * Run with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        // the host's part: permissions, a device id, the time server, the launched game with its Funzay view
        Intent launch = new Intent(Intent.ACTION_MAIN, Uri.parse("http://game.example/start?utm_source=example"));
        ActivityController<RunninhShadowActivityProxy> game =
                Robolectric.buildActivity(RunninhShadowActivityProxy.class, launch).create();
        Activity activity = game.get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d2a4c3b697");
        // TimeServer sits in the default package and is reached by reflection. Port 0 lets the OS
        // pick a free port, which the lines below read back.
        HttpServer timeServer = (HttpServer) Class.forName("TimeServer").getMethod("start", int.class).invoke(null, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(timeServer.getAddress().getPort()));
        FzView fzView = new FzView(activity);
        fzView.setId(3957041);
        activity.setContentView(fzView);
        game.start().resume();

        // the game's scripts
        SDKClient.getInstance().init(activity, "example-app-key");
        TimeStatus[] status = new TimeStatus[1];
        // The one-element array lets the lambda store its result, since a captured local must be
        // effectively final.
        com.eltenix.cheat.c.a.a().a(heard -> status[0] = heard);
        // Waits up to 200 × 50 ms = 10 s and idles the main looper each round so posted work runs.
        // status stays null if nothing arrives.
        for (int i = 0; i < 200 && status[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("time check: " + status[0]);
        System.out.println("android id: " + DeviceUuidFactory.androidId(activity));
        System.out.println("udid: " + DeviceUuidFactory.udid(activity));
        FlurryIntegration.LogEvent("level_up", "level", "2");
        GoogleAnalIntegration.OnPurchaseCompleted("order-1", "store", 1.99, 0, 0, "USD");
        Intent request = new Intent("example.PAY");
        activity.startActivityForResult(request, 1);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        System.out.println("receipt payload: " + new com.eltenix.cheat.a.a("receipt-data", "signature", "key").a());
        System.out.println("system logs:\n" + DeviceLogGrabber.grabSystemLogs());

        game.pause().stop().destroy();
        timeServer.stop(0);
    }
}
