/*
 * Tests the Movie list and the Mmdis screen of theaters it opens. The shared DATABASE links the
 * two through the movie's 'number' field, which names a child of "moviedetail". One test follows a
 * tap from Movie into Mmdis and checks the header, the theater rows and how rows are rebound. The
 * others open Mmdis directly through callSecondTheater and then deliver a granted or a denied
 * permission answer by hand through onRequestPermissionsResult.
 */
package com.dalnomex.anew;

import static com.dalnomex.anew.AppTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Movie, and the theaters of a movie with their call buttons. */
@RunWith(RobolectricTestRunner.class)
public class MovieTest {
    /**
     * The movie's number '7' keys moviedetail/7, which holds two theaters. Only Vetri has a first
     * show, sh1, and its phone is padded with spaces.
     */
    private static final String DATABASE = "{'addmovie': {'image': '" + BANNER + "'}, "
            + "'movie': {'a': {'name': 'Kaaval', 'cast': 'Arun', 'number': '7', 'rating': '3.5', 'rev': 'https://review/7'}}, "
            + "'moviedetail': {'7': {'1': {'theater': 'Thangam', 'phone': '111'}, '2': {'theater': 'Vetri', 'phone': ' 222 ', 'sh1': '10:30'}}}}";

    @Test
    public void tappingAMovieOpensItsTheaters() throws Exception {
        useDatabase(DATABASE);
        Movie movie = Robolectric.setupActivity(Movie.class);
        // On this screen R.id.pager is a RecyclerView.
        RecyclerView list = movie.findViewById(R.id.pager);
        assertEquals(asList("Kaaval"), texts(list, R.id.name));

        list.getChildAt(0).performClick();
        Intent started = shadowOf(movie).getNextStartedActivity();
        assertEquals(Mmdis.class.getName(), started.getComponent().getClassName());
        Mmdis theaters = Robolectric.buildActivity(Mmdis.class, started).setup().get();
        // The name and review link reach Mmdis through the started intent.
        assertEquals("Kaaval", theaters.<TextView>findViewById(R.id.name).getText().toString());
        assertEquals("https://review/7", theaters.<TextView>findViewById(R.id.movlink).getText().toString());
        RecyclerView rows = theaters.findViewById(R.id.pager);
        assertEquals(asList("Thangam", "Vetri"), texts(rows, R.id.theater));

        // Thangam has no first show; its row, recycled for Vetri, shows Vetri's again.
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.sw1).getVisibility());
        // The holder that showed Thangam is bound again at position 1, so binding must set sw1
        // back to visible, not only hide it.
        rows.getAdapter().bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.sw1).getVisibility());
    }

    /**
     * Set by callSecondTheater, so each test answers the permission request on the same Mmdis.
     */
    private Mmdis theaters;

    /**
     * Opens the theaters of movie 7 and taps the second theater's call button without the
     * permission: that asks for it and calls no one yet.
     */
    private ShadowActivity.PermissionsRequest callSecondTheater() throws Exception {
        useDatabase(DATABASE);
        // Built by hand with the extras "message", "name" and "review". "message" is the movie
        // number that selects moviedetail/7.
        Intent intent = new Intent().putExtra("message", "7").putExtra("name", "Kaaval").putExtra("review", "https://review/7");
        theaters = Robolectric.buildActivity(Mmdis.class, intent).setup().get();
        RecyclerView list = theaters.findViewById(R.id.pager);
        assertEquals(asList("Thangam", "Vetri"), texts(list, R.id.theater));
        // Child 1 is Vetri, the second theater.
        list.getChildAt(1).findViewById(R.id.calbut).performClick();

        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(theaters).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(theaters).getLastRequestedPermission();
        assertEquals(asList(Manifest.permission.CALL_PHONE), asList(asked.requestedPermissions));
        return asked;
    }

    @Test
    public void callingTheSecondTheaterAsksThePermissionThenDialsItsNumber() throws Exception {
        ShadowActivity.PermissionsRequest asked = callSecondTheater();

        shadowOf(theaters.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The answer is delivered by hand. The grant is recorded on the application first, so a
        // permission check made during the callback also passes.
        theaters.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(theaters).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Vetri's padded ' 222 ' is dialled as "tel:222".
        assertEquals("tel:222", call.getDataString());

        View first = theaters.<RecyclerView>findViewById(R.id.pager).getChildAt(0);
        first.findViewById(R.id.calbut).performClick();
        // With the permission held, the first theater's button dials at once, with no new request.
        assertEquals("tel:111", shadowOf(theaters).getNextStartedActivity().getDataString());
    }

    @Test
    public void aDeniedPermissionPlacesNoCall() throws Exception {
        ShadowActivity.PermissionsRequest asked = callSecondTheater();

        theaters.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // A denial starts no activity at all, only a toast.
        assertNull(shadowOf(theaters).getNextStartedActivity());
        assertEquals("Permission DENIED", ShadowToast.getTextOfLatestToast());
    }
}
