/*
 * Forwards an activity result to the FzView found in the given activity. When either the activity
 * or the view is missing, it only logs and does nothing else.
 */
package com.elravo.deviceinfo;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.elravo.fzmobile.fzview.FzView;

public class FunzayIntegration {
    public static void OnActivityResultFunzay(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activity == null) {
            Log.i("FunzayIntegration", "onActivityResult|activity == null");
        }else{
            // view id of the FzView
            final FzView fzView = activity.findViewById(3957041);
            // findViewById returns null when no view with that id is in the activity's hierarchy,
            // and the result is then dropped.
            if (fzView == null) {
                Log.i("FunzayIntegration", "onActivityResult|fzView == null");
            }else{
                fzView.onActivityResult(requestCode, resultCode, data);
                Log.i("FunzayIntegration", "fzView.onActivityResult|fzView.onActivityResult");
            }
        }
    }
}
