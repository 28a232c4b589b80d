/*
 * Shows every child of the "Construction" node in the Firebase Realtime Database as an animated
 * list and narrows it by name while the user types in a search field. onCreateView builds the
 * views and the database reference. onStart attaches a live adapter over the whole node and keeps
 * it in listAdapter. firebaseSearch swaps in a query-backed adapter on every keystroke or submit,
 * and that adapter borrows row creation from listAdapter, so onStart must have run before any
 * search result is shown. Whenever an adapter is replaced or the view is destroyed, the adapter
 * currently on the RecyclerView is cleaned up first, and taps on a row's fields are handed to
 * RowTaps as view or call intents.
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

public class EETThtabFragment4 extends Fragment {
    /**
     * Root reference for both the full list and the name search; it is set in onCreateView, which
     * runs before onStart and before any search can fire.
     */
    DatabaseReference dataa;
    FirebaseDatabase mfir;
    /**
     * Hidden by the full-list adapter as soon as it binds a row; if the node has no children,
     * nothing in this class hides it.
     */
    RelativeLayout loadingLayout;
    RecyclerView rec;
    /**
     * The adapter built in onStart over the whole node; it stays referenced while a search adapter
     * is showing, because search rows are created through it.
     */
    FirebaseRecyclerAdapter<Model,ViewHolder> listAdapter;

    public EETThtabFragment4() {}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ehfragment_tab_fragment1, container, false);
        rec = view.findViewById(R.id.recyclerview);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(animation);
        // Lets the RecyclerView skip re-measuring itself when items are added or removed.
        rec.setHasFixedSize(true);
        loadingLayout= view.findViewById(R.id.lol);
        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        mfir= FirebaseDatabase.getInstance();
        dataa=mfir.getReference("Construction");
        SearchView searchView = view.findViewById(R.id.search);
        searchView.setFocusable(false);
        // Keeps the search field expanded instead of collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        // Looks the SearchView's inner text field up at run time by its framework resource name.
        int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView searchPlate = searchView.findViewById(searchPlateId);
        // The float overload takes scaled pixels, so 15 means 15sp.
        searchPlate.setTextSize(15);
        // Both callbacks run the same prefix search, so the list is re-queried on every character
        // typed, not only on submit; returning false leaves the SearchView's default handling in
        // place.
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

    // Prefix search on the "name" child
    private void firebaseSearch(String searchText) {
        Query firebaseSearchQuery = dataa.orderByChild("name").startAt(searchText).endAt(searchText+"\uf8ff");
        // Rows from this adapter never hide the loading layout.
        FirebaseRecyclerAdapter<Model,ViewHolder>adapterr=new FirebaseRecyclerAdapter<Model, ViewHolder>(Model.class,R.layout.row,ViewHolder.class,firebaseSearchQuery) {
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }
            // Rows come from the whole list's adapter, so they answer taps the same way.
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // listAdapter is assigned only in onStart, so this needs onStart to have run; each
                // holder made here carries that adapter's click listener.
                return listAdapter.onCreateViewHolder(parent, viewType);
            }
        };

        // The adapter being replaced is either the full list or the previous search; cleaning it
        // stops its listener before the new query starts one, so at most one adapter listens at a
        // time.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(adapterr);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Built anew on each onStart, so returning to the fragment shows the whole node again and
        // drops any search result that was on screen.
        FirebaseRecyclerAdapter<Model,ViewHolder>adapter=new FirebaseRecyclerAdapter<Model, ViewHolder>(Model.class,R.layout.row,ViewHolder.class,dataa) {
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                // Runs on every bind; after the first call it changes nothing.
                loadingLayout.setVisibility(View.GONE);
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());

            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // super inflates R.layout.row into ViewHolder.class as given to the constructor;
                // the listener is attached once per holder, not per bind, so it reads whatever
                // text the row holds when tapped.
                ViewHolder viewHolder=super.onCreateViewHolder(parent, viewType);
                viewHolder.setOnClickListner(new ViewHolder.Clicklistner() {
                    @Override
                    public void onIteamClick(View view, int position) {

                        // Uri.parse does not validate the text. If no app handles the resulting
                        // URI, RowTaps says so.
                        TextView mTextView= view.findViewById(R.id.loc);
                        // The loc text is used whole as the URI, untrimmed, unlike the call
                        // handler below.
                        String mDesc=mTextView.getText().toString();
                        Intent intet =new Intent();
                        intet.setAction(Intent.ACTION_VIEW);
                        // CATEGORY_BROWSABLE limits the match to activities that declare they can
                        // be opened from a link.
                        intet.addCategory(Intent.CATEGORY_BROWSABLE);
                        intet.setData(Uri.parse(mDesc));
                        RowTaps.open(getActivity(), intet);


                    }

                    @Override
                    public void onIteamClickBut(View view, int position) {
                        // Same steps as onIteamClick, but the URI is taken from the web field.
                        TextView mTextView= view.findViewById(R.id.web);
                        String mDesc=mTextView.getText().toString();
                        Intent intet =new Intent();
                        intet.setAction(Intent.ACTION_VIEW);
                        intet.addCategory(Intent.CATEGORY_BROWSABLE);
                        intet.setData(Uri.parse(mDesc));
                        RowTaps.open(getActivity(), intet);
                    }

                    @Override
                    public void onLinkClick(View view, int position) {
                        // Same steps again, with the URI taken from the dis field.
                        TextView mTextView= view.findViewById(R.id.dis);
                        String mDesc=mTextView.getText().toString();
                        Intent intet =new Intent();
                        intet.setAction(Intent.ACTION_VIEW);
                        intet.addCategory(Intent.CATEGORY_BROWSABLE);
                        intet.setData(Uri.parse(mDesc));
                        RowTaps.open(getActivity(), intet);
                    }

                    @Override
                    public void onCallClick(View view, int position) {
                        TextView mTextView= view.findViewById(R.id.callno);
                        // trim drops surrounding spaces, so " 12345 " becomes "tel:12345".
                        // ACTION_CALL dials at once and needs the CALL_PHONE permission; without it
                        // RowTaps asks for it instead.
                        String mDesc=mTextView.getText().toString().trim();
                        String k="tel:" + mDesc;
                        Intent intet2=new Intent(Intent.ACTION_CALL, Uri.parse(k));
                        // Unlike the three handlers above, RowTaps here receives the fragment
                        // itself rather than getActivity().
                        RowTaps.call(EETThtabFragment4.this, intet2);

                    }
                });
                return viewHolder;
            }
        };

        // On a restart the RecyclerView may still hold the previous full list or a search adapter;
        // whichever it is gets cleaned up before the new one is attached.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        // Assigned before setAdapter so that the field names the adapter whose row creation later
        // searches borrow.
        listAdapter = adapter;
        rec.setAdapter(adapter);

    }

    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Whichever adapter is attached at this point, the full list or a search, is the one
        // cleaned up.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
