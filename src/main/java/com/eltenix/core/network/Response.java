/*
 * Pairs an HTTP status code with its message text; both are final, and only the message has a
 * getter.
 */
package com.eltenix.core.network;

public class Response {
    private final int responseCode;
    private final String responseMessage;

    public Response(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
