/*
 * Lists the children of the database node siddha in an animated, searchable RecyclerView of row
 * layouts filled from a Model's dis, image, name, yt, loc, cal and web values. onCreateView
 * prepares rec, overlay and dataa, and onStart attaches a full-node adapter, remembers it in
 * listAdapter and wires each row's taps to browse or call intents. Typing or submitting in the
 * search box calls firebaseSearch, which attaches an adapter over a name-prefix query whose rows
 * are still created through listAdapter. Each swap, and onDestroyView, cleans up the adapter
 * attached at that moment.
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

public class ThtabFragment1 extends Fragment {
    RecyclerView rec;RelativeLayout overlay;
    /**
     * Assigned only in onStart; the search adapter calls it for each new row, even after a swap
     * has cleaned it up.
     */
    FirebaseRecyclerAdapter<Model,ViewHolder> listAdapter;
    FirebaseDatabase mfir;
    DatabaseReference dataa;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.hfragment_tab_fragment1,container,false);
        rec=v.findViewById(R.id.recyclerview);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);

        // Apply the animation to the RecyclerView
        rec.setLayoutAnimation(controller);
        rec.setHasFixedSize(true);
        overlay=v.findViewById(R.id.lol);
        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        mfir=FirebaseDatabase.getInstance();
        dataa=mfir.getReference("siddha");
        SearchView searchView = (SearchView) v. findViewById(R.id.search);
        searchView.setFocusable(false);

        searchView.setIconifiedByDefault(false);
        // The text field inside SearchView is looked up by the platform id name search_src_text;
        // setTextSize(float) takes scaled pixels, so this is 15sp.
        AutoCompleteTextView search_text = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        search_text.setTextSize(15);
        // Both callbacks rebuild the search adapter, so a submit repeats the work of the last
        // keystroke; returning false leaves SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()  {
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
        Query firquery= dataa.orderByChild("name").startAt(searchText).endAt(searchText+ "\uf8ff");
        FirebaseRecyclerAdapter<Model,ViewHolder> firbaseRecyclerAdapter=new
                FirebaseRecyclerAdapter<Model, ViewHolder>(Model.class, R.layout.row, ViewHolder.class, firquery) {
                    @Override
                    protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {

                        viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());

                    }
                    // Rows come from the whole list's adapter, so they answer taps the same way.
                    @Override
                    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return listAdapter.onCreateViewHolder(parent, viewType);
                    }
                };
        // Stops the listeners of the attached adapter, full list or earlier search, before the new
        // adapter replaces it.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(firbaseRecyclerAdapter);

    }

    /**
     * Runs on every start, so returning to the fragment brings back the full list in place of any
     * search results.
     */
    @Override
    public void onStart() {
        super.onStart();
        FirebaseRecyclerAdapter<Model,ViewHolder> firbaseRecyclerAdapter = new
                FirebaseRecyclerAdapter<Model, ViewHolder>(Model.class, R.layout.row, ViewHolder.class, dataa) {
                    @Override
                    protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                        // The search adapter never hides the overlay; it goes away on the first
                        // row bound here and stays if siddha has no children.
                        overlay.setVisibility(View.GONE);

                        viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());

                    }

                    @Override
                    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
                        // Holders requested by firebaseSearch come through here too, so they get
                        // this listener; each handler reads the text shown under the view it is
                        // given.
                        viewHolder.setOnClickListner(new ViewHolder.Clicklistner() {
                            @Override
                            public void onIteamClick(View view, int position) {

                                TextView textView=view.findViewById(R.id.loc);
                                // Not trimmed, so any spaces around the loc text reach Uri.parse
                                // unchanged.
                                final String name=textView.getText().toString();

                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setData(Uri.parse(name));
                                RowTaps.open(getActivity(), intent);


                            }

                            @Override
                            public void onIteamClickBut(View view, int position) {
                                // Uri.parse does not validate, so whatever the web field shows is
                                // handed to RowTaps.open as is.
                                TextView textView=view.findViewById(R.id.web);
                                String s=textView.getText().toString();
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setData(Uri.parse(s));
                                RowTaps.open(getActivity(), intent);

                            }

                            @Override
                            public void onLinkClick(View view, int position) {
                                // Same browse path as the loc and web handlers, reading the dis
                                // field instead.
                                TextView textView=view.findViewById(R.id.dis);
                                String s=textView.getText().toString();
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setData(Uri.parse(s));
                                RowTaps.open(getActivity(), intent);


                            }

                            @Override
                            public void onCallClick(View view, int position) {
                                TextView textView=view.findViewById(R.id.callno);
                                // trim removes only outer spaces: ' 044 2345 ' gives 'tel:044
                                // 2345', keeping the inner space.
                                String s=textView.getText().toString().trim();
                                String intentcall="tel:"+s;
                                // ACTION_CALL dials at once instead of opening the dialer and
                                // requires the CALL_PHONE permission; the intent goes to
                                // RowTaps.call along with this fragment.
                                Intent inten=new Intent(Intent.ACTION_CALL,Uri.parse(intentcall));
                                RowTaps.call(ThtabFragment1.this, inten);
                            }
                        });
                        return viewHolder;
                    }
                };
        // onStop cleans nothing up, so the adapter from the previous start keeps listening until
        // this line.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        // Must be set before any search runs, since the search adapter's onCreateViewHolder calls
        // through it.
        listAdapter = firbaseRecyclerAdapter;
        rec.setAdapter(firbaseRecyclerAdapter);
    }

    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A listAdapter replaced by a search was already cleaned up during that swap, so only the
        // attached adapter is left to clean here.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
