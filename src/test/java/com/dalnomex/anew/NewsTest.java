/*
 * Tests the News, Public and Magazine screens against small databases. Each screen takes a banner
 * image from its own "add..." or "magbig" node and a list from its main node. assertFirstRowOpens
 * clicks the first row, checks which details activity the click starts, builds that activity from
 * the same intent and checks its three texts. Magazine has no details screen, so its test checks
 * the links its featured image and its rows open.
 */
package com.dalnomex.anew;

import static com.dalnomex.anew.AppTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** News, Public and Magazine: banners from their nodes, lists, and what a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Test
    public void newsShowsItsBannerAndATapOpensTheItemsDetails() throws Exception {
        useDatabase("{'addnews': {'image': '" + BANNER + "'}, 'news': {'a': {'headline': 'Flyover opens', "
                + "'date': '16 Dec', 'news': 'Open to traffic.', 'image': '" + BANNER + "'}}}");
        News news = Robolectric.setupActivity(News.class);
        idle();
        // The screen's img field holds the banner image read from "addnews".
        assertEquals(BANNER, news.img);
        RecyclerView list = news.findViewById(R.id.pager);
        assertEquals(asList("Flyover opens"), texts(list, R.id.headline));

        assertFirstRowOpens(news, list, Newsdetails.class, "Flyover opens", "16 Dec", "Open to traffic.");
    }

    @Test
    public void publicListsItsNodeAndATapOpensTheItemInPulicdetil() throws Exception {
        // Public reads "addpub" for its banner and "public" for its list.
        useDatabase("{'addpub': {'image': '" + BANNER + "'}, 'public': {'a': {'headline': 'Water cut', "
                + "'date': '18 Dec', 'news': 'No supply in ward 12.', 'image': '" + BANNER + "'}}}");
        Public screen = Robolectric.setupActivity(Public.class);
        idle();
        assertEquals(BANNER, screen.img);
        RecyclerView list = screen.findViewById(R.id.pager);
        assertEquals(asList("Water cut"), texts(list, R.id.headline));

        assertFirstRowOpens(screen, list, Pulicdetil.class, "Water cut", "18 Dec", "No supply in ward 12.");
    }

    @Test
    public void magazineShowsTheFeaturedIssueAndATapOpensAnIssuesLink() throws Exception {
        useDatabase("{'magbig': {'date': 'December', 'link': 'https://mag/dec', 'image': '" + BANNER + "'}, "
                + "'magazine': {'1': {'date': 'November', 'link': 'https://mag/nov', 'image': '" + BANNER + "'}}}");
        Magazine magazine = Robolectric.setupActivity(Magazine.class);
        idle();
        // textView3 shows the featured issue's date from "magbig", and imageView4 opens its link.
        assertEquals("December", magazine.<TextView>findViewById(R.id.textView3).getText().toString());
        magazine.findViewById(R.id.imageView4).performClick();
        assertEquals("https://mag/dec", shadowOf(magazine).getNextStartedActivity().getDataString());

        RecyclerView list = magazine.findViewById(R.id.recyclerview);
        assertEquals(asList("November"), texts(list, R.id.date));
        // Within each row, the view linko opens that issue's own link.
        list.getChildAt(0).findViewById(R.id.linko).performClick();
        assertEquals("https://mag/nov", shadowOf(magazine).getNextStartedActivity().getDataString());
    }

    /** A tap on the list's first row opens details, showing the row's headline, date and text. */
    private static void assertFirstRowOpens(Activity screen, RecyclerView list, Class<? extends Activity> details,
                                            String headline, String date, String text) {
        list.getChildAt(0).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(details.getName(), started.getComponent().getClassName());
        // The details screen is built from the started intent, so the texts it shows come from the
        // row's extras.
        Activity shown = Robolectric.buildActivity(details, started).setup().get();
        assertEquals(headline, shown.<TextView>findViewById(R.id.detail).getText().toString());
        assertEquals(date, shown.<TextView>findViewById(R.id.date).getText().toString());
        assertEquals(text, shown.<TextView>findViewById(R.id.dis).getText().toString());
    }
}
