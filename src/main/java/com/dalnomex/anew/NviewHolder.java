/*
 * Binds one news row: the constructor finds the row's views and sets two asset fonts, setdetails
 * fills them from a record and has Picasso load the picture, and a tap on the row is handed to the
 * Clicklistner given through setOnClickListner. The image URL is also written into a text view, so
 * a tap handler can read it back from the row instead of from the record.
 */
package com.dalnomex.anew;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class NviewHolder extends  RecyclerView.ViewHolder {


    View mView;
    public TextView headlinee, datee,newss,imglink;
    ImageView img;
    LinearLayout li;
    public NviewHolder(View itemView) {
        super(itemView);

        mView=itemView;
        headlinee= mView.findViewById(R.id.headline);
        datee = mView.findViewById(R.id.date);
        newss= mView.findViewById(R.id.discription);
        imglink= mView.findViewById(R.id.imaglink);
        img= mView.findViewById(R.id.newsimage);
        li= mView.findViewById(R.id.whole);

        // Typeface.createFromAsset reads the font from assets again for every holder built; the
        // headline gets semi.ttf and the date arial.ttf.
        Typeface myCustomFont = Typeface.createFromAsset(mView.getContext().getAssets(), "fonts/semi.ttf");
        headlinee.setTypeface(myCustomFont);
        Typeface myCustomFontt = Typeface.createFromAsset(mView.getContext().getAssets(), "fonts/arial.ttf");
        datee.setTypeface(myCustomFontt);






        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Forwards the tapped view and the holder's current adapter position;
                // mCLicklistner must be set through setOnClickListner before any tap arrives, and
                // Public sets it as soon as each holder is created.
                mCLicklistner.onIteamClick(v,getAdapterPosition());



            }
        });


    }

    public void setdetails(Context context, String newsd, String headline,String date,String imagelink){


        headlinee.setText(headline);
        datee.setText(date);
        newss.setText(newsd);
        imglink.setText(imagelink);

         Picasso.get().load(imagelink).into(img);



    }
    private NviewHolder.Clicklistner mCLicklistner;

    public interface Clicklistner{
        void onIteamClick(View view,int posetion);

    }
    public void setOnClickListner(NviewHolder.Clicklistner clicklistner){
        mCLicklistner=clicklistner;
    }




}
