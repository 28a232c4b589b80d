package com.dalnomex.anew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The "Homeopathy" tab: ThtabFragment1's list, search and taps, on the "homeopathy" node.
 */
public class ThtabFragment2 extends ThtabFragment1 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        dataa = mfir.getReference("homeopathy");
        return v;
    }
}
