/*
 * Binds one movie row: the constructor finds the name, cast, review, number, poster and rating
 * views, applies two asset fonts, and forwards taps on the whole row to the listener set through
 * setOnClickListner. setdetails fills the texts, parses the rating and starts loading the poster.
 */
package com.dalnomex.anew;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class MoviewHolder extends RecyclerView.ViewHolder {

    View mView;
    public TextView namee,caste,revieww,numbere;
    ImageView img;
    LinearLayout li;
    RatingBar rate;
    public MoviewHolder(View itemView) {
        super(itemView);

        mView =itemView;

        namee= mView.findViewById(R.id.name);
        caste = mView.findViewById(R.id.cast);
        revieww = mView.findViewById(R.id.revvideo);
        numbere = mView.findViewById(R.id.number);
        img= mView.findViewById(R.id.newsimage);
        li= mView.findViewById(R.id.whole);
        rate= mView.findViewById(R.id.rating);

        Typeface myFont = Typeface.createFromAsset(mView.getContext().getAssets(), "fonts/semi.ttf");
        namee.setTypeface(myFont);

        Typeface myFon = Typeface.createFromAsset(mView.getContext().getAssets(), "fonts/arial.ttf");
        caste.setTypeface(myFon);


        // The whole row is clickable, so the listener gets the row itself, which Movie searches
        // for the number, name and revvideo views.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCLicklistner.onIteamClick(v, getAdapterPosition());

            }
        });

    }

    public void setdetails(Context ctx,String cast,String image,String name,String number,String rating,String rev) {


    namee.setText(name);
    caste.setText(cast);
    revieww.setText(rev);
    numbere.setText(number);
    // rating must be a numeric string: "4.5" gives 4.5 stars. Float.parseFloat throws on null or
    // on text that is not a number.
    rate.setRating(Float.parseFloat(rating));
        // Picasso loads the image in the background into img; binding a recycled row starts a new
        // request for the same ImageView.
        Picasso.get().load(image).into(img);

    }


    // untuk item click
    public static interface Clicklistner {

        void onIteamClick(View view, int position);

    }
    private MoviewHolder.Clicklistner mCLicklistner;
    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    public void setOnClickListner(MoviewHolder.Clicklistner clicklistner) {

        mCLicklistner= clicklistner;
    }

}
