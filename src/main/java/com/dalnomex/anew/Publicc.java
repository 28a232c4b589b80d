/*
 * Shows one news item in full: the headline, description, date and image URL come from the
 * launching intent's extras under "message", "dis", "date" and "imhlink", the same keys Public
 * sends to Pulicdetil, and Picasso loads the image. The intent must carry these extras, since they
 * are read without a check. The headline uses semi.ttf and the other two texts arial.ttf.
 */
package com.dalnomex.anew;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class Publicc extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsdetails);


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


        // Calls finish() directly in place of the default back handling, so the screen closes
        // without running a shared-element transition in reverse.
        finish();
    }

}
