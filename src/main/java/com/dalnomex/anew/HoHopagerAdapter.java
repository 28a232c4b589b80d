/*
 * Maps pager positions 0, 1 and 2 to new HThtabFragment1, HThtabFragment2 and HThtabFragment3, so
 * page 1 is the "hostel" list and page 2 the "oldage" list. The count comes from the constructor.
 */
package com.dalnomex.anew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class HoHopagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public HoHopagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                HThtabFragment1 tab1 = new HThtabFragment1 ();
                return tab1;
            case 1:
                HThtabFragment2 tab2 = new HThtabFragment2 ();
                return tab2;
            case 2:
                HThtabFragment3 tab3 = new HThtabFragment3();
                return tab3;

            default:
                // Positions beyond 2 yield null, so the count must stay at 3 or less.
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
