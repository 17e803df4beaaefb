/*
 * Plays one YouTube video full screen. onCreate reads the video id from the VIDEO_ID intent extra
 * and initializes the YouTubePlayerView with an API key from string resources, with this activity
 * as the listener. On success the video is loaded unless the player was restored. On a recoverable
 * failure an error dialog with request code 1 is shown, and onActivityResult initializes the
 * player again when that code comes back.
 */
package com.telvolio.driver.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.blackstar.driver.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class MyPlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private String videoId = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title feature must be requested before setContentView, which comes two lines later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_myplayer);
        // getStringExtra returns null when the extra is absent, and that null then replaces the
        // empty default.
        videoId = getIntent().getStringExtra("VIDEO_ID");


        // Initializing Youtube Player View
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_view);

        youTubePlayerView.initialize(getResources().getString(R.string.google_api_client_key), this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, 1).show();
        } else {
            Toast.makeText(this, result.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When wasRestored is true, nothing is loaded, so a restored player keeps its current
        // video.
        if(!wasRestored)
        {
            player.loadVideo(videoId);
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {

            // Retry initialization if user performed a recovery action
            getPlayerView().initialize(getResources().getString(R.string.google_api_client_key), this);
        }
    }

    /**
     * YouTubePlayerView implements YouTubePlayer.Provider, so the same view is returned under that
     * type for re-initialization.
     */
    private YouTubePlayer.Provider getPlayerView() {
        return findViewById(R.id.youtube_view);
    }

}
