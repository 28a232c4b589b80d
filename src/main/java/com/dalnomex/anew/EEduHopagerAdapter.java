/*
 * Supplies the tab pager with a list fragment per position: 0 through 3 give ETThtabFragment1,
 * ETThtabFragment2, ETThtabFragment3 and EETThtabFragment4, each made fresh on every call. The
 * page count is whatever the constructor received, and any position other than 0 to 3 yields null,
 * so the count should not exceed 4.
 */
package com.dalnomex.anew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class EEduHopagerAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;

    public EEduHopagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new EETThtabFragment1();
            case 1:
                return new EETThtabFragment2();
            case 2:
                return new EETThtabFragment3();
            case 3:
                return new EETThtabFragment4();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
