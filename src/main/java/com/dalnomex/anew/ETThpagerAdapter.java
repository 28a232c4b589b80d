/*
 * Supplies the pages of a tabbed pager: getItem builds a new fragment for positions 0 to 2, and
 * getCount returns the tab count given to the constructor rather than the number of cases.
 */
package com.dalnomex.anew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Education: play schools, schools and colleges, positions 0 to 2.
 */
public class ETThpagerAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;

    public ETThpagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new ETThtabFragment1();
            case 1:
                return new ETThtabFragment2();
            case 2:
                return new ETThtabFragment3();

            default:
                // Any position past 2 gets null. Tabs passes the TabLayout's tab count, which it
                // takes from the titles array.
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
