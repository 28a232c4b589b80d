/*
 * Tests the Hospital screen through its first page, ThtabFragment1, which lists the database's
 * "siddha" node. Each test builds the database through the siddha helper, which also opens the
 * screen and keeps it in a field, and then reads the page's list, search box, overlay and row
 * buttons. assertTap clicks a view and checks the next intent the kept activity started.
 * Permission and "no app" cases are set up through the Robolectric shadows of the application.
 */
package com.dalnomex.anew;

import static com.dalnomex.anew.AppTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Hospital and its list tabs: the list, its search, its overlay and its row taps. */
@RunWith(RobolectricTestRunner.class)
public class HospitalTest {
    /**
     * Set by siddha(); assertTap and the permission checks read started intents and requests from
     * this activity.
     */
    private Hospital hospital;

    /** Opens Hospital on a database whose "siddha" node is siddha, and returns the Siddha page. */
    private View siddha(String siddha) throws Exception {
        // The given node is pasted in as the value of 'siddha', next to an "addhospital" banner
        // image.
        useDatabase("{'addhospital': {'image': '" + BANNER + "'}, 'siddha': " + siddha + "}");
        hospital = Robolectric.setupActivity(Hospital.class);
        idle();
        return page(hospital, ThtabFragment1.class).getView();
    }

    @Test
    public void opensWithTwelveTabsAndSiddhaListsItsNode() throws Exception {
        View siddha = siddha("{'b': {'name': 'Second'}, 'a': {'name': 'First'}}");

        TabLayout tabs = hospital.findViewById(R.id.tab_layout);
        // Hospital has 12 tabs, with "Siddha" first.
        assertEquals(12, tabs.getTabCount());
        assertEquals("Siddha", tabs.getTabAt(0).getText());
        // Keys are written b before a, yet the rows come out First, Second, so the list follows
        // key order, not the order written.
        assertEquals(asList("First", "Second"), texts(siddha.<RecyclerView>findViewById(R.id.recyclerview), R.id.name));
        // With rows present, the view "lol" is hidden.
        assertEquals(View.GONE, siddha.findViewById(R.id.lol).getVisibility());
    }

    @Test
    public void listsInKeyOrderAndSearchKeepsNamesStartingWithTheText() throws Exception {
        View siddha = siddha("{'c': {'name': 'Amudha'}, 'b': {'name': 'Meena'}, "
                + "'10': {'name': 'Arasu', 'web': 'https://arasu'}, '9': {'name': 'Anbu'}, 'd': {'dis': 'no name'}}");
        RecyclerView list = siddha.findViewById(R.id.recyclerview);
        // Key order puts numeric keys first by value, then the rest as text: '9' Anbu, '10' Arasu,
        // 'b' Meena, 'c' Amudha, 'd'. The entry under 'd' has no name, so its row shows "".
        assertEquals(asList("Anbu", "Arasu", "Meena", "Amudha", ""), texts(list, R.id.name));

        SearchView search = siddha.findViewById(R.id.search);
        search.setQuery("Ar", false);
        assertEquals(asList("Arasu"), texts(list, R.id.name));
        // After filtering, row 0 carries Arasu's data, so its tap opens Arasu's web link.
        assertTap(list.getChildAt(0).findViewById(R.id.lay), Intent.ACTION_VIEW, "https://arasu");
        search.setQuery("A", false);
        // "A" keeps Amudha, Anbu and Arasu in name order, unlike the unfiltered key order. Meena
        // and the nameless entry are dropped.
        assertEquals(asList("Amudha", "Anbu", "Arasu"), texts(list, R.id.name));
        search.setQuery("Z", false);
        assertEquals(asList(), texts(list, R.id.name));
    }

    @Test
    public void emptyNodeLeavesTheOverlayShown() throws Exception {
        View siddha = siddha("{}");

        assertEquals(asList(), texts(siddha.<RecyclerView>findViewById(R.id.recyclerview), R.id.name));
        // With no rows, "lol" stays visible.
        assertEquals(View.VISIBLE, siddha.findViewById(R.id.lol).getVisibility());
    }

    /**
     * Row taps open the row's links, or say that no app opens one; a call first asks for the
     * permission, then dials the row's number.
     */
    @Test
    public void rowTapsOpenTheRowsLinksAndCallItsNumber() throws Exception {
        // The number is padded with spaces. The expected "tel:0452 1234" below shows the ends are
        // trimmed and the inner space kept.
        View siddha = siddha("{'a': {'name': 'Arasu', 'loc': 'https://maps/arasu', "
                + "'yt': 'https://videos/arasu', 'web': 'https://arasu', 'cal': ' 0452 1234 '}}");
        texts(siddha.<RecyclerView>findViewById(R.id.recyclerview), R.id.name);
        View row = siddha.<RecyclerView>findViewById(R.id.recyclerview).getChildAt(0);

        // Each row button opens its own field: loc opens the maps link, lay the web link, and dis
        // the video link.
        assertTap(row.findViewById(R.id.loc), Intent.ACTION_VIEW, "https://maps/arasu");
        assertTap(row.findViewById(R.id.lay), Intent.ACTION_VIEW, "https://arasu");
        assertTap(row.findViewById(R.id.dis), Intent.ACTION_VIEW, "https://videos/arasu");

        // Without CALL_PHONE, the first tap only starts the permission request, which has no data,
        // hence null.
        assertTap(row.findViewById(R.id.callno), "android.content.pm.action.REQUEST_PERMISSIONS", null);
        assertEquals(asList(Manifest.permission.CALL_PHONE), asList(shadowOf(hospital).getLastRequestedPermission().requestedPermissions));
        shadowOf(hospital.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, the same button dials directly.
        assertTap(row.findViewById(R.id.callno), Intent.ACTION_CALL, "tel:0452 1234");

        // With checkActivities on, a start that no installed activity resolves fails. The screen
        // then shows the no_app toast, yet the click still counts as handled.
        shadowOf(hospital.getApplication()).checkActivities(true);
        assertTrue(row.findViewById(R.id.loc).performClick());
        assertEquals(hospital.getString(R.string.no_app), ShadowToast.getTextOfLatestToast());
    }

    private void assertTap(View view, String action, String data) {
        // performClick returns true only when the view has a click listener.
        assertTrue(view.performClick());
        Intent started = shadowOf(hospital).getNextStartedActivity();
        assertEquals(action, started.getAction());
        assertEquals(data, started.getDataString());
    }
}
