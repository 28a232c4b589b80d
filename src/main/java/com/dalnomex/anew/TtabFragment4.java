/*
 * Shows one tab of entries read live from a Firebase Realtime Database node, with a search box
 * that narrows the list by name prefix. onCreateView builds the list and search field and fixes
 * the node in dataa. onStart then puts a full-list adapter on the RecyclerView and keeps it in
 * listAdapter. Each keystroke or submit calls firebaseSearch, which swaps in an adapter over a
 * name-range query that borrows listAdapter's row creation. Every swap, and onDestroyView, first
 * calls cleanup on the adapter being replaced.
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
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class TtabFragment4 extends Fragment {
    RecyclerView rec;
    /**
     * Set on every onStart and read later by each search adapter when it needs a new row holder.
     */
    FirebaseRecyclerAdapter<Mvodel,VviewHolder> listAdapter;

    FirebaseDatabase mfir;
    DatabaseReference dataa;
    /**
     * Placeholder layout that the full-list adapter hides on each bind, so it stays visible only
     * while that list has bound no rows.
     */
    RelativeLayout li;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.tfragment_tab_fragment4,container,false);
        rec = v.findViewById(R.id.recyclerview);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(controller);
        rec.setHasFixedSize(true);
        li = v.findViewById(R.id.lol);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rec.setLayoutManager(layoutManager);
        mfir = FirebaseDatabase.getInstance();

        dataa = mfir.getReference("twomen");


        SearchView searchView = v.findViewById(R.id.search);
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false);


        // Finds the platform SearchView's inner text field by resource name at runtime;
        // setTextSize then takes its value in sp.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView textView = searchView.findViewById(id);
        textView.setTextSize(15);


        // Typing and submitting both rerun the search, so the list follows each keystroke;
        // returning false leaves SearchView's own handling of the event in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                firebaseSearch(query);

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                firebaseSearch(newText);

                return false;
            }
        });


        return v;
    }

    private void firebaseSearch(String searchText) {

        Query firebaseSearchQuery = dataa.orderByChild("name").startAt(searchText).endAt(searchText + "\uf8ff");


        FirebaseRecyclerAdapter<Mvodel, VviewHolder> fi = new FirebaseRecyclerAdapter<Mvodel, VviewHolder>(
                Mvodel.class,
                R.layout.virow,
                VviewHolder.class,
                firebaseSearchQuery
        ) {
            @Override
            protected void populateViewHolder(VviewHolder viewHolder, Mvodel mvodel, int position) {


                viewHolder.setdetails(getActivity(),mvodel.getImage(),mvodel.getName(),mvodel.getLink(),mvodel.getDate());

            }


            // Rows come from the whole list's adapter, so they answer taps the same way.
            @Override
            public VviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return listAdapter.onCreateViewHolder(parent, viewType);
            }
        };

        // Replaces any adapter already on the list, and cleans it up.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(fi);
    }

    @Override
    public void onStart() {
        super.onStart();


        // Runs each time the fragment starts, so the full list replaces any search results that
        // were showing.
        FirebaseRecyclerAdapter<Mvodel, VviewHolder> fi = new FirebaseRecyclerAdapter<Mvodel, VviewHolder>(
                Mvodel.class,
                R.layout.virow,
                VviewHolder.class,
                dataa
        ) {
            @Override
            protected void populateViewHolder(VviewHolder viewHolder, Mvodel mvodel, int position) {
                li.setVisibility(View.GONE);
                viewHolder.setdetails(getActivity(),mvodel.getImage(),mvodel.getName(),mvodel.getLink(),mvodel.getDate());

            }

            @Override
            public VviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The base adapter builds the holder from the row layout, and the tap handler is
                // added once per holder rather than on every bind.
                VviewHolder viewHolder= super.onCreateViewHolder(parent, viewType);

                viewHolder.setOnClickListner(new VviewHolder.Clicklistner() {
                    @Override
                    public void onIteamClick(View v, int position) {
                        // The link is read back from the row's text view, so a tap opens whatever
                        // text setdetails placed there for that row.
                        TextView mlink = v.findViewById(R.id.vlink);

                        String tlink = mlink.getText().toString();

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(tlink));

                        // If no browsable activity handles the URI, RowTaps says so.
                        RowTaps.open(getActivity(), intent);


                    }

                });




                return viewHolder;
            }

        };

        // Cleans up the adapter left by a search or an earlier start before the new full-list
        // adapter takes over.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        listAdapter = fi;
        rec.setAdapter(fi);

    }

    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A full-list adapter that a search had replaced was already cleaned up at that swap, so
        // only the current one needs it here.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
