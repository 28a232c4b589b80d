/*
 * Three-page pager source: position 0 makes a new nonvegfrag, 1 a vegfrag and 2 a Bvegfrag, a
 * fresh instance per call as FragmentStatePagerAdapter expects. getCount returns the constructor's
 * count, and positions past 2 get null, so that count must be 3 or less.
 */
package com.dalnomex.anew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class HpagerAdapter extends FragmentStatePagerAdapter {

        int mNumOfTabs;

        public HpagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    nonvegfrag tab2 = new nonvegfrag();
                    return tab2;
                case 1:
                    vegfrag tab3 =new vegfrag();
                    return tab3;
                case 2:
                    Bvegfrag tab12 =new Bvegfrag();
                    return tab12;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
