/*
 * Shows the records under the database node "astro" as an animated vertical list, with a search
 * box that narrows it to records whose name starts with the typed text. onCreateView sets up the
 * list, the database reference and the search box. onStart then attaches the full-list adapter,
 * whose row holders carry the tap handlers, and each search swaps in a query-backed adapter that
 * borrows those holders. One adapter is attached at a time, and the outgoing one is cleaned up
 * first.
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

public class WHAutotabFragment6 extends Fragment {
    RecyclerView  rec;
    /**
     * Full-list adapter built in onStart; search adapters create their rows through it, so it has
     * to be assigned before the first search.
     */
    FirebaseRecyclerAdapter<Model,ViewHolder> listAdapter;
    FirebaseDatabase mfir;
    DatabaseReference dataa;
    /**
     * Layout with id lol; only the full-list adapter hides it, once its first row is bound, so it
     * stays on screen until a row arrives.
     */
    RelativeLayout li;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.whauehfragment_tab_fragment6, container,false);
        rec= v.findViewById(R.id.recyclerview);
        LayoutAnimationController anim= AnimationUtils.loadLayoutAnimation(getActivity(),R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(anim);
        rec.setHasFixedSize(true);
        li= v.findViewById(R.id.lol);
        rec.setLayoutManager(new LinearLayoutManager(getActivity()));


        mfir=FirebaseDatabase.getInstance();
        // Both the full list and every search query are built on this reference; onCreateView runs
        // before onStart, so it is set when onStart needs it.
        dataa=mfir.getReference("astro");


        SearchView search = v.findViewById(R.id.search);
        search.setFocusable(false);
        search.setIconifiedByDefault(false);
        // The inner text field has no public id constant, so it is found by resource name in order
        // to change its text size.
        int id = search.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView textView = search.findViewById(id);
        textView.setTextSize(15);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                firebaseSearch(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every edit runs a fresh query, so the list follows each keystroke; clearing the
                // box queries with an empty prefix rather than restoring the full-list adapter.
                firebaseSearch(newText);
                return false;
            }
        });
        return v;

    }
    private void firebaseSearch(String searchtext) {
        // The appended character sorts after ordinary characters, so this range holds names that
        // begin with searchtext: for "mo" it keeps "mo" and "moon" but not "mp", nor "Moon",
        // because the comparison is case-sensitive.
        Query firebasequery= dataa.orderByChild("name").startAt(searchtext).endAt(searchtext+"\uf8ff");
        // li is left as it is here.
        FirebaseRecyclerAdapter<Model,ViewHolder> firebase =new FirebaseRecyclerAdapter<Model, ViewHolder>(Model.class,R.layout.row,ViewHolder.class,firebasequery) {
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }
            // Rows come from the whole list's adapter, so they answer taps the same way.
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Depends on onStart having assigned listAdapter before any search builds a row.
                return listAdapter.onCreateViewHolder(parent, viewType);
            }
        };
        // Stops the outgoing adapter's database listener before it is dropped; every adapter this
        // class attaches is a FirebaseRecyclerAdapter, so the cast holds.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(firebase);
    }

    /**
     * Runs each time the fragment starts, attaching a fresh adapter on the whole node; this
     * replaces any search results, even if the search box still holds text.
     */
    @Override
    public void onStart() {
        super.onStart();
        FirebaseRecyclerAdapter<Model,ViewHolder> firebase=new FirebaseRecyclerAdapter<Model, ViewHolder>(Model.class,R.layout.row,ViewHolder.class,dataa) {
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                // Runs for every bound row; if the node yields no rows, li stays visible.
                li.setVisibility(View.GONE);
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ViewHolder holder=super.onCreateViewHolder(parent, viewType);
                holder.setOnClickListner(new ViewHolder.Clicklistner(){
                    @Override
                    public void onIteamClick(View view, int position) {
                        // Reads the text already bound into the row's loc view and opens it as a
                        // browsable URI, so that field needs to hold a URI some app can view.
                        TextView textView = view.findViewById(R.id.loc);
                        String locc = textView.getText().toString();
                        Intent next = new Intent();
                        next.setAction(Intent.ACTION_VIEW);
                        next.addCategory(Intent.CATEGORY_BROWSABLE);
                        // If no app handles this URI, RowTaps says so.
                        next.setData(Uri.parse(locc));
                        RowTaps.open(getActivity(), next);
                    }

                    @Override
                    public void onLinkClick(View view, int position) {
                        // Same flow as a location tap, with the URI taken from the dis view.
                        TextView textView = view.findViewById(R.id.dis);
                        String locc = textView.getText().toString();
                        Intent next = new Intent();
                        next.setAction(Intent.ACTION_VIEW);
                        next.addCategory(Intent.CATEGORY_BROWSABLE);
                        next.setData(Uri.parse(locc));
                        RowTaps.open(getActivity(), next);
                    }

                    @Override
                    public void onIteamClickBut(View view, int position) {
                        // Same flow, with the URI taken from the web view.
                        TextView textView = view.findViewById(R.id.web);
                        String locc = textView.getText().toString();
                        Intent next = new Intent();
                        next.setAction(Intent.ACTION_VIEW);
                        next.addCategory(Intent.CATEGORY_BROWSABLE);
                        next.setData(Uri.parse(locc));
                        RowTaps.open(getActivity(), next);
                    }

                    @Override
                    public void onCallClick(View view, int position) {
                        TextView me = view.findViewById(R.id.callno);
                        // Trims the shown number before prefixing, so " 12345 " becomes tel:12345.
                        String uri = "tel:" + me.getText().toString().trim() ;
                        // ACTION_CALL dials at once and needs the CALL_PHONE permission; without it
                        // RowTaps asks for it instead.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                        RowTaps.call(WHAutotabFragment6.this, intent);

                    }
                });
                return holder;
            }
        };
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        // Search adapters created from now on borrow this adapter's row holders.
        listAdapter = firebase;
        rec.setAdapter(firebase);
    }

    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is going away; the next onStart builds a new adapter for the next view.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
