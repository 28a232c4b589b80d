/*
 * Lists movies from the "movie" node in MoviewHolder rows and loads a banner image once from
 * addmovie/image. Tapping a row reads the number, name and review link back from that row's views.
 * It then starts Mmdis with them as the extras "message", "name" and "review", animating the name
 * view as a shared element. The adapter is replaced in onStart and cleaned up in onDestroy, the
 * same way Mmdis does it.
 */
package com.dalnomex.anew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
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

public class Movie extends AppCompatActivity {

    RecyclerView rec;
    DatabaseReference dataa;
    FirebaseDatabase mfir;
    RelativeLayout li;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);


        rec = findViewById(R.id.pager);

        li= findViewById(R.id.lol);

        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(layoutAnimationController);


        rec.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(Movie.this);
        // Reverse layout puts adapter position 0 at the bottom, so the last child under "movie"
        // appears at the top.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        rec.setLayoutManager(mLayoutManager);


        final ImageView image= findViewById(R.id.adshop);

        FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
        DatabaseReference mReference = mDatabase.getReference().child("addmovie");
        ValueEventListener mListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The addmovie node must have an image child; the string form of its value is the
                // URL given to Picasso.
                String imgurl=dataSnapshot.child("image").getValue().toString();


                Picasso.get().load(imgurl).into(image);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {


            }
        };
        // A single-value listener runs once and is then removed, so the banner does not change if
        // addmovie/image changes later.
        mReference.addListenerForSingleValueEvent(mListener);



        mfir= FirebaseDatabase.getInstance();
        dataa=mfir.getReference("movie");
    }

    protected void onStart() {
        super.onStart();

        FirebaseRecyclerAdapter<Momodel,MoviewHolder> firebaseRecyclerAdapter = new  FirebaseRecyclerAdapter<Momodel, MoviewHolder>(

                Momodel.class,
                R.layout.movierow,
                MoviewHolder.class,
                dataa
        ) {
            @Override
            protected void populateViewHolder(MoviewHolder holder, Momodel model, int i) {

                // Hidden when the first row binds; it stays visible only while "movie" has no
                // children to show.
                li.setVisibility(View.GONE);
                // Values go in setdetails' parameter order: cast, image, name, number, rating,
                // review.
                holder.setdetails(getApplicationContext(),model.getCast(),model.getImage(),model.getName(),model.getNumber(),model.getRating(),model.getRev());


            }

            @Override
            public MoviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final MoviewHolder viewHolder=super.onCreateViewHolder(parent,viewType);
                viewHolder.setOnClickListner(new MoviewHolder.Clicklistner() {
                    @Override
                    public void onIteamClick(View view, int position) {

                        // view is the whole row that MoviewHolder forwards, so these lookups find
                        // that row's own views and read the values setdetails bound.
                        TextView numberView = view.findViewById(R.id.number);
                        TextView name = view.findViewById(R.id.name);
                        TextView review = view.findViewById(R.id.revvideo);

                        String number =numberView.getText().toString();
                        String name1 =name.getText().toString();
                        String revi =review.getText().toString();

                        Intent intent =new Intent(Movie.this,Mmdis.class);
                        // Mmdis uses this number as the child key under moviedetail; a row with
                        // number "7" opens moviedetail/7.
                        intent.putExtra("message",number);
                        intent.putExtra("name",name1);
                        intent.putExtra("review",revi);
                        // The name view is the shared element, matched by its transition name, so
                        // the title can animate into the next screen.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(Movie.this, name, ViewCompat.getTransitionName(name));
                        startActivity(intent, options.toBundle());



                    }
                });

                return viewHolder;
            }
        };
        // Releases the database listener of the adapter set by an earlier onStart before the new
        // one replaces it.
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
