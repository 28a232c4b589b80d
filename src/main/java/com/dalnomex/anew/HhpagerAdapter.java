/*
 * Feeds a pager whose only defined page, position 0, is a new ThhabFragment1 made on each getItem
 * call. getCount reports the number handed to the constructor; other positions get null, so that
 * number must be 1 or less.
 */
package com.dalnomex.anew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class HhpagerAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;

    public HhpagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                ThhabFragment1 tab1 = new ThhabFragment1();
                return tab1;


            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
