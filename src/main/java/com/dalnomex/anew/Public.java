/*
 * Lists news records from the "public" node in reverse database order, above an ad image read from
 * "addpub". onCreate sets up the reversed list, starts a one-time read of the ad's image URL into
 * img and opens a full-screen dialog with that image on tap; onStart attaches an adapter that
 * binds each record through NviewHolder. Tapping a row copies the row's texts into extras and
 * starts Pulicdetil with a shared-element transition on the headline.
 */
package com.dalnomex.anew;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

public class Public extends AppCompatActivity {



    RecyclerView rec;
    RelativeLayout li;
    FirebaseDatabase mfir;
    DatabaseReference dataa ;
    String img;
    /**
     * Kept because inside the anonymous click listener this refers to the listener, and the Dialog
     * needs the activity as its context.
     */
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public);


        rec= findViewById(R.id.pager);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);

        rec.setLayoutAnimation(controller);
        rec.setHasFixedSize(true);




        // Laid out in reverse and stacked from the end, the list shows the last child in database
        // order at the top and the first at the bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        //Reverse Layout
        linearLayoutManager.setReverseLayout(true);
        //Stack from the end
        linearLayoutManager.setStackFromEnd(true);



        li= findViewById(R.id.lol);


        rec.setLayoutManager(linearLayoutManager);





        final ImageView image  = findViewById(R.id.adshop);



        DatabaseReference imageRef =  FirebaseDatabase.getInstance().getReference().child( "addpub");

        // A single read, not a live listener: a later change to addpub/image is not picked up
        // until the activity is created again.
        imageRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {



                // img is set only when this read returns, and the dialog below loads the same
                // field, so the full-size image can show only after the read has finished.
                img  = dataSnapshot.child("image").getValue().toString();
                Picasso.get().load(img).into(image);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.dialogee);
                dialog.show();

                Window window = dialog.getWindow();

                // With a transparent window background and a MATCH_PARENT size, the dialog's own
                // layout fills the whole screen.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCanceledOnTouchOutside(true);


                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                ImageView img1  = dialog.findViewById(R.id.dialogimage);
                Picasso.get().load(img).into(img1);
            }

        });



        mfir= FirebaseDatabase.getInstance();
        // dataa is first read in onStart, which runs after onCreate, so it is set by then.
        dataa=mfir.getReference("public");

    }

    @Override
    protected void onStart() {
        // Runs on every start, so each return to the activity attaches a new adapter on the same
        // node.
        super.onStart();

        ////firebaserecycleradapter
        FirebaseRecyclerAdapter<Nmodel,NviewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Nmodel, NviewHolder>(Nmodel.class,
                R.layout.newsrow,NviewHolder.class,dataa) {

            @Override
            protected void populateViewHolder(NviewHolder viewHolder, Nmodel model, int position) {


                // li is hidden once the first row is bound; if the node has no children it stays
                // visible.
                li.setVisibility(View.GONE);
                // Arguments follow setdetails' order: news text, headline, date, image URL.
                viewHolder.setdetails(getApplicationContext(),model.getNews(),model.getHeadline(),model.getDate(),model.getImage());
            }


            @Override
            public NviewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
                NviewHolder viewHolder = super.onCreateViewHolder(parent,viewType);

                viewHolder.setOnClickListner(new NviewHolder.Clicklistner() {
                    @Override
                    public void onIteamClick(View view, int posetion) {

                        // The details come from the tapped row's views rather than the model, so
                        // the image URL is the one setdetails wrote into the imaglink text view.
                        TextView headline = view.findViewById(R.id.headline);
                        TextView DATE = view.findViewById(R.id.date);
                        TextView dis = view.findViewById(R.id.discription);
                        ImageView ii= view.findViewById(R.id.newsimage);
                        TextView intlink= view.findViewById(R.id.imaglink);

                        String message = headline.getText().toString();
                        String date = DATE.getText().toString();
                        String displ=dis.getText().toString();
                        String imhlink =intlink.getText().toString();





                        Intent intent = new Intent(Public.this,Pulicdetil.class);

                        // These four keys are the ones Pulicdetil reads back.
                        intent.putExtra("message", message);
                        intent.putExtra("date", date);
                        intent.putExtra("dis", displ);
                        intent.putExtra("imhlink", imhlink);
                        // The headline view is the shared element, matched by its transition name,
                        // so it carries over into the detail screen.
                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(Public.this, headline, ViewCompat.getTransitionName(headline));

                        startActivity(intent, options.toBundle());

                    }

                });




                return viewHolder;

            }
        };
        // The previous adapter is cleaned up before it is replaced, so a restart does not leave an
        // older one listening.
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
