/*
 * Presents the records under the "tedu" database node as rows and filters them by a name prefix
 * from a search box. onCreateView wires up the list, the search box and the database reference.
 * onStart installs a live adapter over the whole node, and each search installs an adapter over a
 * prefix query whose row holders come from that whole-list adapter. The adapter currently attached
 * is cleaned up before another replaces it and again when the view goes away. Tapping a row hands
 * RowTaps an intent to view the link shown in it.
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

public class TtabFragment12 extends Fragment {
    FirebaseDatabase mfir;
    DatabaseReference dataa;
    /**
     * Its attached adapter is the single one still listening to the database, since each swap
     * cleans the old one up.
     */
    RecyclerView rec;
    /**
     * Kept so that search adapters can create rows through it; it stays null until onStart.
     */
    FirebaseRecyclerAdapter<Mvodel,VviewHolder> listAdapter;

    /**
     * Visible until the whole-list adapter binds a row; search binding never hides it.
     */
    RelativeLayout li;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.tfragment_tab_fragment9,container,false);
        rec= view.findViewById(R.id.recyclerview);

        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(animation);
        // Declares that adapter changes leave the RecyclerView's own size unchanged, so it can
        // skip laying itself out again.
        rec.setHasFixedSize(true);

        li= view.findViewById(R.id.lol);

        rec.setLayoutManager(new LinearLayoutManager(getActivity()));

        mfir=FirebaseDatabase.getInstance();
        // One node serves both the whole list and all searches; onStart relies on it being set
        // here.
        dataa = mfir.getReference("tedu");

        SearchView searchView = view.findViewById(R.id.search);
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false);
        // The inner text field of the platform SearchView has no public getter, so it is fetched
        // by resource name; 15 is in scaled pixels.
        int searchTextViewId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView searchTextView = searchView.findViewById(searchTextViewId);
        searchTextView.setTextSize(15.f);

        // Each keystroke and each submit run a new search with a new adapter; returning false lets
        // the SearchView keep its default handling.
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

        return view;
    }

    private void firebaseSearch(String query) {

        // prefix match on "name": the high end character bounds the range
        Query fire_search = dataa.orderByChild("name").startAt(query).endAt(query+"\uf8ff");

        // Binds each row like the whole list does, without changing li.
        FirebaseRecyclerAdapter<Mvodel, VviewHolder> adapter=new FirebaseRecyclerAdapter<Mvodel, VviewHolder>(Mvodel.class,R.layout.virow,VviewHolder.class,fire_search) {
            @Override
            protected void populateViewHolder(VviewHolder viewHolder, Mvodel model, int position) {

                viewHolder.setdetails(getActivity(),model.getImage(),model.getName(),model.getLink(),model.getDate());


            }
            // Rows come from the whole list's adapter, so they answer taps the same way.
            @Override
            public VviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Needs listAdapter, which onStart sets before any search can run.
                return listAdapter.onCreateViewHolder(parent, viewType);
            }
        };
        // The outgoing adapter, whether list or search, stops listening before the new one is
        // attached.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Created at every start, so on return the whole node is shown again in place of any
        // search results.
        FirebaseRecyclerAdapter<Mvodel, VviewHolder> adapter = new FirebaseRecyclerAdapter<Mvodel, VviewHolder>(Mvodel.class,R.layout.virow,VviewHolder.class,dataa) {
            @Override
            protected void populateViewHolder(VviewHolder viewHolder, Mvodel model, int position) {
                li.setVisibility(View.GONE);
                viewHolder.setdetails(getActivity(), model.getImage(), model.getName(), model.getLink(), model.getDate());


            }

            @Override
            public VviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                VviewHolder viewHolder= super.onCreateViewHolder(parent,viewType);

                viewHolder.setOnClickListner(new VviewHolder.Clicklistner() {
                    @Override
                    public void onIteamClick(View v, int position) {
                        // The URL comes from the row's vlink view, not from the model.
                        TextView linkView= v.findViewById(R.id.vlink);
                        String m = linkView.getText().toString();
                        Intent intent =new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // BROWSABLE limits handlers to activities that accept browser links.
                        // RowTaps says so if none matches.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Uri.parse does no checking, so the row's text is used as the intent's
                        // data exactly as shown.
                        intent.setData(Uri.parse(m));
                        RowTaps.open(getActivity(), intent);
                    }
                });
                return viewHolder;

            }
        };

        // Cleans up whatever was attached, possibly a search adapter, before the whole list
        // replaces it.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        // Assigned before setAdapter so that searches made later can borrow its row creation.
        listAdapter = adapter;
        rec.setAdapter(adapter);

    }


    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The attached adapter is the last one listening, so this cleanup ends the view's database
        // updates.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
