/*
 * Row holder for a list of dated links with an image: the constructor finds the date, link and
 * image views and forwards taps on the link text to the listener set through setOnClickListner.
 * setdetails fills the row, and the Picasso library loads the image from its URL.
 */
package com.dalnomex.anew;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class mviewHolder extends RecyclerView.ViewHolder {
    View mView;
    private mviewHolder.Clicklistner mCLicklistner;


    public mviewHolder(View itemView) {
        super(itemView);
        mView=itemView;
        datee= mView.findViewById(R.id.date);
        linke= mView.findViewById(R.id.linko);
        img= mView.findViewById(R.id.image);
        linke.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Passes the holder's current adapter position, so the listener learns which row
                // was tapped; a listener must be set before the link can be tapped.
                mCLicklistner.onIteamClick(v,getAdapterPosition());
            }
        });
    }
    public interface  Clicklistner{
        void onIteamClick(View view, int position);
    }
    public void setdetails(Context ctx ,String date, String image, String link){
        datee.setText(date);
        // The font is read from the app's assets on each setdetails call, so every bind reloads
        // arial.ttf.
        android.graphics.Typeface facee= Typeface.createFromAsset(mView.getContext().getAssets(),"fonts/arial.ttf");
        datee.setTypeface(facee);
        linke.setText(link);
        // Picasso fetches the image asynchronously and fills img when the image arrives.
        Picasso.get().load(image).into(img);
    }

    public void setOnClickListner(mviewHolder.Clicklistner cLicklistner){
        mCLicklistner = cLicklistner;
    }
    ImageView img;
    public TextView datee, linke;
}
