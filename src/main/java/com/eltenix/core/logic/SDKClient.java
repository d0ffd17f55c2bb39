/*
 * Lazily created process-wide instance that holds the context and application key passed to init.
 * Request.getFullUrl reads the key when signing, so init must run before any signed URL is built;
 * until then both getters return null.
 */
package com.eltenix.core.logic;

import android.content.Context;

public final class SDKClient {

    private static SDKClient instance;
    private Context context;
    private String applicationKey;

    private SDKClient() {
        // hidden constructor
    }

    public static SDKClient getInstance() {
        if (instance == null) {
            instance = new SDKClient();
        }
        return instance;
    }

    public void init(Context context, String applicationKey) {
        this.context = context;
        this.applicationKey = applicationKey;
    }

    public Context getContext() {
        return context;
    }

    public String getApplicationKey() {
        return applicationKey;
    }
}
