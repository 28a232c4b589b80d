/*
 * Shows the activity_main4 layout and does nothing more; it keeps no state and reads no data.
 */
package com.dalnomex.anew;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Main4Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
    }
}
