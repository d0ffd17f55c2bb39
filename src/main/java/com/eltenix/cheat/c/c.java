/*
 * Turns the raw time response into a long and passes it to the listener. Empty messages, which the
 * request task produces on failure, are dropped, as are replies that are invalid JSON or lack a
 * time key. In those cases the OnTimeVerifyListener is never called.
 */
package com.eltenix.cheat.c;

import com.eltenix.core.network.OnRequestSend;
import com.eltenix.core.network.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class c implements OnRequestSend {

    private com.eltenix.cheat.listener.a a;

    c(a verifier, com.eltenix.cheat.listener.a listener) {
        this.a = listener;
    }

    @Override
    public void OnSend(Response resp) {
        try {
            if (!resp.getResponseMessage().equals("")) {
                JSONObject jsonObject = new JSONObject(resp.getResponseMessage());
                if (jsonObject.has("time") && a != null) {
                    // optLong returns 0 when the value is not a number, and that 0 is still passed
                    // on as the server time.
                    a.a(jsonObject.optLong("time"));
                }
            }
        } catch (JSONException e) {
        }
    }

}
