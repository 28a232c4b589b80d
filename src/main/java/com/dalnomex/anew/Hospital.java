/*
 * Screen with twelve titled tabs over a swipeable pager, plus a banner image loaded once from the
 * database. onCreate adds the tab titles, starts the banner read, then passes the tab count to
 * HopagerAdapter and wires tabs and pager to follow each other. Tab n and page n share a position,
 * so the order of the addTab calls decides which fragment each title shows.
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

public class Hospital extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital);
            TabLayout tabLayout = findViewById(R.id.tab_layout);
            // "Siddha" pairs with ThtabFragment1 and "physiotherapy" with ThtabFragment12;
            // reordering these lines changes the pairing.
            tabLayout.addTab(tabLayout.newTab().setText("Siddha"));
            tabLayout.addTab(tabLayout.newTab().setText("Homeopathy"));
            tabLayout.addTab(tabLayout.newTab().setText("Allopathy"));
            tabLayout.addTab(tabLayout.newTab().setText("Ayurvadic"));
            tabLayout.addTab(tabLayout.newTab().setText("Yoga"));
            tabLayout.addTab(tabLayout.newTab().setText("Acupunture"));
            tabLayout.addTab(tabLayout.newTab().setText("Unani"));
            tabLayout.addTab(tabLayout.newTab().setText("Varma"));
            tabLayout.addTab(tabLayout.newTab().setText("Medical shop"));
            tabLayout.addTab(tabLayout.newTab().setText("Blood bank"));
            tabLayout.addTab(tabLayout.newTab().setText("Ambulance"));
            tabLayout.addTab(tabLayout.newTab().setText("physiotherapy"));

            final ImageView image = findViewById(R.id.adshop);


            // Read once, not kept live: the "image" child's value is taken as an address that
            // Picasso loads into the adshop view. A cancelled read does nothing, and the view
            // keeps whatever the layout gives it.
            DatabaseReference db =FirebaseDatabase.getInstance().getReference().child("addhospital");

            db.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String img = dataSnapshot.child("image").getValue().toString();
                    Picasso.get().load(img).into(image);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
            // Tabs spread out to fill the width of the bar.
            tabLayout.setTabGravity(tabLayout.GRAVITY_FILL);
            final ViewPager viewPager = findViewById(R.id.pager);

            // getTabCount() is 12 here, matching HopagerAdapter's cases 0 to 11.
            final HopagerAdapter adapter = new HopagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(adapter);
            // Swiping selects the matching tab, and the listener below moves the pager when a tab
            // is tapped, so the two stay in step either way.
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




        }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
