/*
 * Extends the Unity player activity and forwards its lifecycle to the integration helpers:
 * CharBoost on create, start, stop and destroy, GoogleAnal on create, start and stop, Flurry on
 * start and stop, and FunzayIntegration on activity results. Each onCreate stores the instance in
 * a static field, and getActivity returns that field, so code without a reference can reach the
 * latest activity. CharBoost's destroy hook runs before super.onDestroy, while every other hook
 * runs after its super call.
 */
package com.elravo.deviceinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public class RunninhShadowActivityProxy extends UnityPlayerActivity {
    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        CharBoostIntegration.CharBoostOnCreate(this);
        GoogleAnalIntegration.OnCreateGoogleAnal(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        CharBoostIntegration.OnStartCharboost(this);
        GoogleAnalIntegration.OnStartGoogleAnal(this);
        FlurryIntegration.OnStartFlurry(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CharBoostIntegration.OnStopCharboost(this);
        GoogleAnalIntegration.OnStopGoogleAnal(this);
        FlurryIntegration.OnStopFlurry(this);
    }

    @Override
    protected void onDestroy() {
        CharBoostIntegration.OnDestroyCharboost(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FunzayIntegration.OnActivityResultFunzay(this, requestCode, resultCode, data);
    }
}
