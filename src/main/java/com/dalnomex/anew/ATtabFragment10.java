/*
 * Shows one tab's list of the entries under the "pets" node of the Firebase Realtime Database,
 * with a search field above it. onCreateView wires the views, the node reference and the search
 * listener. onStart then attaches the full-list adapter and stores it in listAdapter. Each search
 * swaps in an adapter bound to a prefix query on "name", which makes its rows through listAdapter.
 * Each replaced adapter, and the one attached when the view is destroyed, is cleaned up, and taps
 * on row fields turn into view or call intents passed to RowTaps.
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

public class ATtabFragment10 extends Fragment {
    DatabaseReference dataa;
    FirebaseDatabase mfir;
    RecyclerView rec;
    /**
     * Set by onStart to the full-list adapter. Search adapters create rows through it, so a search
     * must not build rows before onStart has run.
     */
    FirebaseRecyclerAdapter<Model,ViewHolder> listAdapter;
    /**
     * Hidden when the full-list adapter binds a row; nothing here shows it again.
     */
    RelativeLayout noDataLayout;

    //Overriding method onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflating the layout file
        View f = inflater.inflate(R.layout.atfragment_tab_fragment10, container, false);
        rec = f.findViewById(R.id.recyclerview);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(controller);
        // Says the list's size is independent of its contents, so changes to the items skip
        // re-measuring it.
        rec.setHasFixedSize(true);
        noDataLayout = f.findViewById(R.id.lol);

        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        //Initializing the database object
        mfir = FirebaseDatabase.getInstance();

        //getting the reference of the pets node in the database
        dataa = mfir.getReference("pets");
        SearchView bar = f.findViewById(R.id.search);
        bar.setFocusable(false);
        bar.setIconifiedByDefault(false);

        // Finds the SearchView's inner text field by its platform id name, taking
        // that view to be an AutoCompleteTextView. The size 15 is in sp.
        int searchplate= bar.getContext().getResources().getIdentifier("android:id/search_src_text",null,null);
        AutoCompleteTextView searchtextview= bar.findViewById(searchplate);
        searchtextview.setTextSize(15);

        // Both callbacks run the same search, so each typed character builds a new query and
        // adapter. Returning false keeps SearchView's default handling.
        bar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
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
        return f;
    }
    private void firebaseSearch(String s)
    {
        //Prefix match on the "name" child
        Query f= dataa.orderByChild("name").startAt(s).endAt(s+"\uf8ff");
        // Each call builds a new adapter and swaps it in, cleaning up the one it replaces. Rows
        // bound here leave noDataLayout unchanged.
        FirebaseRecyclerAdapter<Model,ViewHolder> adapter = new FirebaseRecyclerAdapter<Model,ViewHolder>(Model.class,R.layout.row,ViewHolder.class,f){


            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {

                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }
            // Rows come from the whole list's adapter, so they answer taps the same way.
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Borrows only row creation; the data bound into those rows still comes from the
                // prefix query.
                return listAdapter.onCreateViewHolder(parent, viewType);
            }
        };
        // The outgoing adapter is cleaned up so that its database listener stops. The raw cast
        // fits either adapter kind, since both are FirebaseRecyclerAdapter subclasses.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(adapter);
    }
    @Override
    public void onStart() {
        // Runs on every start of the fragment, so coming back to the tab drops any search and
        // shows the whole node again.
        super.onStart();

        FirebaseRecyclerAdapter<Model,ViewHolder> adaptor = new FirebaseRecyclerAdapter<Model, ViewHolder>
                (Model.class,R.layout.row,ViewHolder.class,dataa){
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, final int position) {

                // A bound row proves the node has data, so the empty-state layout is hidden.
                // Before any row binds, it keeps the visibility set in the layout file.
                noDataLayout.setVisibility(View.GONE);

                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The base class creates the row. The click listener is set once here, at
                // creation, instead of on each bind.
                ViewHolder viewHolder = super.onCreateViewHolder(parent,viewType);
                viewHolder.setOnClickListner(new ViewHolder.Clicklistner(){
                    @Override
                    public void onIteamClick(View view, int position) {

                        // The text is opened as a URI. If no app handles it, RowTaps says so.
                        TextView textView = view.findViewById(R.id.loc);
                        // The position is unused. The URI comes from a text view inside the passed
                        // view: loc here, web in onIteamClickBut and dis in onLinkClick.
                        String u = textView.getText().toString();
                        Intent l = new Intent();
                        l.setAction(Intent.ACTION_VIEW);
                        l.addCategory(Intent.CATEGORY_BROWSABLE);
                        l.setData(Uri.parse(u));
                        RowTaps.open(getActivity(), l);
                    }
                    @Override
                    public void onIteamClickBut(View view, int position) {
                        TextView textView = view.findViewById(R.id.web);
                        String u = textView.getText().toString();
                        Intent l = new Intent();
                        l.setAction(Intent.ACTION_VIEW);
                        l.addCategory(Intent.CATEGORY_BROWSABLE);
                        l.setData(Uri.parse(u));
                        RowTaps.open(getActivity(), l);
                    }
                    @Override
                    public void onLinkClick(View view, int position) {
                        TextView textView = view.findViewById(R.id.dis);
                        String u = textView.getText().toString();
                        Intent l = new Intent();
                        l.setAction(Intent.ACTION_VIEW);
                        l.addCategory(Intent.CATEGORY_BROWSABLE);
                        l.setData(Uri.parse(u));
                        RowTaps.open(getActivity(), l);
                    }
                    @Override
                    public void onCallClick(View view, int position) {
                        // ACTION_CALL places the call directly and needs the CALL_PHONE permission.
                        // Without it, RowTaps asks for it instead.
                        TextView dial = view.findViewById(R.id.callno);
                        // Trimming drops surrounding spaces, so " 12345 " becomes "tel:12345".
                        String p = dial.getText().toString().trim();
                        String u = "tel:"+p;
                        Intent l = new Intent(Intent.ACTION_CALL, Uri.parse(u));
                        RowTaps.call(ATtabFragment10.this, l);
                    }
                });
                return viewHolder;
            }
        };
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        // Stored so that subsequent searches can create their rows through this adapter.
        listAdapter = adaptor;
        rec.setAdapter(adaptor);
    }


    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleans up whatever adapter is attached now, either the full list or the last search.
        // Earlier adapters were cleaned up when they were replaced.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
