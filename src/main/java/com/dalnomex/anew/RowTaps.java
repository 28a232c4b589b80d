package com.dalnomex.anew;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 * Starts what a tap on a list row asks for: a link that no app can open shows a toast, and a call
 * waits for the CALL_PHONE permission instead of failing.
 */
class RowTaps {
    /** Opens intent, or says that no app on the device can open it. */
    static void open(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_app, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Places the call when CALL_PHONE is granted. Otherwise it asks for the permission, and the
     * user taps again once it is granted.
     */
    static void call(Fragment fragment, Intent intent) {
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            fragment.startActivity(intent);
        } else {
            fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }
}
