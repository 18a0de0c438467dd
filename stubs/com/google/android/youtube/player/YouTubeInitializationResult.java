// Stand-in for the YouTube player's YouTubeInitializationResult: never reported, as the stand-in player always starts.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public class YouTubeInitializationResult {
    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}
