/*
 * Shows the records under the database node "hostel" as an animated vertical list and narrows them
 * by name as the user types in the search box. onCreateView sets up the list and the search box
 * and points the shared reference dataa at the node. onStart then installs the full-list adapter,
 * whose row taps open a row's links or place a call, and keeps it in listAdapter. Each search
 * builds a prefix-query adapter that borrows listAdapter's row creation, so searching relies on
 * onStart having run. Every adapter swap, and onDestroyView, cleans up the adapter being removed.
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

public class HThtabFragment2 extends Fragment {
    /**
     * Holds whichever adapter is current: the full list or the latest search result.
     */
    RecyclerView rec;
    /**
     * Full-list adapter from the latest onStart; search adapters hand row creation to it, so it
     * has to be set before any search runs.
     */
    FirebaseRecyclerAdapter<Model,ViewHolder> listAdapter;
    FirebaseDatabase mfir;
    DatabaseReference dataa;
    /**
     * Layout with id lol, visible until the full list binds its first row.
     */
    RelativeLayout li;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hhfragment_tab_fragment2, container, false);
        rec = view.findViewById(R.id.recyclerview);
        // The list's children enter with the fall_down layout animation.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(),R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(controller);
        // The list's own size does not depend on its contents, so adapter changes need not resize
        // it.
        rec.setHasFixedSize(true);
        li= view.findViewById(R.id.lol);

        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        mfir= FirebaseDatabase.getInstance();
        // Both the full list and every search query start from this node, so it has to be set here
        // before onStart uses it.
        dataa=mfir.getReference("hostel");
        SearchView searchView= view.findViewById(R.id.search);
        // The SearchView itself is not focusable, and with iconified-by-default off it shows as an
        // open field instead of a search icon.
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false);
        // SearchView has no accessor for its inner text field, so the field is found by its
        // framework resource name. The field is taken to be an AutoCompleteTextView.
        AutoCompleteTextView searchTextView = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        // The plain setTextSize(float) takes scaled pixels, so this is 15sp.
        searchTextView.setTextSize(15);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting reruns the same search as typing; returning false leaves the
                // SearchView's default submit handling in place.
                firebaseSearch(query);

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke replaces the list with a fresh query; false lets the SearchView
                // do its default suggestion handling.
                firebaseSearch(newText);

                return false;
            }
        });

        return view;
    }
    private void  firebaseSearch(String  str){
        // Prefix match on the child "name": the range runs from str up to str followed by a very
        // high character, so "Ro" matches "Rose Villa" but not "Rp..." or "rose...", since string
        // comparison is case-sensitive. An empty str covers names from the start of the ordering.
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
                // Binds the same model fields as the full list, but leaves li untouched.
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());

            }
            // Rows come from the whole list's adapter, so they answer taps the same way.
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return listAdapter.onCreateViewHolder(parent, viewType);
            }
        };

        // Stops the old adapter's database listener before replacing it; every adapter put on rec
        // here is a FirebaseRecyclerAdapter, so the raw cast holds.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(adapter);
    }
    @Override
    public void onStart() {
        super.onStart();

        // Built on the whole node, unfiltered, each time the fragment starts, so a restart shows
        // the full list even if the search box still holds text.
        FirebaseRecyclerAdapter<Model,ViewHolder> firebaseRecyclerAdapter=new FirebaseRecyclerAdapter<Model, ViewHolder>(
                Model.class,
                R.layout.row,
                ViewHolder.class,
                dataa)
        {
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                // The first bound row hides li; later calls find it already hidden.
                li.setVisibility(View.GONE);
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());

            }


            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ViewHolder viewHolder =super.onCreateViewHolder(parent,viewType);
                viewHolder.setOnClickListner(new ViewHolder.Clicklistner() {
                    @Override
                    public void onIteamClick(View view, int position) {



                        // The URI is whatever text the row's loc view holds; ACTION_VIEW with
                        // CATEGORY_BROWSABLE asks for an app able to open it as a link.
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


                        // Same as a row tap, but reads the web view's text.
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



                        // Same again, using the dis view's text as the URI.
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
                        // Trims the shown number and prefixes "tel:", e.g. " 12345 " becomes
                        // "tel:12345"; ACTION_CALL places the call directly, which Android allows
                        // only with the CALL_PHONE permission.
                        String no="tel:"+"" +textView.getText().toString().trim();
                        RowTaps.call(HThtabFragment2.this, new Intent(Intent.ACTION_CALL, Uri.parse(no)));
                    }
                });
                return viewHolder;
            }
        };
        // A search adapter or an earlier start's list may still be on rec, so it is cleaned up
        // first; listAdapter is updated before the swap so later searches borrow this adapter's
        // rows.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        listAdapter = firebaseRecyclerAdapter;
        rec.setAdapter(firebaseRecyclerAdapter);
    }

    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Whichever adapter is current, full list or search result, stops listening when the view
        // goes.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
