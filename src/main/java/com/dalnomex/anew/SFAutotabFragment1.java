/*
 * Shows the "shops" node of the Firebase Realtime Database as a list, with a search box that
 * narrows it to names starting with the typed text. onCreateView builds the views and the database
 * reference. onStart attaches a live adapter over the whole node, and each search keystroke swaps
 * in a new adapter over a name-prefix query. The fields rec and listAdapter are shared: search
 * adapters borrow listAdapter's onCreateViewHolder, so onStart must have run before the first
 * search. Whichever adapter sits on rec is cleaned up before it is replaced and when the view goes
 * away.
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

public class SFAutotabFragment1  extends Fragment {
    /**
     * Holds either the whole-list adapter or the latest search adapter, one at a time.
     */
    RecyclerView rec;
    /**
     * Set in onStart and kept for firebaseSearch; it stays the last onStart adapter even while a
     * search adapter is on rec.
     */
    FirebaseRecyclerAdapter<Model,ViewHolder> listAdapter;
    /**
     * Placeholder hidden once a whole-list row is bound; if the node has no children it stays
     * visible.
     */
    RelativeLayout li;
    FirebaseDatabase mfir;
    /**
     * Points at the "shops" node; both the whole list and every search query start from it.
     */
    DatabaseReference dataa;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.sfauehfragment_tab_fragment1, container, false);

        rec = view.findViewById(R.id.recyclerview);

        // Rows fall into place with this animation when the list is first laid out.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(controller);
        // Adapter updates don't change the RecyclerView's own size, so it can skip re-measuring
        // itself.
        rec.setHasFixedSize(true);
        li=view.findViewById(R.id.lol);


        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        mfir=FirebaseDatabase.getInstance();
        dataa=mfir.getReference("shops");

        SearchView serchview= view.findViewById(R.id.search);
        serchview.setFocusable(false);

        // Kept expanded instead of collapsing to an icon, so the text field is always on screen.
        serchview.setIconifiedByDefault(false);

        // SearchView has no getter for its inner text field, so the field is found by its
        // framework resource name and given a 15 sp text size.
        int searchSrcTextId = serchview.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView searchEditText = serchview.findViewById(searchSrcTextId);
        searchEditText.setTextSize(15);


        // Submit and every change run the same search, and returning false leaves SearchView's
        // default handling in place. Clearing the box sends "", which builds another search
        // adapter rather than restoring the onStart one.
        serchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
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
     * Replaces the adapter on rec with one bound to a name-prefix query on dataa. Strings are
     * compared as written, so "Ca" matches "Cafe" and "Car" but not "cafe".
     */
    private void firebaseSearch(String s)
    {
        // "\uf8ff" as upper bound matches every name starting with s
        Query firebaseSearchQuery = dataa.orderByChild("name").startAt(s).endAt(s + "\uf8ff");

        FirebaseRecyclerAdapter<Model, ViewHolder> adapter = new FirebaseRecyclerAdapter<Model, ViewHolder>(
                Model.class,
                R.layout.row,
                ViewHolder.class,
                firebaseSearchQuery
        )
        {
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                // Same Model fields as the whole list, but search rows leave the placeholder li as
                // it is.
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }
            // Rows come from the whole list's adapter, so they answer taps the same way.
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return listAdapter.onCreateViewHolder(parent, viewType);
            }
        };

        // Stops the old adapter listening before it is dropped; on the first search this is the
        // onStart adapter.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(adapter);
    }
    @Override

    public void onStart() {
        super.onStart();

        // Built on every start over the whole node, so returning to the fragment shows the full
        // list even if search text remains.
        FirebaseRecyclerAdapter<Model,ViewHolder> firebaseRecyclerAdapter=new FirebaseRecyclerAdapter<Model, ViewHolder>(Model.class,R.layout.row,ViewHolder.class,dataa) {
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                // Runs at every bind, so the placeholder goes as soon as any row exists.
                li.setVisibility(View.GONE);

                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }
           @Override
           public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
               // The base class inflates the row; taps are wired once per holder here, not on each
               // bind.
               ViewHolder viewHolder= super.onCreateViewHolder(parent, viewType);

               viewHolder.setOnClickListner(new ViewHolder.Clicklistner() {
                   @Override
                   public void onIteamClick(View view, int postion) {
                       // The loc text must be a full URI. CATEGORY_BROWSABLE limits handlers to
                       // apps that accept browser links, and RowTaps says so when none matches.
                       TextView Mdata=view.findViewById(R.id.loc);
                       // The text comes from the view the listener receives, not from the Model,
                       // so it is whatever the row shows.
                       String dat=Mdata.getText().toString();
                       Intent in=  new Intent();
                       in.setAction(Intent.ACTION_VIEW);
                       in.addCategory(Intent.CATEGORY_BROWSABLE);
                       in.setData(Uri.parse(dat));
                       RowTaps.open(getActivity(), in);
                   }

                   @Override
                   public void onIteamClickBut(View view, int postion) {
                       // Same as the loc tap, but with the row's web text.
                       TextView Mdata=view.findViewById(R.id.web);
                       String dat=Mdata.getText().toString();
                       Intent in=  new Intent();
                       in.setAction(Intent.ACTION_VIEW);
                       in.addCategory(Intent.CATEGORY_BROWSABLE);
                       in.setData(Uri.parse(dat));
                       RowTaps.open(getActivity(), in);                  }

                   @Override
                   public void onLinkClick(View view, int postion) {
                       // Same again with the row's dis text.
                       TextView Mdata=view.findViewById(R.id.dis);
                       String dat=Mdata.getText().toString();
                       Intent in=  new Intent();
                       in.setAction(Intent.ACTION_VIEW);
                       in.addCategory(Intent.CATEGORY_BROWSABLE);
                       in.setData(Uri.parse(dat));
                       RowTaps.open(getActivity(), in);                  }

                   @Override
                   public void onCallClick(View view, int postion) {
                       TextView Mdata=view.findViewById(R.id.callno);
                       // Trim removes outer spaces only: " 12 34 " becomes "tel:12 34".
                       String dat=Mdata.getText().toString().trim();
                       String s= "tel:" + dat;
                       // ACTION_CALL places the call directly rather than opening the dialer;
                       // RowTaps.call gets the fragment itself, not its activity.
                       Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(s));
                       RowTaps.call(SFAutotabFragment1.this, intent);                     }


               });
               return viewHolder;
           }
        };

        // An adapter left from an earlier start or a search is cleaned up before the new one
        // replaces it.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        // Stored before the user can search, so firebaseSearch has an adapter to create rows
        // through.
        listAdapter = firebaseRecyclerAdapter;
        rec.setAdapter(firebaseRecyclerAdapter);

    }

    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rec still refers to the old view here, so whichever adapter it holds, list or search,
        // stops listening.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
