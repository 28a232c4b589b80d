/*
 * Shows the entries under the "Mahal" database node in a list of ViewHolder rows, with a search
 * box that swaps in a list filtered by name prefix. onCreateView builds the views and sets dataa,
 * and onStart installs the whole-list adapter and keeps it in listAdapter. Searches borrow that
 * adapter's row creation, so searched rows get the same four tap routes: the loc, web and dis
 * texts are opened as links, and callno is dialled. Before an adapter is replaced, and in
 * onDestroyView, the adapter currently on rec is cleaned up.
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

public class WHAutotabFragment1 extends Fragment {
    FirebaseDatabase mfir;
    DatabaseReference dataa;
    RecyclerView rec;
    /**
     * Set by onStart; the search adapter's onCreateViewHolder calls into it, so search needs
     * onStart to have run.
     */
    FirebaseRecyclerAdapter<Model,ViewHolder> listAdapter;
    /**
     * Loading indicator, hidden once the whole-list adapter binds a row.
     */
    RelativeLayout li;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.whauehfragment_tab_fragment1, container, false);
        rec = view.findViewById(R.id.recyclerview);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(animation);
        rec.setHasFixedSize(true);
        li = view.findViewById(R.id.lol);
        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        mfir = FirebaseDatabase.getInstance();
        SearchView searchView= view.findViewById(R.id.search);
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false);
        // Finds the platform's inner query field by its full resource name so that its text size
        // can be set.
        AutoCompleteTextView searchTextView = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        searchTextView.setTextSize(15);
        // Read by onStart and firebaseSearch; the fragment lifecycle calls onCreateView first, so
        // the reference is set before those use it.
        dataa = mfir.getReference("Mahal");


        // Both callbacks run the search, so results update on each keystroke; returning false
        // leaves the default submit behaviour to the SearchView.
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
     * Builds a name-prefix query and a new adapter on every call; the ordering is case-sensitive,
     * so "Ma" and "ma" return different rows.
     */
    private void firebaseSearch(String s) {

                    // "\uf8ff" as upper bound matches every name starting with the query
                    Query firebaseSearch = dataa.orderByChild("name").startAt(s).endAt(s + "\uf8ff");
                // com.dalnomex.anew.ViewHolder and the plain ViewHolder in onStart name the same
                // class, since RecyclerView.ViewHolder is not imported.
                FirebaseRecyclerAdapter<Model, ViewHolder> firebaseRecyclerAdapterSearch = new FirebaseRecyclerAdapter<Model, com.dalnomex.anew.ViewHolder>(Model.class, R.layout.row, com.dalnomex.anew.ViewHolder.class, firebaseSearch) {
                        @Override
                        protected void populateViewHolder(com.dalnomex.anew.ViewHolder viewHolder, Model model, int i) {

                            // The getters are passed in the order setdetails expects: description,
                            // image, name, link, location, phone, web.
                            viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
                        }
                        // Rows come from the whole list's adapter, so they answer taps the same way.
                        @Override
                        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            return listAdapter.onCreateViewHolder(parent, viewType);
                        }
                    };
                    // Cleans up the adapter being replaced, whether whole-list or an earlier
                    // search, so only the new query keeps listening.
                    if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
                    rec.setAdapter(firebaseRecyclerAdapterSearch);
                }

    @Override
    public void onStart() {
        super.onStart();
        // Built afresh on every start; it replaces any search adapter left showing.
        FirebaseRecyclerAdapter<Model, ViewHolder> FRA = new FirebaseRecyclerAdapter<Model, ViewHolder>(Model.class, R.layout.row, ViewHolder.class, dataa) {


            @Override
            protected void populateViewHolder(ViewHolder viewHolder, final Model model, final int position) {
                // Stays visible if the node has no children, since this is then never called.
                li.setVisibility(View.GONE);
                viewHolder.setdetails(getActivity(), model.getDis(),model.getImage(),model.getName(), model.getYt(), model.getLoc(), model.getCal(), model.getWeb());

            }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // super inflates the "row" layout into a ViewHolder; the listener set here is what
            // search rows inherit through delegation.
            ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
            viewHolder.setOnClickListner(new ViewHolder.Clicklistner() {
                @Override
                public void onIteamClick(View v, int position) {
                    // v is the loc view itself, and findViewById returns a view whose own id
                    // matches, so this reads the tapped view's text.
                    TextView pt = v.findViewById(R.id.loc);
                    String link = pt.getText().toString();
                    String url = link;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    // The text is parsed as a URI, wrapped in a browsable ACTION_VIEW intent and
                    // handed to RowTaps.open with the activity.
                    RowTaps.open(getActivity(), intent);

                }

                @Override
                public void onIteamClickBut(View v, int position) {
                    // v is the lay view, so web is looked up among the views inside it.
                    TextView ptr = v.findViewById(R.id.web);
                    String link = ptr.getText().toString();
                    String url = link;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    RowTaps.open(getActivity(), intent);

                }

                @Override
                public void onLinkClick(View v, int position) {
                    // v is the dis view, which setdetails filled with the model's link.
                    TextView ptr = v.findViewById(R.id.dis);
                    String link = ptr.getText().toString();
                    String url = link;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    RowTaps.open(getActivity(), intent);
                }

                @Override
                public void onCallClick(View v, int position) {
                    TextView callnum = v.findViewById(R.id.callno);
                    // Trims the shown number and prefixes "tel:", so " 98765 43210 " becomes
                    // "tel:98765 43210".
                    String s = callnum.getText().toString().trim();
                    String phoneno = "tel:" + s;
                    Intent intent = new Intent(
                            Intent.ACTION_CALL,
                            Uri.parse(phoneno));
                    // ACTION_CALL places the call directly rather than opening the dialler; the
                    // fragment, not the activity, is passed to RowTaps.call.
                    RowTaps.call(WHAutotabFragment1.this, intent);

                }

            });
            return viewHolder;
        }
        };
        // Cleans up the previous adapter before this one is kept in listAdapter and installed.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        listAdapter = FRA;
        rec.setAdapter(FRA);

    }



    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops whichever adapter, whole-list or search, is attached when the view goes away.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
