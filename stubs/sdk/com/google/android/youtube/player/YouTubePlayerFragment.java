// Stand-in for the YouTube Android Player API's
// com.google.android.youtube.player.YouTubePlayerFragment (a framework android.app.Fragment).
// The YouTube service is not available here: initialize reports SERVICE_MISSING to the listener
// and the fragment shows no player.
package com.google.android.youtube.player;

import android.app.Fragment;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    public static YouTubePlayerFragment newInstance() {
        return new YouTubePlayerFragment();
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
