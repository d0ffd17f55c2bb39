package com.eltenix.core.logic;

import android.content.Context;

public final class SDKClient {

    private static SDKClient a;
    private Context context;
    private String applicationKey;

    private SDKClient() {
        // hidden constructor
    }

    public static SDKClient getInstance() {
        if (a == null) {
            a = new SDKClient();
        }
        return a;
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
