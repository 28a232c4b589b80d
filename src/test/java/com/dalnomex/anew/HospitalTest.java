package com.dalnomex.anew;

import static com.dalnomex.anew.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HospitalTest {
    @Test
    public void opensWithTwelveTabsAndSiddhaListsItsNode() throws Exception {
        useDatabase("{'addhospital': {'image': 'https://example.com/b.png'}, 'siddha': {"
                + "'b': {'name': 'Second'}, 'a': {'name': 'First'}}, 'homeopathy': {'a': {'name': 'Other'}}}");
        Hospital hospital = Robolectric.setupActivity(Hospital.class);
        idle();

        TabLayout tabs = hospital.findViewById(R.id.tab_layout);
        assertEquals(12, tabs.getTabCount());
        assertEquals("Siddha", tabs.getTabAt(0).getText());
        RecyclerView list = page(hospital, ThtabFragment1.class).getView().findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("First", "Second"), texts(list, R.id.name));
    }
}
