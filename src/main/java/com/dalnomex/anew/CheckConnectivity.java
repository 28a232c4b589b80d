/*
 * Shows a long toast on each broadcast it receives, saying whether the internet connection was
 * lost or made.
 */
package com.dalnomex.anew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

public class CheckConnectivity extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent)
    {
        // The extra defaults to false when it is missing, so any broadcast without it reports
        // "Internet Connected".
        if(intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY,Boolean.FALSE))
        {
            Toast.makeText(context,"Internet Connection Lost",Toast.LENGTH_LONG).show();
            
        }
        else
        {
            Toast.makeText(context,"Internet Connected",Toast.LENGTH_LONG).show();
        }
    }
}
