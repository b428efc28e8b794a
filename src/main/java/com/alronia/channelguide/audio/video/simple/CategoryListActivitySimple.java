/*
 * Shows the categories read live from the database node "category_simple" and opens the video list
 * for the one tapped. onCreate loads a banner and an interstitial ad, shows a progress dialog and
 * attaches a value listener to that node. Each snapshot rebuilds both items, the adapter's data,
 * and the static rows list of category numbers in the same order, then dismisses the dialog and
 * sets a fresh adapter. onItemClick looks up rows by position and passes that category on as an
 * extra, and onDestroy detaches the listener.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.alronia.channelguide.audio.video.R;
import com.alronia.channelguide.audio.video.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryListActivitySimple extends Activity implements
        AdapterView.OnItemClickListener {
    ListView listView;
    DatabaseReference myRef;
    ValueEventListener valueEventListener;
    List<Item> items;
    FirebaseDatabase database;
    public static String table = "Video";
    public static String name = "Title";
    public static String url = "URL";
    /**
     * Static, so every instance shares it; entry i maps "category" to the category number of list
     * row i, and it is cleared in onCreate and again on every snapshot.
     */
    public static ArrayList<HashMap<String, Integer>> rows = new ArrayList<HashMap<String, Integer>>();
    private Dialog progressDialog;
    String type = "";
    String image = "";
    int Artist_Id = 0;
    private InterstitialAd interstitial;
    private static final String LOG_TAG = "Interstitial";

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_listview);
        getIntent().getExtras();
        Util util = new Util();
        // The returned string serves as the interstitial ad unit id; when it is empty, a fixed id
        // is used instead.
        String name =util.get(getApplicationContext());
        final AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mAdView.loadAd(adRequest);
        interstitial = new InterstitialAd(this);

        // The two checks are complementary, so exactly one of them sets the ad unit id, and this
        // must happen before loadAd is called.
        if (name.contentEquals("")) {
            interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            Log.e("pop", "pop");
        }
        if (!name.contentEquals("")) {
            interstitial.setAdUnitId(name);
            Log.e("pop", "pop");
        }
        interstitial.loadAd(adRequest);
        // The callbacks do nothing here, so a loaded or failed interstitial changes nothing on
        // this screen.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {

                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });
        final ProgressDialog progressDialog =ProgressDialog.show(CategoryListActivitySimple.this, "Loading...", "Please wait loading...");
        // The listener covers the whole node, and each child is mapped onto Item.
        myRef = FirebaseDatabase.getInstance().getReference().child("category_simple");

        items = new ArrayList<>();
        rows.clear();
        items.clear();
        // addValueEventListener returns the listener it was given; it is kept so onDestroy can
        // remove it.
        valueEventListener = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                items.clear();
                rows.clear();
                for (DataSnapshot child : dataSnapshot.getChildren()) {

                    Log.e("123", "Value is: " + child.toString());

                    Item value = child.getValue(Item.class);
                    Log.e("error", "Value is: " + value);
                    items.add(value);
                    HashMap<String, Integer> map = new HashMap<String, Integer>();
                    map.put("category", value.getCategory());


                    rows.add(map);
                }
                // The dialog closes, and the list is built, only after a snapshot arrives.
                progressDialog.dismiss();
                // A new adapter is built on every snapshot. For example, 3 children give items and
                // rows of size 3, and a tap on row 2 reads rows.get(2).
                listView = findViewById(R.id.list);
                CategoryAdapter adapter;

                adapter = new CategoryAdapter(getApplicationContext(),
                        R.layout.row_simple, items);


                listView.setAdapter(adapter);
                listView.setOnItemClickListener(CategoryListActivitySimple.this);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("error", "Failed to read value.", error.toException());
                progressDialog.dismiss();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // The database holds a listener, and this activity with it, until it is removed.
        myRef.removeEventListener(valueEventListener);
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
        // The category goes out as an Integer extra; the video list reads it with getInt and
        // filters its query on it.
        Intent in = new Intent(getApplicationContext(),
                VideoListActivity_Yali89iuddd.class);
        // rows is appended in the same order as items, the adapter's data, so position
        // picks this row's category.
        in.putExtra("category", rows.get(position).get("category"));

        startActivity(in);
    }
}
