/*
 * Supplies a pager's pages: positions 0, 1 and 2 each get a new HAutotabFragment1, 2 or 3, and the
 * page count comes from the constructor. FragmentStatePagerAdapter calls getItem whenever a page
 * needs a fragment, so a new instance is made each time.
 */
package com.dalnomex.anew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class HarpagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public HarpagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                HAutotabFragment1 tab1 = new HAutotabFragment1 ();
                return tab1;
            case 1:
                HAutotabFragment2 tab2 = new HAutotabFragment2 ();
                return tab2;
            case 2:
               HAutotabFragment3 tab3 = new HAutotabFragment3();
                return tab3;

            default:
                // Any position past 2 gets null, so the count given must be 3 or less.
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
