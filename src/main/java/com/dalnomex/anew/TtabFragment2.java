/*
 * Lists the records under the "tagri" database path in an animated RecyclerView and filters them
 * to names that start with the search text. onCreateView builds the views and the database
 * reference. onStart then shows an adapter over the whole path; tapping one of its rows hands a
 * view Intent for that row's link to RowTaps. Each search edit swaps in an adapter over a
 * name-prefix query that borrows row holders from the full-list adapter, so onStart has to run
 * before the first search. The adapter on screen is cleaned up when it is replaced and when the
 * view is destroyed.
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

public class TtabFragment2 extends Fragment {
    RecyclerView rec;
    /**
     * Full-list adapter from the latest onStart; firebaseSearch calls it to create rows, so it is
     * null until onStart has run.
     */
    FirebaseRecyclerAdapter<Mvodel,VviewHolder> listAdapter;
    /**
     * View with id lol; the full-list adapter hides it when any row binds, and nothing here shows
     * it again.
     */
    RelativeLayout li;
    FirebaseDatabase mfir;
    DatabaseReference dataa;

    public TtabFragment2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tfragment_tab_fragment2, container, false);
        rec = v.findViewById(R.id.recyclerview);
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(controller);
        rec.setHasFixedSize(true);
        li=v.findViewById(R.id.lol);
        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        mfir = FirebaseDatabase.getInstance();
        dataa = mfir.getReference("tagri");

        SearchView searchView = v.findViewById(R.id.search);
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false);
        // The inner query text field is found by name at run time; getIdentifier yields 0 when no
        // such id exists.
        int id = searchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView textView = searchView.findViewById(id);
        textView.setTextSize(15);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                firebaseSearch(query);

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every edit, so each keystroke builds a fresh query adapter, and
                // firebaseSearch cleans up the previous one.
                firebaseSearch(newText);
                return false;
            }
        });
        return v;
    }

    private void firebaseSearch(final String query) {
        FirebaseRecyclerAdapter<Mvodel,VviewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Mvodel, VviewHolder>(Mvodel.class, R.layout.virow, VviewHolder.class,dataa.orderByChild("name").startAt(query).endAt(query+"\uf8ff")) {
            @Override
            protected void populateViewHolder(VviewHolder vviewHolder, Mvodel vodel, int i) {
                vviewHolder.setdetails(getActivity(),vodel.getImage(),vodel.getName(),vodel.getLink(),vodel.getDate());
            }

            // Rows come from the whole list's adapter, so they answer taps the same way.
            @Override
            public VviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return listAdapter.onCreateViewHolder(parent, viewType);
            }
        };
        // The adapter being replaced, full list or earlier search, is cleaned up before the swap.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(firebaseRecyclerAdapter);
    }

    public void onStart(){
        super.onStart();
        FirebaseRecyclerAdapter<Mvodel,VviewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Mvodel, VviewHolder>(Mvodel.class,R.layout.virow,VviewHolder.class,dataa) {
            @Override
            protected void populateViewHolder(VviewHolder vviewHolder, Mvodel m, int i) {
                li.setVisibility(View.GONE);
                vviewHolder.setdetails(getActivity(),m.getImage(),m.getName(),m.getLink(),m.getDate());
            }
            @Override
            public VviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                VviewHolder v;
                v=super.onCreateViewHolder(parent,viewType);
                v.setOnClickListner(new VviewHolder.Clicklistner() {
                    @Override
                    public void onIteamClick(View v, int p) {
                        // Here v is the tapped View passed to the listener, shadowing the holder;
                        // the URL comes from its vlink text, not from the model.
                        TextView tex=v.findViewById(R.id.vlink);
                        String url=tex.getText().toString();

                        Intent i=new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        i.addCategory(Intent.CATEGORY_BROWSABLE);
                        i.setData(Uri.parse(url));
                        // If no app can open the URI, RowTaps says so.
                        RowTaps.open(getActivity(), i);
                    }
                });
                return v;
            }
        };
        // Every onStart replaces whatever is shown, search results included, with a new full-list
        // adapter.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        listAdapter = firebaseRecyclerAdapter;
        rec.setAdapter(firebaseRecyclerAdapter);
    }

    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rec still points at the view being torn down, so its current adapter, whether full list
        // or search, is cleaned up here.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
