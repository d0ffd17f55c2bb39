/*
 * Dumps the device log buffer with the logcat command into a file in the application cache
 * directory, then returns the file's text. The cache directory is found by reflection on the Unity
 * player's static currentActivity field, so grabSystemLogs depends on a Unity activity being
 * current. Interruption or an I/O failure during the dump or the read yields an empty string
 * instead of an exception.
 */
package com.elravo.deviceinfo;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;

public final class DeviceLogGrabber {
    public static String grabSystemLogs() {
        try {
            // Any file left by an earlier call is deleted first, so only this run's output is read
            // back.
            File logFile = new File(getApplicationCacheDir(), "rslog");
            if (logFile.exists()) {
                logFile.delete();
            }
            Log.i("DeviceLogGrabber", "log file: " + logFile.getAbsolutePath());
            // The -d flag makes logcat dump the current buffer and exit instead of streaming,
            // which lets waitFor return. The -v time flag prefixes each line with a timestamp.
            Process res = Runtime.getRuntime().exec("logcat -d -v time -f " + logFile.getAbsolutePath());
            res.waitFor();
            Log.i("DeviceLogGrabber", "grabbed logs");
            return readEntireFile(logFile.getAbsolutePath());

        } catch (InterruptedException e) {
            Log.i("DeviceLogGrabber", "InterruptedException: " + e.getMessage());
        } catch (IOException e) {
            Log.i("DeviceLogGrabber", "IOException: " + e.getMessage());
        }

        return "";
    }

    private static File getApplicationCacheDir() {
        try {
            Class<?> unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
            Log.i("DeviceLogGrabber", "unityPlayerClass = " + unityPlayerClass);
            Field unityPlayerActivityField = unityPlayerClass.getField("currentActivity");
            Log.i("DeviceLogGrabber", "unityPlayerActivityField = " + unityPlayerActivityField);
            // The field is static, so the argument passed to get is ignored.
            Activity mainActivity = (Activity) unityPlayerActivityField.get(unityPlayerClass);
            return mainActivity.getApplication().getCacheDir();

        } catch (ClassNotFoundException e) {
            Log.i("DeviceLogGrabber", "ClassNotFoundException, can't find UnityPlayer class: " + e.getMessage());
        } catch (NoSuchFieldException e) {
            Log.i("DeviceLogGrabber", "NoSuchFieldException: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.i("DeviceLogGrabber", "IllegalAccessException: " + e.getMessage());
        }

        return null;
    }

    private static String readEntireFile(String path) throws IOException {
        FileReader in = new FileReader(path);
        StringBuilder contents = new StringBuilder();
        char[] buffer = new char[4096];
        int read = 0;
        try {
            do {
                // The first pass appends zero characters because read starts at 0. Each later pass
                // appends the chunk just read, and the loop ends when read returns -1 at end of
                // file.
                contents.append(buffer, 0, read);
                read = in.read(buffer);
            } while (read >= 0);
        } finally {
            in.close();
        }

        return contents.toString();
    }
}
