// Stand-in for Unity's player activity (the Unity engine is not to be had here):
// a plain Activity that makes itself the player's current activity, as Unity's player does.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        Log.i("UnityPlayerActivity", "onCreate " + this);
    }
}
