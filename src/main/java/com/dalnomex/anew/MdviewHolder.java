/*
 * Shows one theater in a list row: its name, address, phone and up to eight show times. The
 * constructor finds the row's views, applies two fonts from the app assets, and sends taps on the
 * calbut layout to the listener given through setOnClickListner. That listener must be set before
 * the first tap, because the click handler calls it directly. setdetails fills every text and then
 * sets each show slot's visibility from the text it now holds.
 */
package com.dalnomex.anew;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MdviewHolder extends RecyclerView.ViewHolder {


    View mView;
    /**
     * sh11 to sh88 are the eight show slots, filled in order from sh1 to sh8 in setdetails, and
     * kil holds the phone number that a row tap reads back.
     */
    public TextView theaterr, addrr, sh11, sh22, sh33, sh44, sh55, sh66, sh77, sh88, kil;

    RelativeLayout re;
    LinearLayout li;
    public MdviewHolder(View itemView) {
        super(itemView);

        mView = itemView;


        theaterr = mView.findViewById(R.id.theater);
        addrr = mView.findViewById(R.id.address);
        sh11 = mView.findViewById(R.id.sw1);
        sh22 = mView.findViewById(R.id.sw2);
        sh33 = mView.findViewById(R.id.sw3);
        sh44 = mView.findViewById(R.id.sw4);
        sh55 = mView.findViewById(R.id.sw5);
        sh66 = mView.findViewById(R.id.sw6);
        sh77 = mView.findViewById(R.id.sw7);
        sh88 = mView.findViewById(R.id.sw8);
        kil = mView.findViewById(R.id.phone);
        re= mView.findViewById(R.id.calbut);

        li= mView.findViewById(R.id.whole);

        // Each new holder loads both font files from assets again, so the files must exist under
        // assets/fonts, or creating the holder fails.
        Typeface myFont = Typeface.createFromAsset(mView.getContext().getAssets(), "fonts/semi.ttf");
        addrr.setTypeface(myFont);

        Typeface myFon = Typeface.createFromAsset(mView.getContext().getAssets(), "fonts/arial.ttf");
        theaterr.setTypeface(myFon);

        // Only the calbut layout is clickable here, so the listener gets that layout and not the
        // whole row; a caller that looks up the phone view inside it depends on the phone view
        // being its child.
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns the row's current index, or RecyclerView.NO_POSITION
                // (-1) while the row is being removed or laid out.
                mCLicklistner.onIteamClick(v, getAdapterPosition());
            }
        });


    }


    /**
     * The texts are set before the visibility checks, because each check reads the text back from
     * its view; a null argument shows as empty text.
     */
    public void setdetails(Context ctx, String theater, String addr,  String sh1, String sh2, String sh3, String sh4, String sh5, String sh6, String sh7, String sh8, String phone) {


        theaterr.setText(theater);
        addrr.setText(addr);
        sh11.setText(sh1);
        sh22.setText(sh2);
        sh33.setText(sh3);
        sh44.setText(sh4);
        sh55.setText(sh5);
        sh66.setText(sh6);
        sh77.setText(sh7);
        sh88.setText(sh8);
        kil.setText(phone);

        // A show slot whose text ends up empty, from null or "", is set to GONE so it takes no
        // space in the row; one with a time is shown again, as a recycled row may have hidden it.
        if(TextUtils.isEmpty(sh11.getText())) {

              sh11.setVisibility(View.GONE);
        } else {
            sh11.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(sh22.getText())) {

            sh22.setVisibility(View.GONE);
        } else {
            sh22.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(sh33.getText())) {

            sh33.setVisibility(View.GONE);
        } else {
            sh33.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(sh44.getText())) {

            sh44.setVisibility(View.GONE);
        } else {
            sh44.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(sh55.getText())) {

            sh55.setVisibility(View.GONE);
        } else {
            sh55.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(sh66.getText())) {

            sh66.setVisibility(View.GONE);
        } else {
            sh66.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(sh77.getText())) {

            sh77.setVisibility(View.GONE);
        } else {
            sh77.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(sh88.getText())) {

            sh88.setVisibility(View.GONE);
        } else {
            sh88.setVisibility(View.VISIBLE);
        }




    }
        // untuk item click
        public static interface Clicklistner {

        void onIteamClick(View view, int position);

    }
    private MdviewHolder.Clicklistner mCLicklistner;
    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void setOnClickListner(MdviewHolder.Clicklistner clicklistner) {

        mCLicklistner= clicklistner;
    }



    }
