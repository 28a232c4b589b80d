/*
 * Lists the "train" node of the Firebase Realtime Database with a name-prefix search, plus a
 * button that opens a fixed train search page. onCreateView sets up the views, the button and
 * dataa. onStart attaches a live whole-node adapter and stores it in listAdapter. Each search
 * keystroke puts a new prefix-query adapter on rec whose rows come from listAdapter, so onStart
 * must precede any search. Adapters are cleaned up as they leave rec and when the view is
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class TThtabFragment3 extends Fragment {
    /**
     * Carries the whole-list adapter or the latest search adapter, one at a time.
     */
    RecyclerView rec;
    /**
     * Adapter from the last onStart; search adapters make their rows through it.
     */
    FirebaseRecyclerAdapter<Model,ViewHolder> listAdapter;
    /**
     * Placeholder that whole-list binds hide; an empty node leaves it showing.
     */
    RelativeLayout li;
    FirebaseDatabase mfir;
    /**
     * The "train" node that the full list and each search query are built from.
     */
    DatabaseReference dataa;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =inflater.inflate(R.layout.thfragment_tab_fragment3, container, false);

        rec = view.findViewById(R.id.recyclerview);

        // The rows animate in on the list's first layout.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        rec.setLayoutAnimation(controller);
        // The RecyclerView's own size doesn't depend on its content, so it can skip re-measuring
        // on updates.
        rec.setHasFixedSize(true);
        li=view.findViewById(R.id.lol);


        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        mfir=FirebaseDatabase.getInstance();
        SearchView serchview= view.findViewById(R.id.search);

        dataa=mfir.getReference("train");

        serchview.setFocusable(false);

        Button trainButton=view.findViewById(R.id.traiclic);
        // Opens a fixed train search page in a browsable app, calling startActivity directly
        // instead of RowTaps.
        trainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent();
                in.setAction(Intent.ACTION_VIEW);
                in.addCategory(Intent.CATEGORY_BROWSABLE);
                in.setData(Uri.parse("https://www.irctc.co.in/nget/train-search"));
                startActivity(in);
            }
        });

        // Shown expanded rather than as an icon, so the box is always visible.
        serchview.setIconifiedByDefault(false);

        // The text field inside SearchView has no getter, so its framework resource name is used
        // to find it and set 15 sp text.
        int searchSrcTextId = serchview.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView searchEditText = serchview.findViewById(searchSrcTextId);
        searchEditText.setTextSize(15);


        // Both callbacks run one search and return false so SearchView keeps its default handling.
        // Emptying the box passes "", making a new search adapter, not restoring the full list.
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
     * Installs a new adapter over a "name" prefix query in place of rec's current one. Case
     * matters: "Ra" finds "Rajdhani" but not "rajdhani".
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
                // Same fields as the full list; search rows don't touch li.
                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }
            // Rows come from the whole list's adapter, so they answer taps the same way.
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return listAdapter.onCreateViewHolder(parent, viewType);
            }
        };

        // The old adapter stops listening before rec drops it; the first search removes the
        // onStart adapter this way.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        rec.setAdapter(adapter);
    }
    @Override

    public void onStart() {
        super.onStart();

        // Recreated at every start, so coming back shows the whole node even if search text is
        // still there.
        FirebaseRecyclerAdapter<Model,ViewHolder> firebaseRecyclerAdapter=new FirebaseRecyclerAdapter<Model, ViewHolder>(Model.class,R.layout.row,ViewHolder.class,dataa) {
            @Override
            protected void populateViewHolder(ViewHolder viewHolder, Model model, int position) {
                // Runs for each bound row, hiding the placeholder as soon as one exists.
                li.setVisibility(View.GONE);

                viewHolder.setdetails(getActivity(),model.getDis(),model.getImage(),model.getName(),model.getYt(),model.getLoc(),model.getCal(),model.getWeb());
            }
           @Override
           public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
               // The base class inflates the row; the tap listener is set here once per holder
               // rather than per bind.
               ViewHolder viewHolder= super.onCreateViewHolder(parent, viewType);

               viewHolder.setOnClickListner(new ViewHolder.Clicklistner() {
                   @Override
                   public void onIteamClick(View view, int postion) {
                       // The loc text has to parse as a full URI. Without a browsable handler,
                       // RowTaps says so.
                       TextView Mdata=view.findViewById(R.id.loc);
                       // Taken from the view given to the listener, not from the Model, so it
                       // matches what the row shows.
                       String dat=Mdata.getText().toString();
                       Intent in=  new Intent();
                       in.setAction(Intent.ACTION_VIEW);
                       in.addCategory(Intent.CATEGORY_BROWSABLE);
                       in.setData(Uri.parse(dat));
                       RowTaps.open(getActivity(), in);
                   }

                   @Override
                   public void onIteamClickBut(View view, int postion) {
                       // Like the loc tap, but opens the web field's text.
                       TextView Mdata=view.findViewById(R.id.web);
                       String dat=Mdata.getText().toString();
                       Intent in=  new Intent();
                       in.setAction(Intent.ACTION_VIEW);
                       in.addCategory(Intent.CATEGORY_BROWSABLE);
                       in.setData(Uri.parse(dat));
                       RowTaps.open(getActivity(), in);                  }

                   @Override
                   public void onLinkClick(View view, int postion) {
                       // Like the loc tap, but opens the dis field's text.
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
                       // Only outer spaces are removed: " 12 34 " becomes "tel:12 34".
                       String dat=Mdata.getText().toString().trim();
                       String s= "tel:" + dat;
                       // ACTION_CALL dials straight away rather than opening the dialer;
                       // RowTaps.call gets this fragment, not the activity.
                       Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(s));
                       RowTaps.call(TThtabFragment3.this, intent);                     }


               });
               return viewHolder;
           }
        };

        // An adapter from an earlier start or a search is cleaned up before this one goes on.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
        // Kept before any search is possible, so firebaseSearch can create rows through it.
        listAdapter = firebaseRecyclerAdapter;
        rec.setAdapter(firebaseRecyclerAdapter);

    }

    /** Each list adapter listens to the database until it is cleaned up. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rec still holds the old view's adapter, list or search, and it stops listening here.
        if (rec.getAdapter() != null) ((FirebaseRecyclerAdapter) rec.getAdapter()).cleanup();
    }
}
