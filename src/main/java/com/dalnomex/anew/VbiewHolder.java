/*
 * Row holder that shows a name, an address and a phone number and reports a tap anywhere on the
 * row to the Clicklistner set with setOnClickListner. setdetails fills the three texts and sets
 * their fonts.
 */
package com.dalnomex.anew;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class VbiewHolder extends RecyclerView.ViewHolder {
    View mView;
    public TextView addd;
    public TextView namee;
    public TextView call;
    public VbiewHolder(View itemView) {
        super(itemView);
        mView=itemView;
        namee = mView.findViewById(R.id.nameb);
        addd = mView.findViewById(R.id.addrb);
        call = mView.findViewById(R.id.phoneb);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's position at the moment of the tap, which can
                // be RecyclerView.NO_POSITION while the row is being removed.
                mCLicklistner.onIteamClick(v,getAdapterPosition());
            }
        });
    }
    /**
     * Loads both typefaces from assets on every bind: arial for the address and phone, semi for
     * the name.
     */
    public void setdetails(Context context, String name, String address, String phone) {
        namee.setText(name);
        addd.setText(address);
        call.setText(phone);
        Typeface typeface= Typeface.createFromAsset(mView.getContext().getAssets(),"fonts/arial.ttf");
        addd.setTypeface(typeface);
        call.setTypeface(typeface);
        Typeface typeface1= Typeface.createFromAsset(mView.getContext().getAssets(),"fonts/semi.ttf");
        namee.setTypeface(typeface1);
    }
    private  VbiewHolder.Clicklistner mCLicklistner;


    public interface Clicklistner{
        void onIteamClick(View v, int position);


    }
    public  void setOnClickListner(VbiewHolder.Clicklistner clicklistner){
        mCLicklistner=clicklistner;
    }
}
