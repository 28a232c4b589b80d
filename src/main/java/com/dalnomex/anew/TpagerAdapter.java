/*
 * Maps each pager position to a newly built fragment through one switch, while getCount returns
 * the count from the constructor rather than the number of cases. FragmentStatePagerAdapter may
 * drop pages that are out of view and call getItem again for them later, so each call builds a new
 * fragment instead of returning a kept one.
 */
package com.dalnomex.anew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Tv's seventeen tabs: position n is TtabFragment(n+1), from News to Sports. A tab count above
 * 17 makes getItem return null for the extra positions.
 */
public class TpagerAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;

    public TpagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                // Position 0 maps to TtabFragment1, which reads the tnews node. Every later case
                // keeps the same offset of one.
                return new TtabFragment1();
            case 1:
                return new TtabFragment2();
            case 2:
                return new TtabFragment3();
            case 3:
                return new TtabFragment4();
            case 4:
                return new TtabFragment5();
            case 5:
                return new TtabFragment6();
            case 6:
                return new TtabFragment7();
            case 7:
                return new TtabFragment8();
            case 8:
                return new TtabFragment9();
            case 9:
                return new TtabFragment10();
            case 10:
                return new TtabFragment11();
            case 11:
                return new TtabFragment12();
            case 12:
                return new TtabFragment13();
            case 13:
                return new TtabFragment14();
            case 14:
                return new TtabFragment15();
            case 15:
                return new TtabFragment16();
            case 16:
                return new TtabFragment17();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // A count of 17 gives positions 0 to 16, each of which has a case above.
        return mNumOfTabs;
    }
}
