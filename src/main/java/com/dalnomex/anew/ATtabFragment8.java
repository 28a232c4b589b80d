package com.dalnomex.anew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The "Vegetables" tab: ATtabFragment7's list, search and taps, on the "vegetables" node.
 */
public class ATtabFragment8 extends ATtabFragment7 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        dataa = mfir.getReference("vegetables");
        return v;
    }
}
