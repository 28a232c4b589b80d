/*
 * Shows one featured magazine issue above a sideways-scrolling list of issues, all read from the
 * database. onCreate reads the "magbig" node once to fill the feature's date and image and to
 * store the link its image opens. onStart puts a live adapter on the "magazine" node whose rows
 * open their own link when tapped. The field link carries the one-time read to the image's tap
 * handler, and the list adapter is cleaned up when replaced or when the activity is destroyed.
 */
package com.dalnomex.anew;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

public class Magazine extends AppCompatActivity {

    RecyclerView rec;
    RelativeLayout li;
    FirebaseDatabase mfir;
    DatabaseReference dataa;
    /**
     * Featured issue's address; null until the "magbig" read arrives.
     */
    String link;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine);
        rec = findViewById(R.id.recyclerview);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(Magazine.this,R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(controller);
        rec.setHasFixedSize(true);
        li= findViewById(R.id.lol);


        // Horizontal and not reversed, so issues run left to right and scroll sideways.
        rec.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        mfir= FirebaseDatabase.getInstance();
        dataa=mfir.getReference("magazine");
        DatabaseReference db =FirebaseDatabase.getInstance().getReference().child("magbig");
        final TextView month = findViewById(R.id.textView3);
        final ImageView image = findViewById(R.id.imageView4);
       li= findViewById(R.id.lol);

       final ImageView arow= findViewById(R.id.arow);
        // The arrow is hidden on the first change of scroll state, such as the start of a drag,
        // and nothing here shows it again.
        rec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                arow.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the link is only known once the "magbig" data has loaded
                if (link == null) {
                    return;
                }
                RowTaps.open(Magazine.this, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });


        // A single read, not a live listener; a cancelled read leaves the date, image and link
        // unset.
        db.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String date = dataSnapshot.child("date").getValue().toString();
                month.setText(date);
                // Stored before the image loads, so a tap on the image works as soon as this read
                // completes.
                link = dataSnapshot.child("link").getValue().toString();
                String img = dataSnapshot.child("image").getValue().toString();
                Picasso.get().load(img).into(image);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {


            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        FirebaseRecyclerAdapter<Mmodel,mviewHolder> firebaseRecyclerAdapter=new FirebaseRecyclerAdapter<Mmodel, mviewHolder>(
                Mmodel.class,
                R.layout.mrow,
                mviewHolder.class,
                dataa)
        {
            @Override
            protected void populateViewHolder(mviewHolder viewHolder, Mmodel model, int position) {
                // The row gets the application context; the first bound row also hides li.
                viewHolder.setdetails(getApplicationContext(),model.getDate(),model.getImage(),model.getLink());
                li.setVisibility(View.GONE);
            }


            @Override
            public mviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                mviewHolder viewHolder =super.onCreateViewHolder(parent,viewType);
                viewHolder.setOnClickListner(new mviewHolder.Clicklistner() {
                    @Override
                    public void onIteamClick(View view, int position) {



                        // The tapped row's linko view holds the issue address, which becomes the
                        // ACTION_VIEW URI.
                        TextView textView= view.findViewById(R.id.linko);
                        String locn =textView.getText().toString();
                        RowTaps.open(Magazine.this, new Intent(Intent.ACTION_VIEW, Uri.parse(locn)));


                    }



                    });
                return viewHolder;
            }
        };
        // An adapter left from an earlier onStart is cleaned up before the new one replaces it.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(firebaseRecyclerAdapter);
    }


    /** The list adapter listens to the database until it is cleaned up. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
