// Stand-in for the YouTube Android Player API's
// com.google.android.youtube.player.YouTubeInitializationResult: why a player could not start.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
