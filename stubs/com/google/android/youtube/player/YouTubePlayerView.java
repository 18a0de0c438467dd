// Stand-in for the YouTube player's YouTubePlayerView: no YouTube app here, so the view is its own player and shows the cued video id.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer, YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // Success comes on a later main-thread turn, as with the real player.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, YouTubePlayerView.this, false);
            }
        });
    }

    @Override
    public void cueVideo(String videoId) {
        setText("Video: " + videoId);
    }
}
