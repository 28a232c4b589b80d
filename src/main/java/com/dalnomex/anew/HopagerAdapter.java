/*
 * Maps pager positions 0 to 11 one to one onto new instances of ThtabFragment1 to ThtabFragment12,
 * so position n shows ThtabFragment(n+1). Hospital builds it with its tab count, 12, which uses
 * exactly these cases. FragmentStatePagerAdapter asks for a fragment whenever a page comes near
 * the screen and keeps only saved state for far pages, so a fresh instance per call is what it
 * expects.
 */
package com.dalnomex.anew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class HopagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count reported to the pager; set once in the constructor.
     */
    int mNumOfTabs;

    public HopagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                ThtabFragment1  tab1 = new ThtabFragment1 ();
                return tab1;
            case 1:
                ThtabFragment2 tab2 = new ThtabFragment2 ();
                return tab2;
            case 2:
                ThtabFragment3 tab3 = new ThtabFragment3 ();
                return tab3;
            case 3:
                ThtabFragment4  tab4 = new ThtabFragment4 ();
                return tab4;
            case 4:
                ThtabFragment5 tab5 = new ThtabFragment5 ();
                return tab5;
            case 5:
                ThtabFragment6 tab6 = new ThtabFragment6 ();
                return tab6;
            case 6:
                ThtabFragment7 tab7 = new ThtabFragment7 ();
                return tab7;
            case 7:
                ThtabFragment8 tab8 = new ThtabFragment8 ();
                return tab8;
            case 8:
                ThtabFragment9 tab9 = new ThtabFragment9 ();
                return tab9;
            case 9:
                ThtabFragment10 tab10 = new ThtabFragment10();
                return tab10;
            case 10:
                ThtabFragment11 tab11 = new ThtabFragment11 ();
                return tab11;
            case 11:
                ThtabFragment12  tab12  = new ThtabFragment12 ();
                return tab12;

            default:
                // Reached only if the count exceeds 12, and then the page gets null.
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
