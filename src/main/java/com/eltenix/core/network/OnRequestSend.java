/*
 * Single-method callback that is handed a Response.
 */
package com.eltenix.core.network;

public interface OnRequestSend {
    void OnSend(Response response);
}
