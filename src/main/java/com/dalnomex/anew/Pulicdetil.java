/*
 * Detail screen that Public starts when a news row is tapped: it reads the headline, date,
 * description and image URL that Public puts under "message", "date", "dis" and "imhlink", shows
 * them, and has Picasso load the image. The headline uses semi.ttf and the description and date
 * arial.ttf, matching the list rows.
 */
package com.dalnomex.anew;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class Pulicdetil extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulicdetil);


        Bundle extras = getIntent().getExtras();

        String message = extras.getString("message");
        String date = extras.getString("date");
        String displ=extras.getString("dis");
        String imhlink =extras.getString("imhlink");




        ImageView imagev = findViewById(R.id.neimage);

        Picasso.get().load(imhlink).into(imagev);

        TextView detaill = findViewById(R.id.detail);

        detaill.setText(message);
        TextView dist = findViewById(R.id.dis);
        dist.setText(displ);
        TextView dat = findViewById(R.id.date);
        dat.setText(date);

        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/semi.ttf");
        detaill.setTypeface(myCustomFont);
        Typeface myCustomFonn = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
        dist.setTypeface(myCustomFonn);
        dat.setTypeface(myCustomFonn);







    }
    @Override
    public void onBackPressed() {


        // Finishes straight away instead of using the default back handling, so the headline does
        // not animate back into the list.
        finish();
    }
}
