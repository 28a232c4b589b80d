package com.dalnomex.anew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The "Paints" tab: SFAutotabFragment1's list, search and taps, on the "paints" node.
 */
public class HAutotabFragment3 extends SFAutotabFragment1 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        dataa = mfir.getReference("paints");
        return v;
    }
}
