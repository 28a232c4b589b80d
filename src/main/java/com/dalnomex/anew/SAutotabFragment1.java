/*
 * Shows the children of the "service" database node as a tappable list that can be narrowed by
 * name prefix. onCreateView builds the list and the search box, onStart attaches a whole-node
 * adapter and keeps it in listAdapter, and each query change makes firebaseSearch set an adapter
 * bound to a prefix query. The search adapter creates its rows through listAdapter, so their tap
 * handlers are the same; onStart always runs before the user can type, so listAdapter is set by
 * then. An adapter is cleaned up whenever it is replaced and when the view is destroyed.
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

public class SAutotabFragment1 extends Fragment{


    RecyclerView rec;
    /**
     * The whole-node adapter from onStart; firebaseSearch borrows its holder creation so search
     * rows answer taps.
     */
    FirebaseRecyclerAdapter<Model,ViewHolder> listAdapter;
    RelativeLayout li;

    FirebaseDatabase mfir;

    DatabaseReference dataa;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v =  inflater.inflate(R.layout.sauehfragment_tab_fragment1, container, false);


        rec= v.findViewById(R.id.recyclerview);


        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);

        rec.setLayoutAnimation(controller);
        rec.setHasFixedSize(true);

        li= v.findViewById(R.id.lol);



        rec.setLayoutManager(new LinearLayoutManager(getActivity()));

        mfir=FirebaseDatabase.getInstance();
        dataa=mfir.getReference("service");






        ////search
        SearchView searchView = v.findViewById(R.id.search);

        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false);
        // The inner text field of the SearchView is a platform view not exposed through android.R,
        // so its id is looked up by name to set its text size to 15 sp.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView textView = searchView.findViewById(id);
        textView.setTextSize(15);

        // Submit and every keystroke both rerun the search; returning false keeps the SearchView's
        // default handling.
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

        return  v;
    }

    private void firebaseSearch(String text) {
        Query fireSearchQurey =dataa.orderByChild("name").startAt(text).endAt(text + "\uf8ff");

        FirebaseRecyclerAdapter<Model,ViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Model, ViewHolder>(Model.class,
                R.layout.row,ViewHolder.class,fireSearchQurey) {

            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {



                // Unlike the onStart adapter, this one does not hide li.
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }
            // Rows come from the whole list's adapter, so they answer taps the same way.
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return listAdapter.onCreateViewHolder(parent, viewType);
            }
        };

        // Whatever adapter is attached, the full list or an earlier search, is cleaned up before
        // the new one takes its place.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(firebaseRecyclerAdapter);

    }


    @Override
    public void onStart() {

        // Runs on every start, so returning to the fragment puts the full list back even if a
        // search result was showing.
        super.onStart();

        ////firebaserecycleradapter
        FirebaseRecyclerAdapter<Model,ViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Model, ViewHolder>(Model.class,
                R.layout.row,ViewHolder.class,dataa) {

            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {


                // li is hidden once the first row is bound; with no children in the node no row is
                // bound and li stays visible.
                li.setVisibility(View.GONE);
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }


            @Override
            public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
                ViewHolder viewHolder = super.onCreateViewHolder(parent,viewType);

                viewHolder.setOnClickListner(new ViewHolder.Clicklistner() {
                    @Override
                    public void onIteamClick(View view, int posetion) {
                        // The URI is the text of the tapped row's loc view, not a model field.
                        TextView  mTitleTv = view.findViewById(R.id.loc);
                        String mtitle = mTitleTv.getText().toString();

                        String url =mtitle;
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        i.addCategory(Intent.CATEGORY_BROWSABLE);
                        // The text is used as a URI as is. If no app handles it, RowTaps says so.
                        i.setData(Uri.parse(url));
                        RowTaps.open(getActivity(), i);

                    }

                    @Override
                    public void onLinkClick(View view, int posetion) {


                        // Same route as the handler above, using the row's dis view.
                        TextView  mTitleTv = view.findViewById(R.id.dis);
                        String mtitle = mTitleTv.getText().toString();
                        String url = mtitle;
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        i.addCategory(Intent.CATEGORY_BROWSABLE);
                        i.setData(Uri.parse(url));
                        RowTaps.open(getActivity(), i);




                    }

                    @Override
                    public void onIteamClickBut(View view, int posetion) {
                        // Same route again, using the row's web view.
                        TextView  mTitleTv = view.findViewById(R.id.web);
                        String mtitle = mTitleTv.getText().toString();
                        String url = mtitle;
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        i.addCategory(Intent.CATEGORY_BROWSABLE);
                        i.setData(Uri.parse(url));
                        RowTaps.open(getActivity(), i);
                    }

                    @Override
                    public void onCallClick(View view,int posetion) {
                        TextView  mTitleT = view.findViewById(R.id.callno);
                        // Trimming and the tel: prefix turn " 555 0100 " into "tel:555 0100";
                        // ACTION_CALL places the call directly, and RowTaps.call is given the
                        // fragment itself.
                        String mtitlet = mTitleT.getText().toString().trim();
                        String number = "tel:" + mtitlet;
                        Intent callintent = new Intent(Intent.ACTION_CALL, Uri.parse(number));
                        RowTaps.call(SAutotabFragment1.this, callintent);

                    }
                });




                return viewHolder;

            }
        };
        // Cleans up the adapter from an earlier start or search, then stores the new one in
        // listAdapter for firebaseSearch to borrow.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        listAdapter = firebaseRecyclerAdapter;
        rec.setAdapter(firebaseRecyclerAdapter);


    }





    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the adapter attached now is still listening, since every earlier one was cleaned up
        // when it was replaced.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
