/*
 * Runs one HTTP request off the main thread and hands the Response to an OnRequestSend callback on
 * the main thread. doInBackground checks the INTERNET permission through the SDK context. It then
 * opens the connection, writes the zipped post body for POST requests that have data, and reads
 * the whole reply as a string. Any exception during the exchange becomes a Response with code 0
 * and an empty message, the same value used when the permission is missing.
 */
package com.eltenix.cheat.b;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.eltenix.core.logic.SDKClient;
import com.eltenix.core.network.CoreAsyncTask;
import com.eltenix.core.network.HttpMethod;
import com.eltenix.core.network.OnRequestSend;
import com.eltenix.core.network.Request;
import com.eltenix.core.network.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class a extends AsyncTask {
    private OnRequestSend a;

    static {
        CoreAsyncTask.class.getSimpleName();
    }

    public a(OnRequestSend callback) {
        this.a = callback;
    }

    private static Response a(Request currentRequest) {
        Response retVal;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(currentRequest.getFullUrl()).openConnection();

            // Output is enabled only for POST with data. Other requests send no body, and the
            // request goes out when the input stream is opened.
            if (currentRequest.getHttpMethod() == HttpMethod.POST && currentRequest.getPostData() != null) {
                connection.setDoOutput(true);
                try (OutputStream outputStream = connection.getOutputStream()) {
                    outputStream.write(currentRequest.getZippedPostData());
                    outputStream.flush();
                }
            }

            String responseMessage;
            try (InputStream inputStream = connection.getInputStream()) {
                responseMessage = a(inputStream);
            }

            // The status is read after the body. getInputStream throws for error statuses, so
            // those also end up as code 0 with empty text.
            retVal = new Response(connection.getResponseCode(), responseMessage);
        } catch (Exception e) {
            retVal = new Response(0, "");
        } finally {
            if (connection != null)
                connection.disconnect();
        }

        return retVal;
    }

    private static String a(InputStream is) throws IOException {
        byte[] b = new byte[32 * 1024];
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        // Copies 32 KB chunks until read returns -1. The body is decoded with the platform default
        // charset.
        for (int n = is.read(b); n > 0; n = is.read(b))
            bo.write(b, 0, n);
        return new String(bo.toByteArray());
    }

    @Override
    protected Object doInBackground(Object... params) {
        Request requestData = null;
        Response response = null;
        // Only the first element is used, and the cast requires execute to be called with a
        // Request array.
        requestData = ((Request[]) params)[0];

        if (SDKClient.getInstance().getContext().checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            Log.e("ElteNixCheat", "Permission denied (missing INTERNET permission?)");
            response = new Response(0, "");
        } else if (requestData != null) {
            // When requestData is null the result stays null, and onPostExecute passes null to the
            // callback.
            response = a(requestData);
        }
        return response;
    }

    @Override
    protected void onPostExecute(Object result) {
        Response response = (Response) result;
        super.onPostExecute(response);
        if (a != null)
            a.OnSend(response);
    }
}
