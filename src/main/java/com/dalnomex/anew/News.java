/*
 * Lists news items from the "news" node in NviewHolder rows. A banner image is read once from
 * addnews/image, and tapping it opens the image full screen in a dialog. Tapping a row reads the
 * headline, date, description and image link from that row's views and starts Newsdetails with
 * them as extras. The banner's URL is kept in img, so the click handler can reuse it later. The
 * adapter is replaced in onStart and cleaned up in onDestroy.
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

public class News extends AppCompatActivity {
    /**
     * Kept so that the anonymous click listener can build a Dialog; inside the listener, this
     * refers to the listener.
     */
    final Context context = this;
    RecyclerView rec;
    DatabaseReference dataa;
    FirebaseDatabase mfir;
    RelativeLayout li;
    /**
     * Written by the single-value read of addnews and read when the banner is tapped; a tap before
     * the read arrives finds it still unset.
     */
    String img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        rec = findViewById(R.id.pager);

        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(layoutAnimationController);

        rec.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(News.this);
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        li= findViewById(R.id.lol);


        rec.setLayoutManager(mLayoutManager);


        final ImageView image= findViewById(R.id.adshop);

        FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
        DatabaseReference mReference = mDatabase.getReference().child("addnews");
        ValueEventListener mListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The addnews node must have an image child; its string value is stored for the
                // dialog and loaded into the banner.
                img=dataSnapshot.child("image").getValue().toString();


                Picasso.get().load(img).into(image);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // A new dialog is built on every tap, showing whatever URL img holds at that moment.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // custom dialog
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.dialogee);
                // The dialog is shown before its window is changed; the transparent background and
                // the MATCH_PARENT size then let the image fill the screen without a dialog frame.
                dialog.show();
               Window window=dialog.getWindow();
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCanceledOnTouchOutside(true);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


                ImageView img1= dialog.findViewById(R.id.dialogimage);
                Picasso.get().load(img).into(img1);

            }
        });

        // The read runs once; the click handler set above depends on it only through img.
        mReference.addListenerForSingleValueEvent(mListener);


        mfir= FirebaseDatabase.getInstance();
        dataa=mfir.getReference("news");
     }

     protected void onStart() {
         super.onStart();

         FirebaseRecyclerAdapter<Nmodel,NviewHolder> firebaseRecyclerAdapter = new  FirebaseRecyclerAdapter<Nmodel, NviewHolder>(

                 Nmodel.class,
                 R.layout.newsrow,
                 NviewHolder.class,
                 dataa
         ) {
             @Override
             protected void populateViewHolder(NviewHolder holder, Nmodel model, int i) {

                 // Hidden when the first row binds; it stays visible while "news" has no children.
                 li.setVisibility(View.GONE);

                 // Values go in setdetails' parameter order: news text, headline, date, image.
                 holder.setdetails(getApplicationContext(),model.getNews(),model.getHeadline(),model.getDate(),model.getImage());


             }

             @Override
             public NviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                 final NviewHolder viewHolder=super.onCreateViewHolder(parent,viewType);
                 viewHolder.setOnClickListner(new NviewHolder.Clicklistner() {
                     @Override
                     public void onIteamClick(View view, int position) {

                         // These lookups search the view passed to the listener and read the text
                         // that the bound row shows.
                         TextView headline = view.findViewById(R.id.headline);
                         TextView date = view.findViewById(R.id.date);
                         TextView dis = view.findViewById(R.id.discription);
                         ImageView image = view.findViewById(R.id.newsimage);
                         TextView imagelink = view.findViewById(R.id.imaglink);


                         String headlinee =headline.getText().toString();
                         String datee =date.getText().toString();
                         String discription =dis.getText().toString();
                         String imglink =imagelink.getText().toString();


                         Intent intent =new Intent(News.this,Newsdetails.class);
                         // These keys, "message", "date", "dis" and "imhlink", are the ones
                         // Newsdetails reads, so both sides must change together.
                         intent.putExtra("message",headlinee);
                         intent.putExtra("date",datee);
                         intent.putExtra("dis",discription);
                         intent.putExtra("imhlink",imglink);
                         // The headline view is the shared element, animated to the matching view
                         // in Newsdetails by its transition name.
                         ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(News.this, headline, ViewCompat.getTransitionName(headline));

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
