/*
 * Tests the Tv screen's tab count and its first page, TtabFragment1, which lists the "tnews" node,
 * and checks that a tap on an entry opens that entry's link.
 */
package com.dalnomex.anew;

import static com.dalnomex.anew.AppTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TvTest {
    @Test
    public void opensWithSeventeenTabsAndTheNewsPageOpensAnEntrysLink() throws Exception {
        useDatabase("{'addtv': {'image': '" + BANNER + "'}, 'tnews': {"
                + "'a': {'name': 'Festival', 'date': '18 Dec', 'link': 'https://tv/festival'}}}");
        Tv tv = Robolectric.setupActivity(Tv.class);
        idle();

        TabLayout tabs = tv.findViewById(R.id.tab_layout);
        // Tv has 17 tabs, with "Sports" last at index 16.
        assertEquals(17, tabs.getTabCount());
        assertEquals("Sports", tabs.getTabAt(16).getText());
        RecyclerView list = page(tv, TtabFragment1.class).getView().findViewById(R.id.recyclerview);
        // On this page the row text is in the view vhead, not name.
        assertEquals(asList("Festival"), texts(list, R.id.vhead));

        list.getChildAt(0).performClick();
        Intent started = shadowOf(tv).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // A row opens its "link" as an ACTION_VIEW intent, not a screen of the app.
        assertEquals("https://tv/festival", started.getDataString());
    }
}
