package com.dalnomex.anew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The "Dairy" tab: ATtabFragment7's list, search and taps, on the "dairy" node.
 */
public class ATtabFragment9 extends ATtabFragment7 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        dataa = mfir.getReference("dairy");
        return v;
    }
}
