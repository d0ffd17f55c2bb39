/*
 * Asserts four fields of the JSONObject that a(...).a() returns: platform is android, and receipt,
 * sig and key equal the constructor's three arguments in order.
 */
package com.eltenix.cheat.a;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiptPayloadTest {

    @Test
    public void payloadHoldsPlatformReceiptSignatureAndKey() throws Exception {
        JSONObject payload = new a("{\"orderId\":\"GPA.1\"}", "c2ln", "pub-key").a();
        assertEquals("android", payload.getString("platform"));
        assertEquals("{\"orderId\":\"GPA.1\"}", payload.getString("receipt"));
        assertEquals("c2ln", payload.getString("sig"));
        assertEquals("pub-key", payload.getString("key"));
    }
}
