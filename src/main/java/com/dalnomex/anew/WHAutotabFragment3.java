package com.dalnomex.anew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The "Decoration" tab: WHAutotabFragment1's list, search and taps, on the "decoration" node.
 */
public class WHAutotabFragment3 extends WHAutotabFragment1 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        dataa = mfir.getReference("decoration");
        return v;
    }
}
