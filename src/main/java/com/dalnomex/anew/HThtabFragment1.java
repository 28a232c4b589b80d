package com.dalnomex.anew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The "Lodge" tab: HThtabFragment2's list, search and taps, on the "lodge" node.
 */
public class HThtabFragment1 extends HThtabFragment2 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        dataa = mfir.getReference("lodge");
        return v;
    }
}
