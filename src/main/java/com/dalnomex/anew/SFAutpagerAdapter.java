/*
 * Supplies view pager pages for the shop listing: position 0 gets a new SFAutotabFragment1, and
 * positions 1, 2 and any other get null.
 */
package com.dalnomex.anew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class SFAutpagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    public SFAutpagerAdapter(FragmentManager fm,int mNumOfTabs)
    {
        super (fm);
        this.mNumOfTabs=mNumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // The page count comes only from the constructor argument, separately from this switch.
        switch (position){
            case 0:
                SFAutotabFragment1 tab1 = new SFAutotabFragment1();
                return tab1;
            case 1:
                return null;
            case 2:
                return null;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
