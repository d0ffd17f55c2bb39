// Stand-in for the Funzay ad view (not served here): a plain View that logs the results it is handed.
package com.elravo.fzmobile.fzview;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

public class FzView extends View {
    public FzView(Context context) {
        super(context);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("FzView", "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
