/*
 * Supplies pages to a ViewPager: the page count is whatever the constructor was given, and only
 * position 0 is mapped, to a new SAutotabFragment1. FragmentStatePagerAdapter can drop pages that
 * are off screen and rebuild them later through getItem.
 */
package com.dalnomex.anew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class SAutpagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public SAutpagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {


        switch (position) {
            case 0:

                return new SAutotabFragment1();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
