// Stand-in for the YouTube Android Player API's com.google.android.youtube.player.YouTubePlayer,
// which no public registry serves. A player plays the video it is given.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    /**
     * What a player is initialized through, e.g. a YouTubePlayerFragment.
     */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
