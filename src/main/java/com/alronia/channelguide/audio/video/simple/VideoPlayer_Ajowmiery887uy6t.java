/*
 * Plays the video whose path or URL arrives in the "url_video" extra, with standard media
 * controls, and starts it as soon as the player is prepared. It also loads an interstitial ad,
 * picking the ad unit id the same way as the list screens.
 */
package com.alronia.channelguide.audio.video.simple;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alronia.channelguide.audio.video.R;
import com.alronia.channelguide.audio.video.Util;

public class VideoPlayer_Ajowmiery887uy6t extends Activity {
    private VideoView mVideoView;
    /**
     * onCreate overwrites this with the extra; getString returns null if the key is missing.
     */
    private String url_video="";
    private InterstitialAd interstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplayer6);

        mVideoView = findViewById(R.id.surface_view);
        Bundle extras = getIntent().getExtras();
        // Both launch paths in VideoListActivity_Yali89iuddd fill this from the "url" entry of
        // rows.
        url_video = extras.getString("url_video");
        Util util = new Util();
        String name =util.get(getApplicationContext());
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        interstitial = new InterstitialAd(this);

        // A non-empty value from util.get becomes the ad unit id, and otherwise the fixed id is
        // used.
        if (name.contentEquals("")) {
            interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }
        if (!name.contentEquals("")) {
            interstitial.setAdUnitId(name);
        }
        interstitial.loadAd(adRequest);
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
        // setVideoPath accepts a local path or a network URL, and preparing it runs
        // asynchronously.
        mVideoView.setVideoPath(url_video);
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.requestFocus();
        // Playback begins from onPrepared, once the media is ready, rather than straight after
        // setting the path.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mVideoView.start();
            }
        });
    }
}
