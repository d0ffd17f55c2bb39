/*
 * Runs the check reached through a.a() against TimeServer, with the JDK's http proxy properties
 * pointing at that server. Each test starts with a launched activity holding INTERNET, SDKClient
 * initialised with a key, a new server on a free port, and field b set to 0. tearDown stops the
 * server and clears the proxy. heard collects statuses in the order the listener receives them.
 */
package com.eltenix.cheat.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import com.elravo.deviceinfo.RunninhShadowActivityProxy;
import com.eltenix.cheat.consts.TimeStatus;
import com.eltenix.core.logic.SDKClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class TimeCheckTest {
    private final List<TimeStatus> heard = new ArrayList<TimeStatus>();
    private Activity activity;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(RunninhShadowActivityProxy.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        SDKClient.getInstance().init(activity, "game-key-1");
        server = (HttpServer) Class.forName("TimeServer").getMethod("start", int.class).invoke(null, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        a.a().b = 0;
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    // runs the time check and waits for its request to finish, as the main thread would
    private void check() throws InterruptedException {
        // The cast needs AsyncTask's shared pool to be a ThreadPoolExecutor. The wait ends when
        // the pool's completed-task count moves past the earlier value, or after 200 × 50 ms = 10
        // s. The looper is idled last so work posted to the main thread runs before the asserts.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long done = pool.getCompletedTaskCount();
        a.a().a(heard::add);
        for (int i = 0; i < 200 && pool.getCompletedTaskCount() == done; i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serverTimeIsFetchedOnceAndTheClockIsValid() throws Exception {
        check();
        assertEquals(List.of(TimeStatus.Valid), heard);

        server.stop(0);
        // This time there is no wait and no server, yet a second Valid is expected at once.
        a.a().a(heard::add);
        assertEquals(List.of(TimeStatus.Valid, TimeStatus.Valid), heard);
    }

    @Test
    public void clockAnHourOffTheServerOrTheSavedTimeIsCaught() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // now is in Unix seconds, so 7200 is two hours. With b two hours behind now the result
        // must be Forward, and with b two hours ahead it must be Rewind.
        a.a().b = now - 7200;
        assertEquals(TimeStatus.Forward, a.a().b());
        a.a().b = now + 7200;
        assertEquals(TimeStatus.Rewind, a.a().b());

        a.a().b = now;
        try (OutputStream out = activity.openFileOutput("timed", Activity.MODE_PRIVATE)) {
            // With b at now and the private file timed holding now + 7200 as decimal text, Rewind
            // is expected at once, without waiting for a request.
            out.write(String.valueOf(now + 7200).getBytes());
        }
        a.a().a(heard::add);
        assertEquals(List.of(TimeStatus.Rewind), heard);
    }

    @Test
    public void noPermissionOrNoServerLeavesTheListenerUntold() throws Exception {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.INTERNET);
        check();
        // get(0) needs at least one entry under ElteNixCheat, and that first entry must start with
        // Permission denied.
        assertTrue(ShadowLog.getLogsForTag("ElteNixCheat").get(0).msg.startsWith("Permission denied"));
        assertTrue(heard.isEmpty());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // With the permission back but no server running, the listener must still not be called.
        server.stop(0);
        check();
        assertTrue(heard.isEmpty());
    }
}
