/*
 * Checks the home screen's column of buttons and the tab screens that most of them open. The first
 * test clicks every button in order and checks where each click leads: a fixed list of named
 * screens for the first buttons, and Tabs for the rest. The second test opens Tabs for screen 0 on
 * a small database, selects a tab and checks that the pager and that page's list follow.
 */
package com.dalnomex.anew;

import static com.dalnomex.anew.AppTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen and the tab screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        useDatabase("{}");
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        LinearLayout buttons = home.findViewById(R.id.buttons);
        // 21 buttons means 6 lead to named screens and the other 15 lead to Tabs.
        assertEquals(21, buttons.getChildCount());

        String[] screens = {"News", "Public", "Magazine", "Movie", "Hospital", "Tv"};
        for (int i = 0; i < buttons.getChildCount(); i++) {
            buttons.getChildAt(i).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // intent its own click started.
            Intent started = shadowOf(home).getNextStartedActivity();
            // The button index picks the case. For example, i = 3 expects the text "Movie" and the
            // class com.dalnomex.anew.Movie, while i = 6 onward expects Tabs.
            if (i < screens.length) {
                assertEquals(screens[i], ((TextView) buttons.getChildAt(i)).getText());
                assertEquals("com.dalnomex.anew." + screens[i], started.getComponent().getClassName());
            } else {
                assertEquals(Tabs.class.getName(), started.getComponent().getClassName());
                // Tabs is built from the started intent itself, so the extras the button put in
                // reach the screen, and its title must equal the button's text.
                Tabs tabs = Robolectric.buildActivity(Tabs.class, started).setup().get();
                assertEquals(((TextView) buttons.getChildAt(i)).getText(), tabs.getTitle());
            }
        }
    }

    @Test
    public void tabScreenShowsItsAdaptersTabsAndSwitchesPageOnATap() throws Exception {
        useDatabase("{'agri': {'a': {'name': 'Seeds shop'}}, 'vegetables': {'a': {'name': 'Veg market'}}}");
        Intent intent = new Intent().putExtra(Tabs.SCREEN, 0);
        Tabs agriculture = Robolectric.buildActivity(Tabs.class, intent).setup().get();
        idle();
        TabLayout tabs = agriculture.findViewById(R.id.tab_layout);
        // Screen 0 has 10 tabs, from "Agri" at index 0 to "Pets" at index 9.
        assertEquals(10, tabs.getTabCount());
        assertEquals("Agri", tabs.getTabAt(0).getText());
        assertEquals("Pets", tabs.getTabAt(9).getText());

        tabs.getTabAt(7).select();
        idle();
        // The pager must land on the selected index, 7, after the looper runs.
        assertEquals(7, agriculture.<ViewPager>findViewById(R.id.pager).getCurrentItem());
        // The page at index 7 is ATtabFragment8. Its list shows only the "vegetables" entry, not
        // the "agri" one, so it reads a node of its own.
        RecyclerView list = page(agriculture, ATtabFragment8.class).getView().findViewById(R.id.recyclerview);
        assertEquals(asList("Veg market"), texts(list, R.id.name));
    }
}
