package com.dalnomex.anew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The "Electricals" tab: SFAutotabFragment1's list, search and taps, on the "electricals" node.
 */
public class HAutotabFragment2 extends SFAutotabFragment1 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        dataa = mfir.getReference("electricals");
        return v;
    }
}
