package com.dalnomex.anew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The "Photography" tab: WHAutotabFragment1's list, search and taps, on the "photography" node.
 */
public class WHAutotabFragment4 extends WHAutotabFragment1 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        dataa = mfir.getReference("photography");
        return v;
    }
}
