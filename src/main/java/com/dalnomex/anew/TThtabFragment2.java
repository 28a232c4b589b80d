/*
 * Lists the "flight" node of the Firebase Realtime Database with a name-prefix search, plus a
 * button that opens a fixed booking page. onCreateView wires the views, the button and the
 * reference dataa. onStart attaches a live whole-node adapter and keeps it in listAdapter. Each
 * search keystroke replaces rec's adapter with one over a prefix query, creating rows through
 * listAdapter, so onStart must already have run. An adapter is cleaned up whenever it leaves rec
 * and when the view is destroyed.
 */
package com.dalnomex.anew;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class TThtabFragment2 extends Fragment {
    /**
     * Has the whole-list adapter or the newest search adapter, never both at once.
     */
    RecyclerView rec;
    /**
     * Last onStart adapter; search adapters create their rows with its onCreateViewHolder.
     */
    FirebaseRecyclerAdapter<Model,ViewHolder> listAdapter;
    /**
     * Placeholder that whole-list binds hide; with no children under the node it stays visible.
     */
    RelativeLayout li;
    FirebaseDatabase mfir;
    /**
     * The "flight" node; both the full list and every query are built on it.
     */
    DatabaseReference dataa;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =inflater.inflate(R.layout.thfragment_tab_fragment2, container, false);
        rec = view.findViewById(R.id.recyclerview);

        // The rows play this animation on the list's first layout.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(controller);
        // Adapter changes don't alter the RecyclerView's own size, so it can skip re-measuring.
        rec.setHasFixedSize(true);
        li=view.findViewById(R.id.lol);


        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        mfir=FirebaseDatabase.getInstance();
        SearchView serchview= view.findViewById(R.id.search);
        dataa=mfir.getReference("flight");

        Button flightButton=view.findViewById(R.id.fliclik);
        // Opens a fixed booking page in a browsable app; it calls startActivity directly rather
        // than going through RowTaps like the row taps.
        flightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent();
                in.setAction(Intent.ACTION_VIEW);
                in.addCategory(Intent.CATEGORY_BROWSABLE);
                in.setData(Uri.parse("https://www.goibibo.com/flights/"));
                startActivity(in);
            }
        });
        serchview.setFocusable(false);

        // Expanded from the start rather than shown as an icon.
        serchview.setIconifiedByDefault(false);

        // With no getter for SearchView's text field, it is found by its framework resource name
        // and set to 15 sp.
        int searchSrcTextId = serchview.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView searchEditText = serchview.findViewById(searchSrcTextId);
        searchEditText.setTextSize(15);


        // Submit and each change trigger the same search; returning false keeps SearchView's
        // default handling. A cleared box passes "", building yet another search adapter rather
        // than restoring the full list.
        serchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                firebaseSearch(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                firebaseSearch(s);
                return false;
            }
        });

        return view;
    }

    /**
     * Swaps rec's adapter for one over a prefix query on "name". Matching keeps case: "De" matches
     * "Delhi" but not "delhi".
     */
    private void firebaseSearch(String s)
    {
        // "\uf8ff" as upper bound matches every name starting with s
        Query firebaseSearchQuery = dataa.orderByChild("name").startAt(s).endAt(s + "\uf8ff");

        FirebaseRecyclerAdapter<Model, ViewHolder> adapter = new FirebaseRecyclerAdapter<Model, ViewHolder>(
                Model.class,
                R.layout.row,
                ViewHolder.class,
                firebaseSearchQuery
        )
        {
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                // Same fields as the full list; search binds leave li as it is.
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }
            // Rows come from the whole list's adapter, so they answer taps the same way.
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return listAdapter.onCreateViewHolder(parent, viewType);
            }
        };

        // Detaches the old adapter from the database before replacing it; the first search
        // replaces the onStart adapter.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(adapter);
    }
    @Override

    public void onStart() {
        super.onStart();

        // Recreated on every start, so after returning rec lists the whole node even if the box
        // still has text.
        FirebaseRecyclerAdapter<Model,ViewHolder> firebaseRecyclerAdapter=new FirebaseRecyclerAdapter<Model, ViewHolder>(Model.class,R.layout.row,ViewHolder.class,dataa) {
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                // Each bind hides the placeholder, so it disappears once a row is shown.
                li.setVisibility(View.GONE);

                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }
           @Override
           public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
               // Inflation is left to the base class; the listener is added once when the holder
               // is made, not on each bind.
               ViewHolder viewHolder= super.onCreateViewHolder(parent, viewType);

               viewHolder.setOnClickListner(new ViewHolder.Clicklistner() {
                   @Override
                   public void onIteamClick(View view, int postion) {
                       // The loc text must be a complete URI. Only browsable handlers qualify, and
                       // RowTaps says so if there is none.
                       TextView Mdata=view.findViewById(R.id.loc);
                       // Read from the view passed to the listener rather than the Model, so the
                       // row's displayed text is used.
                       String dat=Mdata.getText().toString();
                       Intent in=  new Intent();
                       in.setAction(Intent.ACTION_VIEW);
                       in.addCategory(Intent.CATEGORY_BROWSABLE);
                       in.setData(Uri.parse(dat));
                       RowTaps.open(getActivity(), in);
                   }

                   @Override
                   public void onIteamClickBut(View view, int postion) {
                       // Works like the loc tap, using the web field.
                       TextView Mdata=view.findViewById(R.id.web);
                       String dat=Mdata.getText().toString();
                       Intent in=  new Intent();
                       in.setAction(Intent.ACTION_VIEW);
                       in.addCategory(Intent.CATEGORY_BROWSABLE);
                       in.setData(Uri.parse(dat));
                       RowTaps.open(getActivity(), in);                  }

                   @Override
                   public void onLinkClick(View view, int postion) {
                       // Works like the loc tap, using the dis field.
                       TextView Mdata=view.findViewById(R.id.dis);
                       String dat=Mdata.getText().toString();
                       Intent in=  new Intent();
                       in.setAction(Intent.ACTION_VIEW);
                       in.addCategory(Intent.CATEGORY_BROWSABLE);
                       in.setData(Uri.parse(dat));
                       RowTaps.open(getActivity(), in);                  }

                   @Override
                   public void onCallClick(View view, int postion) {
                       TextView Mdata=view.findViewById(R.id.callno);
                       // Trimming only drops outer spaces: " 12 34 " becomes "tel:12 34".
                       String dat=Mdata.getText().toString().trim();
                       String s= "tel:" + dat;
                       // ACTION_CALL starts the call without the dialer screen; RowTaps.call
                       // receives this fragment rather than its activity.
                       Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(s));
                       RowTaps.call(TThtabFragment2.this, intent);                     }


               });
               return viewHolder;
           }
        };

        // Any adapter left by a previous start or a search is cleaned up first.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        // Stored before a search can happen, giving firebaseSearch its row source.
        listAdapter = firebaseRecyclerAdapter;
        rec.setAdapter(firebaseRecyclerAdapter);

    }

    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter on rec at this point, list or search, stops listening.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
