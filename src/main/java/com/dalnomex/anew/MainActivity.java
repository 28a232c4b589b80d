package com.dalnomex.anew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The home screen: one button for each screen that opens without extras. The first buttons open
 * the screens in SCREENS, the others open Tabs with one of its pager adapters.
 */
public class MainActivity extends AppCompatActivity {
    /** In the order of R.array.home_screens. */
    static final Class<?>[] SCREENS = {News.class, Public.class, Magazine.class, Movie.class, Hospital.class, Tv.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout buttons = findViewById(R.id.buttons);
        String[] screens = getResources().getStringArray(R.array.home_screens);
        for (int i = 0; i < screens.length; i++) {
            addButton(buttons, screens[i], new Intent(this, SCREENS[i]));
        }
        String[] tabScreens = getResources().getStringArray(R.array.tab_screens);
        for (int i = 0; i < tabScreens.length; i++) {
            addButton(buttons, tabScreens[i], new Intent(this, Tabs.class).putExtra(Tabs.SCREEN, i));
        }
    }

    private void addButton(LinearLayout buttons, String text, final Intent intent) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
        buttons.addView(button);
    }
}
