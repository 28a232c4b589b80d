/*
 * Shows the children of the database node "fruits" as a list and lets the user narrow it by name
 * prefix. onCreateView builds the list and search box and keeps a reference to the node. onStart
 * then attaches a live adapter over the whole node, whose rows open links or place a call when
 * tapped. Each keystroke or submit in the search box runs firebaseSearch, which swaps in an
 * adapter over a prefix query and borrows row creation from the whole-list adapter, so onStart
 * must have run first. Each adapter being replaced is cleaned up, and so is the last one when the
 * view goes away.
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

public class ATtabFragment6 extends Fragment {

    RecyclerView rec;
    /**
     * Whole-list adapter from the latest onStart; search adapters create their rows through it, so
     * the tap listener is attached in one place.
     */
    FirebaseRecyclerAdapter<Model,ViewHolder> listAdapter;
    /**
     * Hidden by the whole-list adapter once it binds a row; search adapters never change it.
     */
    RelativeLayout li;
    FirebaseDatabase mfir;
    DatabaseReference dataa;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.atfragment_tab_fragment6, container, false);

        rec = view.findViewById(R.id.recyclerview);
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(getActivity(),R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(animationController);
        // Lets the RecyclerView skip re-measuring itself when rows are added or removed, since its
        // own size does not depend on its contents.
        rec.setHasFixedSize(true);
        li = view.findViewById(R.id.lol);
        rec.setLayoutManager(new LinearLayoutManager(getActivity()));



        mfir = FirebaseDatabase.getInstance();
        dataa = mfir.getReference("fruits");

        SearchView search = view.findViewById(R.id.search);
        search.setFocusable(false);
        search.setIconifiedByDefault(false);
        // The framework id of the SearchView's text field is looked up by name at runtime rather
        // than through a compiled constant.
        int searchPlateId = search.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        // The SearchView's inner text field.
        AutoCompleteTextView searchPlate = search.findViewById(searchPlateId);
        searchPlate.setTextSize(15);
        // Both callbacks run the same search, so the list refilters on every keystroke and again
        // on submit.
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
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
    private void firebaseSearch(String searchText){
        Query firebaseseed = dataa.orderByChild("name").startAt(searchText).endAt(searchText + "\uf8ff");

        FirebaseRecyclerAdapter<Model,ViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Model, ViewHolder>
                (Model.class,R.layout.row,ViewHolder.class,firebaseseed) {
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }
            // Rows come from the whole list's adapter, so they answer taps the same way.
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Needs listAdapter, which is only set in onStart.
                return listAdapter.onCreateViewHolder(parent, viewType);
            }
        };
        // The old adapter must be cleaned up before setAdapter, because afterwards getAdapter
        // returns the new one and the old adapter could no longer be reached.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(firebaseRecyclerAdapter);


    }

    /**
     * Each start builds a fresh whole-list adapter, which also replaces any search results that
     * are showing.
     */
    @Override
    public void onStart() {
        super.onStart();

        FirebaseRecyclerAdapter<Model,ViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Model, ViewHolder>
                (Model.class,R.layout.row,ViewHolder.class,dataa) {
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {

                // Runs on every bind; only the first bind changes anything.
                li.setVisibility(View.GONE);
                // setdetails gets the activity and the model's fields in the order dis, image,
                // name, yt, loc, cal, web.
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                // The superclass inflates the row layout into the holder, and the listener is then
                // attached once per created holder, not on each bind.
                ViewHolder viewHolder = super.onCreateViewHolder(viewGroup, i);
                viewHolder.setOnClickListner(new ViewHolder.Clicklistner() {


                    @Override
                    public void onIteamClick(View view, int position) {
                        // The link is read back from the loc text on the view the callback
                        // receives, not from the model.
                        TextView textView = view.findViewById(R.id.loc);
                        String link = textView.getText().toString();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(link));
                        // If no installed app handles the URI, RowTaps says so.
                        RowTaps.open(getActivity(), intent);
                    }
                    @Override
                    public void onIteamClickBut(View view, int position) {
                        TextView textView = view.findViewById(R.id.web);
                        String link = textView.getText().toString();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(link));
                        RowTaps.open(getActivity(), intent);
                    }
                    @Override
                    public void onLinkClick(View view, int position) {
                        TextView mTextView_yt = view.findViewById(R.id.dis);
                        String mText_yt = mTextView_yt.getText().toString();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(mText_yt));
                        RowTaps.open(getActivity(), intent);

                    }
                    @Override
                    public void onCallClick(View view , int position) {
                        // Spaces are trimmed before the prefix is added: " 0123 " becomes
                        // "tel:0123".
                        String callNo = "tel:" + ((TextView)view.findViewById(R.id.callno)).getText().toString().trim();
                        // ACTION_CALL places the call directly and needs the CALL_PHONE permission.
                        // Without it, RowTaps asks for it instead.
                        RowTaps.call(ATtabFragment6.this, new Intent(Intent.ACTION_CALL, Uri.parse(callNo)));
                    }
                });
                return viewHolder;
            }

        };

        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        // Stored before setAdapter so that later searches can borrow its row creation.
        listAdapter = firebaseRecyclerAdapter;
        rec.setAdapter(firebaseRecyclerAdapter);

    }

    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
