/*
 * Lists the records under the database node "oldage" with a fall-down animation and filters them
 * by name prefix from a search box. onCreateView builds the list and the search box and sets dataa
 * to that node. onStart installs the full-list adapter, whose taps open links or place a call, and
 * stores it in listAdapter. Every search adapter creates its rows through listAdapter, so searches
 * depend on onStart having run first. The previous adapter is cleaned up at each replacement and
 * in onDestroyView.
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

public class HThtabFragment3 extends Fragment {
    /**
     * Shows either the full list or the current search result, depending on which adapter was set
     * last.
     */
    RecyclerView rec;
    /**
     * Set by each onStart; search adapters borrow its onCreateViewHolder, so it must exist before
     * the first search.
     */
    FirebaseRecyclerAdapter<Model,ViewHolder> listAdapter;
    FirebaseDatabase mfir;
    DatabaseReference dataa;
    /**
     * The lol layout, shown until the first full-list row is bound.
     */
    RelativeLayout li;
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hfragment_tab_fragment3, container, false);

        rec = view.findViewById(R.id.recyclerview);
        // Items of the list appear with the fall_down layout animation.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(),R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(controller);
        // Adapter changes never alter the list's own size, so it can skip resizing.
        rec.setHasFixedSize(true);
        li= view.findViewById(R.id.lol);


        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        mfir= FirebaseDatabase.getInstance();
        // Set before onStart reads it; both the full list and the name searches query this node.
        dataa=mfir.getReference("oldage");
        SearchView searchView= view.findViewById(R.id.search);
        // Keeps the SearchView itself from taking focus, and with iconified-by-default off it
        // appears expanded rather than as an icon.
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false);
        // The inner text field of the platform SearchView is reached through its framework id
        // name, since there is no public getter. The field is taken to be an AutoCompleteTextView.
        AutoCompleteTextView searchTextView = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        // setTextSize(float) is in scaled pixels, giving 15sp.
        searchTextView.setTextSize(15);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query runs the same search as live typing; false keeps the
                // SearchView's default submit behaviour.
                firebaseSearch(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change rebuilds the result list; false lets the SearchView handle
                // suggestions as usual.
                firebaseSearch(newText);

                return false;
            }
        });

        return view;
    }
    private void  firebaseSearch(String  str){

        // Names from str through str plus a very high character, i.e. those starting with str:
        // "Gr" finds "Green Home" but not "green home", as comparison is case-sensitive. An empty
        // str takes names from the start of the ordering.
        Query query = dataa.orderByChild("name").startAt(str).endAt(str + "\uf8ff");

        FirebaseRecyclerAdapter<Model, ViewHolder> adapter;

        adapter = new FirebaseRecyclerAdapter<Model, ViewHolder>(
                Model.class,
                R.layout.row,
                ViewHolder.class,
                query)
        {




            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                // Fills the row from the model like the full list does, but does not touch li.
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());

            }
            // Rows come from the whole list's adapter, so they answer taps the same way.
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return listAdapter.onCreateViewHolder(parent, viewType);
            }
        };

        // The old adapter's database listener is stopped before the new one replaces it; only
        // FirebaseRecyclerAdapters are ever set on rec, so the raw cast holds.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(adapter);
    }
    @Override
    public void onStart() {
        super.onStart();

        // Queries the whole node with no filter each time the fragment starts, so returning to it
        // shows every record again.
        FirebaseRecyclerAdapter<Model,ViewHolder> firebaseRecyclerAdapter=new FirebaseRecyclerAdapter<Model, ViewHolder>(
                Model.class,
                R.layout.row,
                ViewHolder.class,
                dataa)
        {
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                // Runs on every bind; the first call hides li and the rest leave it hidden.
                li.setVisibility(View.GONE);
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());

            }


            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ViewHolder viewHolder =super.onCreateViewHolder(parent,viewType);
                viewHolder.setOnClickListner(new ViewHolder.Clicklistner() {
                    @Override
                    public void onIteamClick(View view, int position) {

                        // The row's loc text becomes the URI; ACTION_VIEW plus CATEGORY_BROWSABLE
                        // asks for an app that can open it as a link.
                        TextView textView= view.findViewById(R.id.loc);
                        String Locn=textView.getText().toString();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(Locn));
                        RowTaps.open(getActivity(), intent);


                    }

                    @Override
                    public void onIteamClickBut(View view, int position) {

                        // Like a row tap, but the URI comes from the web view.
                        TextView textView= view.findViewById(R.id.web);
                        String Locn=textView.getText().toString();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(Locn));
                        RowTaps.open(getActivity(), intent);

                    }

                    @Override
                    public void onLinkClick(View view, int position) {



                        // The dis view's text is the URI here.
                        TextView textView= view.findViewById(R.id.dis);
                        String Locn=textView.getText().toString();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(Locn));
                        RowTaps.open(getActivity(), intent);

                    }

                    @Override
                    public void onCallClick(View view, int position) {
                        TextView textView= view.findViewById(R.id.callno);
                        // The trimmed number gets a "tel:" prefix, so " 12345 " becomes
                        // "tel:12345"; ACTION_CALL dials without the dialler screen and needs the
                        // CALL_PHONE permission.
                        String no="tel:"+"" +textView.getText().toString().trim();

                        RowTaps.call(HThtabFragment3.this, new Intent(Intent.ACTION_CALL, Uri.parse(no)));
                    }
                });
                return viewHolder;
            }
        };
        // Clears whatever adapter is still on rec, search or earlier list, then records this one
        // in listAdapter before swapping it in.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        listAdapter = firebaseRecyclerAdapter;
        rec.setAdapter(firebaseRecyclerAdapter);
    }

    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The current adapter, full or filtered, stops listening once the view is destroyed.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
