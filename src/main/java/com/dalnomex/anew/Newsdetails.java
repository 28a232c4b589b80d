/*
 * Shows one news item from the four extras sent by News: the headline, date, description and an
 * image link that Picasso loads. The headline uses the semi font, and the description and date use
 * the arial font.
 */
package com.dalnomex.anew;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class Newsdetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsdetails);

        // The keys match the ones News puts on its intent; "message" holds the headline.
        Bundle bundle =getIntent().getExtras();
        String message =bundle.getString("message");
        String date=bundle.getString("date");
        String dis=bundle.getString("dis");
        String imhlink=bundle.getString("imhlink");
        ImageView image = findViewById(R.id.neimage);
        // The image loads in the background; the texts below are set at once without waiting for
        // it.
        Picasso.get().load(imhlink).into(image);

        TextView head= findViewById(R.id.detail);
        head.setText(message);

        TextView discription= findViewById(R.id.dis);
        discription.setText(dis);

        TextView dates= findViewById(R.id.date);
        dates.setText(date);

        head.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/semi.ttf"));

        // The same arial file is loaded twice from assets, once for the description and once for
        // the date.
        Typeface myFon = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
        discription.setTypeface(myFon);

        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
        dates.setTypeface(myFont);
    }

    public void onBackPressed() {

        // Closes only this screen and returns to the news list.
        finish();


    }
}
