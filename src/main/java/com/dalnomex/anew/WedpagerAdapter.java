/*
 * Supplies the tab fragments to a pager: each position from 0 to 6 yields a new instance of one of
 * the seven tab fragment classes, and the tab count is fixed when the adapter is made. Being a
 * state pager adapter, it lets the pager destroy fragments that are off screen and call getItem
 * again when they return.
 */
package com.dalnomex.anew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class WedpagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public WedpagerAdapter(FragmentManager fm, int NumofTabs){
        super(fm);
        // getCount reports this value, so the pager asks getItem for positions 0 up to this count
        // minus one.
        this.mNumOfTabs=NumofTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position)
        {
            case 0:
                WHAutotabFragment1 tab1=new WHAutotabFragment1();
                return tab1;
            case 1:
                WHAutotabFragment2 tab2=new WHAutotabFragment2();
                return tab2;
            case 2:
                WHAutotabFragment3 tab3=new WHAutotabFragment3();
                return tab3;
            case 3:
                WHAutotabFragment4 tab4=new WHAutotabFragment4();
                return tab4;
            case 4:
                WHAutotabFragment5 tab5=new WHAutotabFragment5();
                return tab5;
            case 5:
                WHAutotabFragment6 tab6=new WHAutotabFragment6();
                return tab6;
            case 6:
                WHAutotabFragment7 tab7=new WHAutotabFragment7();
                return tab7;
        }
        // Positions from 7 up match no case and return null, so only counts up to seven map to
        // real tabs.
        return null;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
