// Stand-in for Unity's player class (the Unity engine is not to be had here):
// only the field that the plug-in reads, the activity that the player runs in.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
