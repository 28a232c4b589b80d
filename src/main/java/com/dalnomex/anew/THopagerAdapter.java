/*
 * Supplies three view pager pages: positions 0, 1 and 2 get new TThtabFragment1, TThtabFragment2
 * and TThtabFragment3, and any other position gets null.
 */
package com.dalnomex.anew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class THopagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    public THopagerAdapter(FragmentManager fm,int mNumOfTabs)
    {
        super (fm);
        this.mNumOfTabs=mNumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentStatePagerAdapter calls getItem when it needs a fragment it hasn't kept, and
        // saves and restores state for pages it drops; the count comes only from the constructor.
        switch (position){
            case 0:
                TThtabFragment1 tab1 = new TThtabFragment1();
                return tab1;
            case 1:
                TThtabFragment2 tab2 = new TThtabFragment2();
                return tab2;
            case 2:
                TThtabFragment3 tab3 = new TThtabFragment3();
                return tab3;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
