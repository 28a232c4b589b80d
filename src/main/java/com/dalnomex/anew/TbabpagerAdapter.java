/*
 * Supplies the pages of a tabbed pager: getItem makes a new fragment for position 0 or 1, and
 * getCount returns the count given to the constructor.
 */
package com.dalnomex.anew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Banks and ATMs as name, address and phone rows, positions 0 and 1.
 */
public class TbabpagerAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;

    public TbabpagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new TbabFragment1();
            case 1:
                return new TbabFragment2();

            default:
                // Positions past 1 get null.
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
