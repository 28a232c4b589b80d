/*
 * Hosts a pager of category pages behind a row of seventeen named tabs, and fills a banner image
 * from the database. The tabs are added first so that getTabCount can size the TpagerAdapter, and
 * the order in which they are added is the position order the pager uses. Pager swipes and tab
 * taps are linked both ways, so each keeps the other in step. The banner comes from a single read
 * of the "addtv" node, and its "image" value is loaded with Picasso.
 */
package com.dalnomex.anew;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

public class Tv extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("News"));
        tabLayout.addTab(tabLayout.newTab().setText("Agri"));
        tabLayout.addTab(tabLayout.newTab().setText("Medical"));
        tabLayout.addTab(tabLayout.newTab().setText("Women"));
        tabLayout.addTab(tabLayout.newTab().setText("Men"));
        tabLayout.addTab(tabLayout.newTab().setText("Temple"));
        tabLayout.addTab(tabLayout.newTab().setText("Events"));
        tabLayout.addTab(tabLayout.newTab().setText("Travel"));
        tabLayout.addTab(tabLayout.newTab().setText("Food"));
        tabLayout.addTab(tabLayout.newTab().setText("Tourism"));
        tabLayout.addTab(tabLayout.newTab().setText("kids"));
        tabLayout.addTab(tabLayout.newTab().setText("Education"));
        tabLayout.addTab(tabLayout.newTab().setText("Car"));
        tabLayout.addTab(tabLayout.newTab().setText("Bike"));
        tabLayout.addTab(tabLayout.newTab().setText("Music"));
        tabLayout.addTab(tabLayout.newTab().setText("Jallikattu"));
        tabLayout.addTab(tabLayout.newTab().setText("Sports"));

        // Stretches the tabs to share the strip's width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = findViewById(R.id.pager);
        final TpagerAdapter adapter = new TpagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping the pager moves the tab selection; the tab listener below does the reverse and
        // moves the pager to the tapped tab's position.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
       final ImageView image = findViewById(R.id.adshop);
        // The single-value read runs its callback once; onCancelled is empty, so a failed read
        // leaves the image as the layout set it.
        FirebaseDatabase.getInstance().getReference().child("addtv").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Takes the "image" child as a URL string for Picasso to load into the banner
                // view.
                String img = dataSnapshot.child("image").getValue().toString();
                Picasso.get().load(img).into(image);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

        @Override
        public boolean onOptionsItemSelected (MenuItem item){
            int id = item.getItemId();
            // The settings item is reported as handled but does nothing; any other item goes on to
            // the superclass.
            if (id == R.id.action_settings) {
                return true;
            }

            return super.onOptionsItemSelected(item);
        }

    }
