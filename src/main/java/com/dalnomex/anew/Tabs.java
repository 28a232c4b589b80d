/*
 * Builds one tab screen from a single index. onCreate reads the SCREEN extra and uses it three
 * ways: to pick the title from tab_screens, the tab titles through tab_titles, and the pager
 * adapter through adapter. It then links tab and pager selection in both directions. All three
 * lookups share the one index, so tab_screens, tab_titles and the switch in adapter must stay in
 * the same order.
 */
package com.dalnomex.anew;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * A tab screen, wired the way Hospital wires HopagerAdapter. The extra SCREEN picks the pager
 * adapter; its tab titles are the string array at the same place in R.array.tab_titles.
 */
public class Tabs extends AppCompatActivity {
    /**
     * Key of the int extra that MainActivity sets to the button's place in tab_screens.
     */
    static final String SCREEN = "screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital);
        findViewById(R.id.adshop).setVisibility(View.GONE);
        // Without the extra this defaults to 0, the first screen.
        int screen = getIntent().getIntExtra(SCREEN, 0);
        setTitle(getResources().getStringArray(R.array.tab_screens)[screen]);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // tab_titles holds references to string arrays. getResourceId reads the one at screen, so
        // screen 13 yields the array whose entries become the ETThpagerAdapter tabs.
        TypedArray titles = getResources().obtainTypedArray(R.array.tab_titles);
        for (String title : getResources().getStringArray(titles.getResourceId(screen, 0))) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The TypedArray is released once the ids have been read.
        titles.recycle();
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = findViewById(R.id.pager);
        // The count passed in is the number of titles just added, so the adapter's getCount
        // matches the visible tabs.
        viewPager.setAdapter(adapter(screen, getSupportFragmentManager(), tabLayout.getTabCount()));
        // Each direction needs its own listener: a swipe moves the tab indicator, and a tab tap
        // below moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /** In the order of R.array.tab_screens. */
    static FragmentStatePagerAdapter adapter(int screen, FragmentManager fm, int tabs) {
        switch (screen) {
            case 0:
                return new ATpagerAdapter(fm, tabs);
            case 1:
                return new BhpagerAdapter(fm, tabs);
            case 2:
                return new EEduHopagerAdapter(fm, tabs);
            case 3:
                return new HarpagerAdapter(fm, tabs);
            case 4:
                return new HhpagerAdapter(fm, tabs);
            case 5:
                return new HoHopagerAdapter(fm, tabs);
            case 6:
                return new HpagerAdapter(fm, tabs);
            case 7:
                return new PagerAdapter(fm, tabs);
            case 8:
                return new PupagerAdapter(fm, tabs);
            case 9:
                return new SAutpagerAdapter(fm, tabs);
            case 10:
                return new SFAutpagerAdapter(fm, tabs);
            case 11:
                return new THopagerAdapter(fm, tabs);
            case 12:
                return new WedpagerAdapter(fm, tabs);
            case 13:
                return new ETThpagerAdapter(fm, tabs);
            // Index 14, and any index not matched above, gets TbabpagerAdapter.
            default:
                return new TbabpagerAdapter(fm, tabs);
        }
    }
}
