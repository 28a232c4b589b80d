/*
 * Lists the "travel" node of the Firebase Realtime Database, with a search box that filters by
 * name prefix. onCreateView sets up the views and the reference dataa. onStart puts a live
 * whole-node adapter on rec and stores it in listAdapter. Every search keystroke replaces that
 * adapter with one over a prefix query whose rows are created through listAdapter, so onStart has
 * to come first. Each adapter removed from rec, and the one left when the view is destroyed, is
 * cleaned up.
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

public class TThtabFragment1 extends Fragment {
    /**
     * Shows the whole-list adapter or the latest search adapter, one at a time.
     */
    RecyclerView rec;
    /**
     * Whole-list adapter from the last onStart; search adapters build their rows through it.
     */
    FirebaseRecyclerAdapter<Model,ViewHolder> listAdapter;
    /**
     * Placeholder that whole-list binds hide; it stays up while the node is empty.
     */
    RelativeLayout li;
    FirebaseDatabase mfir;
    /**
     * The "travel" node behind both the full list and the searches.
     */
    DatabaseReference dataa;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.thfragment_tab_fragment1, container, false);

        rec = view.findViewById(R.id.recyclerview);

        // The list animates its rows in on its first layout.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(controller);
        // Content changes never resize the RecyclerView itself, which lets it skip measuring
        // itself again.
        rec.setHasFixedSize(true);
        li=view.findViewById(R.id.lol);


        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        mfir=FirebaseDatabase.getInstance();
        dataa=mfir.getReference("travel");

        SearchView serchview= view.findViewById(R.id.search);
        serchview.setFocusable(false);

        // Shown expanded, not as an icon, so the field is visible from the start.
        serchview.setIconifiedByDefault(false);

        // The inner text field has no public getter, so it is looked up by its framework resource
        // name to set 15 sp text.
        int searchSrcTextId = serchview.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView searchEditText = serchview.findViewById(searchSrcTextId);
        searchEditText.setTextSize(15);


        // Both callbacks run the same search and return false, keeping SearchView's default
        // handling. An empty box sends "", which still makes a new search adapter instead of
        // bringing back the full-list one.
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
     * Puts a fresh adapter over a prefix query on "name" in place of the current one. The match is
     * case-sensitive: "Go" finds "Goa" but not "goa".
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
                // Binds the same fields as the full list; the placeholder li is not touched.
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }
            // Rows come from the whole list's adapter, so they answer taps the same way.
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return listAdapter.onCreateViewHolder(parent, viewType);
            }
        };

        // The previous adapter, possibly the onStart one, stops listening before rec lets go of
        // it.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(adapter);
    }
    @Override

    public void onStart() {
        super.onStart();

        // A new one on every start, so after the fragment comes back rec shows the full node
        // again, whatever the search box holds.
        FirebaseRecyclerAdapter<Model,ViewHolder> firebaseRecyclerAdapter=new FirebaseRecyclerAdapter<Model, ViewHolder>(Model.class,R.layout.row,ViewHolder.class,dataa) {
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                // Called on each bind, which hides the placeholder once there is a row.
                li.setVisibility(View.GONE);

                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }
           @Override
           public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
               // The base class inflates the row, and the tap listener is attached once per holder
               // instead of per bind.
               ViewHolder viewHolder= super.onCreateViewHolder(parent, viewType);

               viewHolder.setOnClickListner(new ViewHolder.Clicklistner() {
                   @Override
                   public void onIteamClick(View view, int postion) {
                       // The loc text is parsed as a URI and must be complete. With no browsable
                       // handler, RowTaps says so.
                       TextView Mdata=view.findViewById(R.id.loc);
                       // The link comes from the view the listener gets, not from the Model, so it
                       // is what the row displays.
                       String dat=Mdata.getText().toString();
                       Intent in=  new Intent();
                       in.setAction(Intent.ACTION_VIEW);
                       in.addCategory(Intent.CATEGORY_BROWSABLE);
                       in.setData(Uri.parse(dat));
                       RowTaps.open(getActivity(), in);
                   }

                   @Override
                   public void onIteamClickBut(View view, int postion) {
                       // As for loc, but with the web field.
                       TextView Mdata=view.findViewById(R.id.web);
                       String dat=Mdata.getText().toString();
                       Intent in=  new Intent();
                       in.setAction(Intent.ACTION_VIEW);
                       in.addCategory(Intent.CATEGORY_BROWSABLE);
                       in.setData(Uri.parse(dat));
                       RowTaps.open(getActivity(), in);                  }

                   @Override
                   public void onLinkClick(View view, int postion) {
                       // As for loc, but with the dis field.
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
                       // Only leading and trailing spaces go: " 12 34 " becomes "tel:12 34".
                       String dat=Mdata.getText().toString().trim();
                       String s= "tel:" + dat;
                       // ACTION_CALL calls straight away instead of showing the dialer;
                       // RowTaps.call is passed this fragment, not the activity.
                       Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(s));
                       RowTaps.call(TThtabFragment1.this, intent);                     }


               });
               return viewHolder;
           }
        };

        // Any adapter from a previous start or a search is cleaned up before this one is set.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        // Set before any search can run, so firebaseSearch has a source for its rows.
        listAdapter = firebaseRecyclerAdapter;
        rec.setAdapter(firebaseRecyclerAdapter);

    }

    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Whichever adapter rec holds when the view goes, list or search, stops listening.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
