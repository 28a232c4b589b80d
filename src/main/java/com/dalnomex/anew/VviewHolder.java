/*
 * Row holder for the "virow" layout that shows a heading, a date, a link text and an image. A tap
 * anywhere on the row is passed, with the adapter position, to the listener given to
 * setOnClickListner. TtabFragment9 reads the tapped row's link text back out of vlink.
 */
package com.dalnomex.anew;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class VviewHolder extends RecyclerView.ViewHolder {
    View mView;
    public TextView linke;
    public TextView namee;
    public TextView datee;
    ImageView img;

    public VviewHolder(View itemView) {
        super(itemView);
        mView=itemView;
        namee = mView.findViewById(R.id.vhead);
        datee = mView.findViewById(R.id.vdate);
        linke=mView.findViewById(R.id.vlink);
        img=mView.findViewById(R.id.vimage);
        // clicks are ignored until a listener is set
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCLicklistner != null)
                    mCLicklistner.onIteamClick(v,getAdapterPosition());
            }
        });
    }
    /**
     * Sets the texts, gives the date the arial font and the heading the semi font (both loaded
     * from assets on every bind), then starts an asynchronous Picasso load of pic into the image
     * view.
     */
    public void setdetails(Context context, String pic, String name, String link, String date) {
        namee.setText(name);
        datee.setText(date);
        // The tap handler in TtabFragment9 opens whatever text is set here, so the value must be a
        // link.
        linke.setText(link);
        Typeface typeface= Typeface.createFromAsset(mView.getContext().getAssets(),"fonts/arial.ttf");
        datee.setTypeface(typeface);
        Typeface typeface1= Typeface.createFromAsset(mView.getContext().getAssets(),"fonts/semi.ttf");
        namee.setTypeface(typeface1);
        Picasso.get().load(pic).into(img);



    }
    private  Clicklistner mCLicklistner;


    public interface Clicklistner{
        void onIteamClick(View v, int position);


    }
    /**
     * Replaces any earlier listener for this holder.
     */
    public  void setOnClickListner(Clicklistner clicklistner){
        mCLicklistner=clicklistner;
    }
}
