/*
 * Gives a ViewPager its pages by position, one of the four list fragments for each of positions 0
 * to 3, with the page count fixed when the adapter is built.
 */
package com.dalnomex.anew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class BhpagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;


        public BhpagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            // getCount reports this value as is, so a count above 4 lets the pager ask for
            // positions that getItem answers with null.
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            // Each call builds a new fragment, so no instance is shared between pages.
            switch (position){
                case 0:

                    BahtabFragment1 tab1 = new BahtabFragment1();
                    return tab1;
                case 1:

                    BahtabFragment2 tab2 = new BahtabFragment2();
                    return tab2;
                case 2:

                    BahtabFragment3 tab3 = new BahtabFragment3();
                    return tab3;

                    case 3:

                         BahtabFragment4 tab4 = new  BahtabFragment4();
                return tab4;

                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
