package com.dalnomex.anew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The "Medical shop" tab: ThtabFragment1's list, search and taps, on the "medicalshop" node.
 */
public class ThtabFragment9 extends ThtabFragment1 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        dataa = mfir.getReference("medicalshop");
        return v;
    }
}
