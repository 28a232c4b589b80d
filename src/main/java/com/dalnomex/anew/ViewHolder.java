/*
 * Row holder for the "row" layout, used by WHAutotabFragment1, that fills text fields, fonts and
 * an image, and routes taps on four of its views to four Clicklistner methods. The constructor
 * finds the views and wires the taps once, setdetails fills them on every bind, and
 * setOnClickListner supplies the handler. Each handler receives the tapped view itself rather than
 * the whole row, together with the adapter position at the time of the tap.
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

public class ViewHolder extends RecyclerView.ViewHolder{
    View mView;
    public TextView locc;
    public TextView namer;
    public TextView disr;
    ImageView img;
    ImageView youtubeButton;
    LinearLayout rowLayout;
    /**
     * ytt and disr both show the link passed to setdetails; sumdis shows the description.
     */
    public TextView ytt,sumdis,phone,webb;
    public ImageView lib;
    public ViewHolder(View itemView) {
        super(itemView);
        mView=itemView;
        ytt = mView.findViewById(R.id.yt);
        locc = mView.findViewById(R.id.loc);
        youtubeButton = mView.findViewById(R.id.youtube);
        sumdis=mView.findViewById(R.id.sumdis);
        phone=mView.findViewById(R.id.callno);
        webb=mView.findViewById(R.id.web);
        rowLayout=mView.findViewById(R.id.lay);
        lib=mView.findViewById(R.id.link);
        disr=mView.findViewById(R.id.dis);
        namer=mView.findViewById(R.id.name);
        img=mView.findViewById(R.id.image);
        // clicks are ignored until a listener is set
        locc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCLicklistner != null)
                    mCLicklistner.onIteamClick(v,getAdapterPosition());
            }
        });
        // The click is wired to the lay view, so its handler's findViewById searches only lay and
        // the views inside it.
        rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCLicklistner != null)
                    mCLicklistner.onIteamClickBut(v,getAdapterPosition());
            }
        });
        disr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCLicklistner != null)
                    mCLicklistner.onLinkClick(v,getAdapterPosition());
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCLicklistner != null)
                    mCLicklistner.onCallClick(v,getAdapterPosition());
            }
        });
    }
    /**
     * The arguments do not follow the field names: disc goes to sumdis, link to both disr and ytt,
     * and loc to locc, so callers must pass them in this order.
     */
    public void setdetails(Context context, String disc,String pic, String name, String link,String loc,String phoneNumber, String web) {
        disr.setText(link);
        locc.setText(loc);
        sumdis.setText(disc);
        phone.setText(phoneNumber);
        namer.setText(name);
        webb.setText(web);
        Typeface typeface= Typeface.createFromAsset(mView.getContext().getAssets(),"fonts/arial.ttf");
        sumdis.setTypeface(typeface);
        Typeface typeface1= Typeface.createFromAsset(mView.getContext().getAssets(),"fonts/semi.ttf");
        namer.setTypeface(typeface1);
        ytt.setText(link);
        // Picasso loads pic asynchronously into the image view, so the texts show before the image
        // arrives.
        Picasso.get().load(pic).into(img);



    }
    private  Clicklistner mCLicklistner;

    /**
     * The views wired to them are loc, lay, dis (which shows the link) and callno, in declaration
     * order.
     */
    public interface Clicklistner{
        void onIteamClick(View v, int position);
        void onIteamClickBut(View v,int position);
        void onLinkClick(View v, int position);
        void onCallClick(View v, int position);
    }
    /**
     * Replaces any earlier listener; the same one serves all four views.
     */
    public  void setOnClickListner(Clicklistner clicklistner){
        mCLicklistner=clicklistner;
    }

}
