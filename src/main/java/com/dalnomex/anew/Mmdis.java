/*
 * Lists the theaters showing one movie, reading the children of moviedetail/<message> into
 * MdviewHolder rows, and shows the movie's name plus a button that opens the "review" extra as a
 * link. Tapping a row's call button builds a tel: URI into mobile. If CALL_PHONE is already
 * granted it calls at once; otherwise it asks for the permission, and onRequestPermissionsResult
 * calls the stored URI once it is granted. The adapter is built in onStart, where any earlier
 * adapter is cleaned up first, and it is cleaned up again in onDestroy.
 */
package com.dalnomex.anew;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Mmdis extends AppCompatActivity {

    RecyclerView rec;
    DatabaseReference uidRef;



    /**
     * The request code matched in onRequestPermissionsResult, so that the result of another
     * request cannot start a call.
     */
    private int CALL_PERMISSION_CODE = 1;
    /**
     * The view with id lol, hidden as soon as any row is bound; if the node has no children it
     * stays visible.
     */
    RelativeLayout li;
    /** The tel: URI of the theater whose call button was tapped last. */
    String mobile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmdis);

        rec = findViewById(R.id.pager);

        li= findViewById(R.id.lol);

        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(layoutAnimationController);


        rec.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(Mmdis.this);
        // With reverse layout, adapter position 0 sits at the bottom. For children A, B, C in
        // database order, the screen shows C at the top, then B, then A.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        rec.setLayoutManager(mLayoutManager);
        // The three extras come from a row tap in Movie: message is the movie number used as the
        // database key, name is the title shown, and review is the link.
        Bundle bundle =getIntent().getExtras();
        String message = bundle.getString("message");
        String name = bundle.getString("name");
        final String revi =bundle.getString("review");
        TextView tv= findViewById(R.id.movlink);
        tv.setText(revi);
        TextView nam= findViewById(R.id.name);
        nam.setText(name);

        RelativeLayout review= findViewById(R.id.calbut);
        review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A VIEW intent in the BROWSABLE category whose data is the review string parsed
                // as a URI; it is handed to RowTaps.open together with this activity.
                Intent browserIntent = new Intent();
                browserIntent.setAction(Intent.ACTION_VIEW);
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                browserIntent.setData(Uri.parse(revi));
                RowTaps.open(Mmdis.this, browserIntent);
            }
        });

        // Each child under moviedetail/<message> becomes one row. For example, a message of "12"
        // reads moviedetail/12.
        uidRef = FirebaseDatabase.getInstance().getReference().child("moviedetail").child(message);
    }

    protected void onStart() {
        super.onStart();

        // Maps each child of uidRef to an Mdmodel and inflates a moviedisrow layout for each row.
        FirebaseRecyclerAdapter<Mdmodel, MdviewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Mdmodel, MdviewHolder>(

                Mdmodel.class,
                R.layout.moviedisrow,
                MdviewHolder.class,
                uidRef
        ) {
            @Override
            protected void populateViewHolder(MdviewHolder holder, Mdmodel model, int i) {


               li.setVisibility(View.GONE);

                // The model's eleven values are passed in the order that setdetails expects:
                // theater, address, the eight shows and the phone.
                holder.setdetails(getApplicationContext(), model.getTheater(), model.getAddr(), model.getSh1(), model.getSh2(), model.getSh3(), model.getSh4(), model.getSh5(), model.getSh6(), model.getSh7(), model.getSh8(), model.getPhone());


            }



            @Override
            public MdviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The listener is attached once per created holder, not on each bind, so a
                // recycled holder keeps it while showing another theater.
                final MdviewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
                viewHolder.setOnClickListner(new MdviewHolder.Clicklistner() {
                    @Override
                    public void onIteamClick(View view, int position) {
                        // view is the tapped row's calbut, which holds that row's phone. The
                        // number is trimmed so surrounding spaces stay out of the tel: URI, and
                        // kept for the call placed after the permission is granted.
                        mobile = "tel:" + ((TextView) view.findViewById(R.id.phone)).getText().toString().trim();
                        if (ContextCompat.checkSelfPermission(Mmdis.this, Manifest.permission.CALL_PHONE)
                                == PackageManager.PERMISSION_GRANTED) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(mobile));
                            startActivity(intent);




                        } else {
                            requestStoragePermission();
                        }

                        }
                });


                return viewHolder;
            }
        };

        // onStart runs again each time the activity comes back from stopped; the old adapter is
        // cleaned up first so that its database listener does not stay active next to the new one.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(firebaseRecyclerAdapter);

    }
    /**
     * Asks for CALL_PHONE. If the system says to explain first, usually after an earlier denial, a
     * dialog explains why: "ok" asks again and "cancel" only closes it. Otherwise it asks at once.
     * Either way the answer arrives in onRequestPermissionsResult with CALL_PERMISSION_CODE.
     */
    private void requestStoragePermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
            new AlertDialog.Builder(this)
                    .setTitle("Permission needed")
                    .setMessage("This permission is needed to make calls")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            ActivityCompat.requestPermissions(Mmdis.this, new String[]{Manifest.permission.CALL_PHONE},CALL_PERMISSION_CODE);
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    )



                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_CODE);
        }



    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //Checking the request code of our request
        if (requestCode == CALL_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                // The permission is checked again right before ACTION_CALL, which needs
                // CALL_PHONE; if the check fails, nothing happens.
                if(ActivityCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                    return;
                // Calls the number stored in mobile by the last row tap.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(mobile)));




            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(this, "Permission DENIED", Toast.LENGTH_SHORT).show();

            }
        }
    }
    @Override
    public void onBackPressed() {

        finish();


    }

    /** The list adapter listens to the database until it is cleaned up. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onStop does not clean up, so the adapter keeps listening while the activity is stopped,
        // until the next onStart or this point.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
