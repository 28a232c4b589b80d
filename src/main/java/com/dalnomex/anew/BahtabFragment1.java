/*
 * Shows the "bank" node of the Firebase Realtime Database as a scrolling list with a search box
 * above it. onCreateView builds the views and the database reference. onStart then attaches an
 * adapter over the whole node, and each keystroke or submit in the search box swaps in a new
 * adapter over a name-prefix query. Search adapters borrow their rows from the whole-list adapter
 * kept in listAdapter, so onStart must have run before the first search. The attached adapter is
 * cleaned up before it is replaced and when the view is destroyed, and row taps go to RowTaps,
 * which opens links or places a call.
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

public class BahtabFragment1 extends Fragment {
    RecyclerView rec;
    /**
     * The whole-list adapter from the latest onStart. Search adapters call its onCreateViewHolder
     * so that their rows get the same tap handlers.
     */
    FirebaseRecyclerAdapter<Model,ViewHolder> listAdapter;
    FirebaseDatabase mfir;
    DatabaseReference dataa;
    /**
     * Loading indicator that stays visible until the whole-list adapter binds its first row.
     */
    RelativeLayout loadingLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.behfragment_tab_fragment1, container, false);
        rec = view.findViewById(R.id.recyclerview);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(controller);
        // Tells the RecyclerView that content changes from the database will not change its own
        // size, so each update skips a full relayout.
        rec.setHasFixedSize(true);
        loadingLayout = view.findViewById(R.id.lol);
        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        mfir=FirebaseDatabase.getInstance();
        // Both adapters read from this reference: onStart reads the whole node, and firebaseSearch
        // reads a query on it.
        dataa=mfir.getReference("bank");

        SearchView sear = view.findViewById(R.id.search);
        sear.setFocusable(false);
        sear.setIconifiedByDefault(false);      // Do not iconify the widget; expand it by default

        // The text field inside SearchView is looked up by its platform resource name, and its
        // size is then set to 15 scaled pixels, the unit setTextSize(float) uses.
        int searchPlateId = sear.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView searchPlate = sear.findViewById(searchPlateId);
        searchPlate.setTextSize(15);

        // Every submit and every change to the text, clearing it included, rebuilds the list from
        // a new query. Returning false leaves SearchView's own handling of the event in place.
        sear.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String searchText) {
                firebaseSearch(searchText);
                return false;
            }
            @Override
            public boolean onQueryTextChange(String searchText) {
                firebaseSearch(searchText);
                return false;
            }
        });

        return view;
    }

    private void firebaseSearch(String searchText) {
        FirebaseRecyclerAdapter<Model, ViewHolder> adap = new FirebaseRecyclerAdapter<Model, ViewHolder>(Model.class, R.layout.row, ViewHolder.class, dataa.orderByChild("name").startAt(searchText).endAt(searchText + "\uf8ff")) {
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                // Unlike the whole-list adapter, binding here leaves loadingLayout as it is.
                viewHolder.setdetails(getActivity(), model.getDis(), model.getImage(), model.getName(), model.getYt(), model.getLoc(), model.getCal(), model.getWeb());
            }
            // Rows come from the whole list's adapter, so they answer taps the same way.
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return listAdapter.onCreateViewHolder(parent, viewType);
            }
        };
        //notifying search
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        // The cleanup just above stops the listeners of the previous adapter, whether it showed
        // the whole list or an earlier search, so only this query keeps updating the list.
        rec.setAdapter(adap);
    }

    @Override
    public void onStart() {
        // onStart runs each time the fragment starts again. Any search results on screen are then
        // replaced by the full node and a new listAdapter.
        super.onStart();
        // Reads the whole node with no ordering. Each child is mapped to Model and bound into
        // R.layout.row.
        FirebaseRecyclerAdapter<Model, ViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Model, ViewHolder>(Model.class, R.layout.row, ViewHolder.class, dataa) {
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                // The first bound row hides the loading indicator, and later rows set the same
                // value again.
                loadingLayout.setVisibility(View.GONE);
                viewHolder.setdetails(getActivity(), model.getDis(), model.getImage(), model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());

            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row made here, including each row lent to a search adapter, gets these
                // handlers. They read the text the row's views show at tap time, not a Model, so a
                // reused row acts on what it currently displays.
                ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
                viewHolder.setOnClickListner(new ViewHolder.Clicklistner() {
                    @Override
                    public void onIteamClick(View view, int position) {
                        // The row's "loc" text is opened as a URI. If no app can handle it, RowTaps
                        // says so.
                        TextView textView= view.findViewById(R.id.loc);

                        String op=textView.getText().toString();

                        Intent myIntent = new Intent();
                        myIntent.setAction(Intent.ACTION_VIEW);
                        // Only activities that declare the BROWSABLE category can match this
                        // intent.
                        myIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        myIntent.setData(Uri.parse(op));
                        RowTaps.open(getActivity(), myIntent);
                    }

                    @Override
                    public void onIteamClickBut(View view, int position) {
                        // The web button opens the row's "web" text in the same way as the
                        // location tap.
                        TextView textView= view.findViewById(R.id.web);
                        String op=textView.getText().toString();
                        Intent myIntent = new Intent();
                        myIntent.setAction(Intent.ACTION_VIEW);
                        myIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        myIntent.setData(Uri.parse(op));
                        RowTaps.open(getActivity(), myIntent);

                    }

                    @Override
                    public void onLinkClick(View view, int position) {
                        // The link tap opens the row's "dis" text as a URI, in the same way as the
                        // other two links.
                        TextView textView= view.findViewById(R.id.dis);
                        String op=textView.getText().toString();
                        Intent myIntent = new Intent();
                        myIntent.setAction(Intent.ACTION_VIEW);
                        myIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        myIntent.setData(Uri.parse(op));
                        RowTaps.open(getActivity(), myIntent);

                    }

                    @Override
                    public void onCallClick(View view, int position) {
                        TextView textView= view.findViewById(R.id.callno);
                        String number=textView.getText().toString();
                        // Trimming drops the spaces around the number before the scheme is added,
                        // so " 0123 " becomes "tel:0123". Spaces inside the number stay.
                        number=number.trim();
                        String c="tel:"+number;
                        // ACTION_CALL places the call directly instead of opening the dialer. It
                        // needs the CALL_PHONE permission, which RowTaps asks for first.
                        RowTaps.call(BahtabFragment1.this, new Intent(Intent.ACTION_CALL,Uri.parse(c)));
                    }
                });

                return viewHolder;
            }
        };
        // Cleans up the adapter currently attached, either an earlier whole-list adapter or the
        // latest search, before this one replaces it.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        // Set before any search can run, so search adapters made afterward take their rows from
        // this adapter.
        listAdapter = firebaseRecyclerAdapter;
        rec.setAdapter(firebaseRecyclerAdapter);

    }

    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rec still points at the list of the view being destroyed. Cleaning up its adapter stops
        // the database listener, and onStart builds a new adapter when the fragment starts again.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
