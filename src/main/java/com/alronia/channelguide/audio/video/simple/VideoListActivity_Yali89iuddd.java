/*
 * Lists the videos of one category and plays the one tapped. onCreate reads the "category" extra,
 * sets up ads and queries the children of "subcategory" whose "category" field equals that value.
 * Each snapshot refills items and the static rows (title and url per row) in step and notifies the
 * adapter, which is bound to items once at the end of onCreate. A tap saves its position; if the
 * interstitial is loaded it is shown and the player starts when the ad closes, otherwise the
 * player starts at once. Both paths pass that row's url as "url_video", and onDestroy detaches the
 * query listener.
 */
package com.alronia.channelguide.audio.video.simple;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.alronia.channelguide.audio.video.R;
import com.alronia.channelguide.audio.video.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoListActivity_Yali89iuddd extends Activity implements
        AdapterView.OnItemClickListener {
    ListView listView;
    DatabaseReference myRef;
    Query queryRef;
    ValueEventListener valueEventListener;
    List<Item> items;
    FirebaseDatabase database;
    public static String table = "Video";
    public static String name = "Title";
    public static String url = "URL";
    /**
     * Static and shared by every instance; onCreate clears it. Entry i holds "title" and "url"
     * for list row i.
     */
    public static ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
    private Dialog progressDialog;
    String type = "";
    String image = "";
    int Artist_Id = 0;
    private InterstitialAd interstitial;
    private static final String LOG_TAG = "Interstitial";
    /**
     * Links onItemClick to onAdClosed: it is set on a tap and read when the ad is dismissed.
     */
    private int itemPosition;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_listview5);
        Bundle extras = getIntent().getExtras();
        // If the key is absent, getInt yields 0, and the query below then looks for category 0.
        int category=extras.getInt("category");


        Util util = new Util();
        String name =util.get(getApplicationContext());
        final AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mAdView.loadAd(adRequest);
        interstitial = new InterstitialAd(this);

        // Exactly one of these two complementary checks sets the ad unit id, and it must be set
        // before loadAd.
        if (name.contentEquals("")) {
            interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            Log.e("pop", "pop");
        }
        if (!name.contentEquals("")) {
            interstitial.setAdUnitId(name);
            Log.e("pop", "pop");
        }
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent in = new Intent(getApplicationContext(),
                        VideoPlayer_Ajowmiery887uy6t.class);

                // rows is read when the ad closes, not when the row is tapped, so it reflects
                // whatever the latest snapshot left in it.
                in.putExtra("url_video", rows.get(itemPosition).get("url"));

                startActivity(in);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });




        // The empty label is hidden while the list loads.
        TextView lblEmpty = findViewById(R.id.empty);
        lblEmpty.setVisibility(View.INVISIBLE);
        progressDialog = ProgressDialog.show(VideoListActivity_Yali89iuddd.this, "",
                "Loading List", true);
        database = FirebaseDatabase.getInstance();
        myRef = database.getReference("subcategory");
        // orderByChild with equalTo keeps only the children whose "category" equals the number, so
        // category 2 returns just the rows tagged 2.
        queryRef = myRef.orderByChild("category").equalTo(category);
        items = new ArrayList<>();
        rows.clear();
        // Database callbacks run on the main thread after onCreate returns, so listView and its
        // adapter, set further down, already exist when onDataChange casts the adapter.
        valueEventListener = queryRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                items.clear();
                rows.clear();
                for (DataSnapshot child : dataSnapshot.getChildren()) {

                    Log.d("123", "Value is: " + child.toString());

                    Item value = child.getValue(Item.class);
                    Log.d("error", "Value is: " + value);
                    // The adapter below is given this same list object. rows is appended in
                    // step with it, so index i refers to the same entry in both.
                    items.add(value);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("title", value.getName());
                    map.put("url",  value.getUrl());


                    rows.add(map);
                }
                progressDialog.dismiss();
                // The adapter was set in onCreate, before the rows arrived: tell it.
                ((VideoAdapter) listView.getAdapter()).notifyDataSetChanged();

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("error", "Failed to read value.", error.toException());
                progressDialog.dismiss();
            }
        });

        // The adapter wraps the same items list that onDataChange refills, so no new adapter is
        // needed per snapshot.
        listView = findViewById(R.id.list);
        VideoAdapter adapter;

        adapter = new VideoAdapter(getApplicationContext(),
                R.layout.row_simple, items);


        listView.setAdapter(adapter);
        listView.setOnItemClickListener(VideoListActivity_Yali89iuddd.this);

    }

    @Override
    protected void onDestroy() {
        // The database holds a listener, and this activity with it, until it is removed.
        queryRef.removeEventListener(valueEventListener);
        super.onDestroy();
    }

    /**
     * Shows the interstitial only once it has loaded, and otherwise does nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        itemPosition = position;
        // A loaded ad takes the detour through onAdClosed, and the player is launched from there.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }

        else {
            // With no ad ready, the player starts straight away with the same url extra as the ad
            // path.
            Intent in = new Intent(getApplicationContext(),
                    VideoPlayer_Ajowmiery887uy6t.class);

            in.putExtra("url_video", rows.get(itemPosition).get("url"));

            startActivity(in);
        }

    }
}
