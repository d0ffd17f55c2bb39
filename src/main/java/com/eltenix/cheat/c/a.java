/*
 * Detects changes to the device clock by comparing the current time against a saved earlier
 * timestamp and a server time. a(listener) reads the timestamp stored by the previous call and
 * overwrites it with now. It then either fetches the server time through the background request
 * task or, if that time is already known, reports at once. The server reply reaches b() through c,
 * which parses it, and then b, which stores it in field b before calling the listener.
 */
package com.eltenix.cheat.c;

import android.content.Context;
import android.os.Build;

import com.eltenix.cheat.consts.TimeStatus;
import com.eltenix.cheat.listener.OnTimeVerifyListener;
import com.eltenix.core.logic.SDKClient;
import com.eltenix.core.network.Request;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class a {

    private static a a;
    /**
     * Server time, unix timestamp.
     */
    long b;
    /**
     * Saved device time, unix timestamp.
     */
    private long c;

    private a() {
        // hidden constructor
    }

    /**
     * Lazily creates the single instance on first call; no locking is done.
     */
    public static a a() {
        if (a == null) {
            a = new a();
        }
        return a;
    }

    // Falls back to the current time when no saved value can be read.
    private static long c() {
        Context context = SDKClient.getInstance().getContext();
        long timeStamp = System.currentTimeMillis() / 1000;
        // The file holds decimal seconds written by a(listener) and is read byte by byte into a
        // string before parsing. A missing file or bad content leaves the current time, so the
        // first run compares now against itself.
        try (FileInputStream fis = context.openFileInput("timed")) {
            String timestampStr = "";
            while (fis.available() > 0) {
                timestampStr += (char) fis.read();
            }

            timeStamp = Long.parseLong(timestampStr);
        } catch (Exception ignore) {
        }
        return timeStamp;
    }

    public void a(OnTimeVerifyListener listener) {
        // The previous value must be read before the file is overwritten below; otherwise c would
        // always equal the current time.
        c = c();

        Context context = SDKClient.getInstance().getContext();
        try (FileOutputStream fos = context.openFileOutput("timed", Context.MODE_PRIVATE)) {
            fos.write(String.valueOf(System.currentTimeMillis() / 1000).getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            // Server time is fetched only while b is still 0. Once it is set, later calls reuse it
            // without a new request.
            if (b == 0) {
                b timeListener = new b(this, listener);
                Request timeRequest = new Request("http://sdknode-1.eltenix.com:8090/web");
                timeRequest.addParameter("f", "get_current_time");
                timeRequest.addParameter("id", SDKClient.getInstance().getApplicationKey());
                timeRequest.addParameter("uid", Build.SERIAL);
                // The request is signed and identifies the app by its key and the device by its
                // serial.
                timeRequest.setNeedSigned(true);
                com.eltenix.cheat.b.a timeGetter = new com.eltenix.cheat.b.a(new c(this, timeListener));
                timeGetter.execute(new Request[]{timeRequest});
            } else {
                listener.onVerify(b());
            }
        }

    }

    public TimeStatus b() {
        long currentTime = System.currentTimeMillis() / 1000;
        // All times are in seconds with a one-hour tolerance. Example with now = 100000: a saved
        // or server time above 103600 gives Rewind, and a server time below 96400 gives Forward. A
        // server time of 99000 with a saved time of 98000 gives Valid.
        if (c > currentTime + 3600 || b > currentTime + 3600) {
            // user rewinded time
            return TimeStatus.Rewind;
        } else if (b + 3600 < currentTime) {
            // user fast-forwarded time
            return TimeStatus.Forward;
        } else {
            // time OK
            return TimeStatus.Valid;
        }
    }

}
