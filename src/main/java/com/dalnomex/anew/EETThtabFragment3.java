/*
 * Lists the children of the "Rent" database node as animated rows in the same layout as the sales
 * tab, and filters them by name prefix as the search text changes. onCreateView prepares the views
 * and the database reference. onStart attaches a whole-list adapter whose rows open links or place
 * calls. Each search replaces it on screen with a query adapter that still creates rows through
 * it. The attached adapter is cleaned up whenever it is swapped out and when the view is
 * destroyed.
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

public class EETThtabFragment3 extends Fragment {
    RecyclerView rec;
    /**
     * Holds the whole-list adapter from the most recent onStart, which search adapters use to
     * build rows after it leaves the RecyclerView.
     */
    FirebaseRecyclerAdapter<Model,ViewHolder> listAdapter;
    /**
     * Points at "Rent"; assigned in onCreateView before onStart or firebaseSearch read it.
     */
    DatabaseReference dataa;
    FirebaseDatabase mfir;
    /**
     * Stays visible until the whole-list adapter binds a row; search rows do not change it.
     */
    RelativeLayout emptyView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ehfragment_tab_fragment1, container, false);
        rec = view.findViewById(R.id.recyclerview);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(),
                R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(controller);
        // The RecyclerView's size does not depend on its rows, so row changes do not re-measure
        // it.
        rec.setHasFixedSize(true);
        emptyView = view.findViewById(R.id.lol);
        LinearLayoutManager lout = new LinearLayoutManager(getActivity());
        rec.setLayoutManager(lout);
        mfir = FirebaseDatabase.getInstance();
        dataa = mfir.getReference("Rent");
        SearchView searchview =view.findViewById(R.id.search);
        searchview.setFocusable(false);
        searchview.setIconifiedByDefault(false);
        // Uses the resource name of the SearchView's inner platform text field to reach it;
        // setTextSize(float) uses scaled pixels, so the text is 15sp.
        AutoCompleteTextView searchTextView = searchview.findViewById(searchview.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        searchTextView.setTextSize(15);
      // Each edit and each submit starts a new search; returning false keeps the SearchView's
      // default handling.
      searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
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
        return view;  }


    private void firebaseSearch(String searchText) {
        Query firebaseSearchQuery = dataa.orderByChild("name").startAt(searchText).endAt(searchText + "\uf8ff");
        FirebaseRecyclerAdapter<Model, ViewHolder> datas = new FirebaseRecyclerAdapter<Model, ViewHolder>(
                Model.class,
                R.layout.row,
                ViewHolder.class,
                firebaseSearchQuery) {
            @Override
            protected void populateViewHolder(final ViewHolder viewHolder, final Model model, final int position) {
                // Search binding leaves emptyView as it is.
                viewHolder.setdetails(getActivity(), model.getDis(), model.getImage(), model.getName(), model.getYt(), model.getLoc(), model.getCal(),model.getWeb());
            }
            // Rows come from the whole list's adapter, so they answer taps the same way.
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // This relies on onStart having already assigned listAdapter.
                return listAdapter.onCreateViewHolder(parent, viewType);
            }
        };
        // Stops the previous adapter's listening; the first time, that is the whole-list adapter,
        // which listAdapter keeps as the row factory.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(datas);
    }
    @Override
    public void onStart() {
        // A new whole-list adapter on each start means that returning to the tab shows the full
        // node again in place of the last search.
        super.onStart();
        FirebaseRecyclerAdapter<Model, ViewHolder> datas = new FirebaseRecyclerAdapter<Model,ViewHolder>(Model.class, R.layout.row, ViewHolder.class, dataa) {
            @Override
            protected void populateViewHolder(final ViewHolder viewHolder, final Model model, final int position) {
                // If the node is empty nothing binds, so the placeholder stays shown.
                emptyView.setVisibility(View.GONE);
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(), model.getCal(),model.getWeb());
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The listener is added once when each holder is created, so recycled holders keep
                // it across rebinding.
                final ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
                viewHolder.setOnClickListner(new ViewHolder.Clicklistner() {
                    @Override
                    public void onIteamClick(View view, int position) {
                        // The link is the text displayed in the row's loc view, not a model field.
                        String link=((TextView)view.findViewById(R.id.loc)).getText().toString();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(link));
                        // If no installed app handles the parsed URI, RowTaps says so.
                        RowTaps.open(getActivity(), intent);
                    }

                    @Override
                    public void onIteamClickBut(View view, int position) {

                        // Same as the location tap, from the row's web view.
                        String link=((TextView)view.findViewById(R.id.web)).getText().toString();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(link));
                        RowTaps.open(getActivity(), intent);
                    }

                    @Override
                    public void onLinkClick(View view, int position) {
                        // Same again, from the row's dis view.
                        String link=((TextView)view.findViewById(R.id.dis)).getText().toString();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(link));
                        RowTaps.open(getActivity(), intent);
                    }

                    @Override
                    public void onCallClick(View view, int position) {
                  // Surrounding spaces are trimmed, so " 12345 " becomes "tel:12345".
                  String num="tel:"+ ((TextView)view.findViewById(R.id.callno)).getText().toString().trim();
                  // ACTION_CALL places the call without opening the dialer. It needs the CALL_PHONE
                  // permission, which RowTaps asks for first.
                  RowTaps.call(EETThtabFragment3.this, new Intent(Intent.ACTION_CALL,Uri.parse(num)));
                    }
                });
                return viewHolder;
            }
        }
        ;
        // The adapter being replaced may be a search adapter or one from an earlier start; it is
        // cleaned up before the new one is attached.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        listAdapter = datas;
        rec.setAdapter(datas);
    }

    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the adapter attached at this point is cleaned up, which after a search is the
        // search adapter.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
