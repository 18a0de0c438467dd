/*
 * Plays one YouTube video, chosen by the launching intent, in a YouTube player view. onCreate
 * starts player initialization and reads the video id from the "emp_vid" extra; the success
 * callback cues that id. The failure callback shows either a recoverable-error dialog or a toast,
 * and the dialog's result returns through onActivityResult, which starts initialization again.
 */
package com.pritatra.mygosmart;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class VideoOpen extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{

    /**
     * Request code linking the error dialog to onActivityResult; results with any other code are
     * ignored there.
     */
    private static final int REQUEST_NUMBER = 999;
    private YouTubePlayerView yPlayer;
    private String id;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoopen);

        yPlayer = (YouTubePlayerView) findViewById(R.id.yplayer);

        yPlayer.initialize("YOUR_YOUTUBE_API_KEY", this);

        id = getIntent().getStringExtra("emp_vid");
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        // A restored player keeps its earlier state, so the video is cued only on a fresh start;
        // cueVideo loads it without starting playback.
        if(!wasRestored) {

            player.cueVideo(id);
        }
    }
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, REQUEST_NUMBER).show();
        }
        else {
            String errorMsg = String.format("There was an error initializing the YouTubePlayer (%1$s)", result.toString());
            Toast.makeText(this,errorMsg,Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_NUMBER) {
            // Retry after the user resolved the initialization error
            yPlayer.initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }
}
