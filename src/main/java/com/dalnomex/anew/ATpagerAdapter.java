/*
 * Supplies the tab pager with its pages. The count given to the constructor sets how many pages
 * exist. getItem maps each index from 0 to 9 to a new instance of the matching tab fragment, so
 * index 0 gives ATtabFragment1 and index 9 gives ATtabFragment10.
 */
package com.dalnomex.anew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ATpagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Reported as the page count. getItem has a fragment only for indexes 0 to 9, so a count above
     * 10 would leave the later positions with null.
     */
    int mNumOfTabs;
    //Constructor to the class
    public ATpagerAdapter(FragmentManager fm, int mNumOfTabs) {
        super(fm);
        this.mNumOfTabs=mNumOfTabs;
    }

    //Overriding method getItem
    @Override
    public Fragment getItem(int position) {
        //Returning the current tabs
        switch (position) {
            // A fresh fragment is built on every call, because FragmentStatePagerAdapter calls
            // getItem again whenever it recreates a page whose fragment it destroyed and saved.
            case 0:
                ATtabFragment1 tabFragment1=new ATtabFragment1();
                return tabFragment1;
            case 1:
                ATtabFragment2 tabFragment2 = new ATtabFragment2();
                return tabFragment2;
            case 2:
                ATtabFragment3 tabFragment3 = new ATtabFragment3();
                return  tabFragment3;
            case 3:
                ATtabFragment4 tabFragment4 = new ATtabFragment4();
                return  tabFragment4;
            case 4:
                ATtabFragment5 tabFragment5 = new ATtabFragment5();
                return  tabFragment5;
            case 5:
                ATtabFragment6 tabFragment6 = new ATtabFragment6();
                return  tabFragment6;
            case 6:
                ATtabFragment7 tabFragment7 = new ATtabFragment7();
                return  tabFragment7;
            case 7:
                ATtabFragment8 tabFragment8 = new ATtabFragment8();
                return  tabFragment8;
            case 8:
                ATtabFragment9 tabFragment9 = new ATtabFragment9();
                return  tabFragment9;
            case 9:
                ATtabFragment10 tabFragment10 = new ATtabFragment10();
                return tabFragment10;

            default:
                return null;
        }
    }

    //Overriden method getCount to get the number of tabs
    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
