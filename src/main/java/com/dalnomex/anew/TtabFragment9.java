/*
 * Shows the entries under the "tfood" database node as a list of rows with an image, name, link
 * and date, and adds a search box that swaps in a list filtered by name prefix. onCreateView
 * builds the views and sets dataa, and onStart then installs the whole-list adapter and keeps it
 * in listAdapter. Every search keystroke or submit builds a new query-backed adapter that borrows
 * listAdapter's row creation, so searching relies on onStart having run. Before an adapter is
 * replaced, and in onDestroyView, the adapter currently on rec is cleaned up.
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

public class TtabFragment9 extends Fragment {
    FirebaseDatabase mfir;
    DatabaseReference dataa;
    RecyclerView rec;
    /**
     * The whole-list adapter from the latest onStart; search adapters delegate onCreateViewHolder
     * to it, so their rows get its tap handler.
     */
    FirebaseRecyclerAdapter<Mvodel,VviewHolder> listAdapter;
    /**
     * Loading indicator, hidden once the whole-list adapter binds its first row.
     */
    RelativeLayout loadingLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tfragment_tab_fragment9, container, false);
        rec = view.findViewById(R.id.recyclerview);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(animation);
        rec.setHasFixedSize(true);
        loadingLayout = view.findViewById(R.id.lol);
        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        mfir = FirebaseDatabase.getInstance();
        SearchView searchView= view.findViewById(R.id.search);
        searchView.setFocusable(false);
        // Keeps the query field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);
        // Finds the platform's inner text field by its full resource name, with no separate type
        // or package, so its text size can be set to 15.
        AutoCompleteTextView searchTextView = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        searchTextView.setTextSize(15);
        // onStart and firebaseSearch read this reference, so it has to be set here, before the
        // fragment starts.
        dataa = mfir.getReference("tfood");
        // Both callbacks run the same search, so the list refilters on every keystroke; returning
        // false leaves the default submit handling to the SearchView.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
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

    /**
     * Orders by the "name" child and keeps names from s up to the bound, so "Bir" matches
     * "Biryani"; the ordering is case-sensitive, so "bir" does not.
     */
    private void firebaseSearch(String s) {
         // "\uf8ff" as upper bound matches every name starting with the query
         Query firebaseSearch = dataa.orderByChild("name").startAt(s).endAt(s + "\uf8ff");
                FirebaseRecyclerAdapter<Mvodel, VviewHolder> firebaseRecyclerAdapterSearch = new FirebaseRecyclerAdapter<Mvodel, VviewHolder>(Mvodel.class, R.layout.virow, VviewHolder.class, firebaseSearch) {
                    @Override
                    protected void populateViewHolder(VviewHolder viewHolder, Mvodel model, int position) {
                        // Unlike the whole-list adapter, binding here does not touch the loading
                        // layout.
                        viewHolder.setdetails(getActivity(),model.getImage(), model.getName(), model.getLink(),model.getDate());
                    }
                    // Rows come from the whole list's adapter, so they answer taps the same way.
                    @Override
                    public VviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return listAdapter.onCreateViewHolder(parent, viewType);
                    }
                };
                // Typing "ab" builds two adapters; when the second is installed the first is
                // cleaned up, so only one query stays attached.
                if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
                rec.setAdapter(firebaseRecyclerAdapterSearch);
            }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a restart replaces whatever adapter is showing, including a
        // search result, with a fresh whole list.
        FirebaseRecyclerAdapter<Mvodel, VviewHolder> FRA = new FirebaseRecyclerAdapter<Mvodel, VviewHolder>
                (Mvodel.class, R.layout.virow, VviewHolder.class, dataa)
        {

            @Override
            protected void populateViewHolder(VviewHolder viewHolder, Mvodel model, int position) {
                // If the node has no children this never runs and the loading layout stays
                // visible.
                loadingLayout.setVisibility(View.GONE);
                viewHolder.setdetails(getActivity(),model.getImage(), model.getName(), model.getLink(),model.getDate());
            }
            @Override
            public VviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // super inflates virow into a VviewHolder; attaching the listener here means the
                // search adapters, which delegate to this method, get the same tap handling.
                VviewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
                viewHolder.setOnClickListner(new VviewHolder.Clicklistner() {
                    @Override
                    public void onIteamClick(View v, int position) {

                        // Reads the link from the tapped row's vlink text instead of looking up a
                        // model by position, so it works the same for search rows, whose positions
                        // differ from the whole list.
                        TextView pt = v.findViewById(R.id.vlink);
                        String link = pt.getText().toString();
                        String url = link;
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        // Builds a browsable ACTION_VIEW intent for the link text and passes it,
                        // with the hosting activity, to RowTaps.open.
                        RowTaps.open(getActivity(), intent);

                    }

                });
                return viewHolder;
            }

        };
        // Cleans up any earlier whole-list or search adapter before the new one is kept in
        // listAdapter and installed.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        listAdapter = FRA;
        rec.setAdapter(FRA);


    }

    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops whichever adapter, whole-list or search, is currently attached.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
