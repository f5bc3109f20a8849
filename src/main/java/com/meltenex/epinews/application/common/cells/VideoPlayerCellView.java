/*
 * Cell that wraps a VideoView with a standard MediaController. loadVideo sets the source and
 * attaches the controller anchored to the video, after which play and pauseVideo drive playback.
 * Call loadVideo before play.
 */
package com.meltenex.epinews.application.common.cells;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.meltenex.epinews.R;

public class VideoPlayerCellView extends FrameLayout {

    /*
    Static
     */

    private static final int LAYOUT_ID = R.layout.cell_video_player;

    /*
    Injections
     */

    private VideoView videoView;
    private MediaController mediaController;

    /*
    Constructors
     */

    public VideoPlayerCellView(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayerCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPlayerCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /*
    Methods
     */

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        // One controller per cell, reused for every video loaded into it.
        mediaController = new MediaController(getContext());
        videoView = findViewById(R.id.video_player);
    }

    public void loadVideo(Uri videoUri){
        // Setting a new URI replaces whatever the view was playing.
        videoView.setVideoURI(videoUri);
        videoView.setMediaController(mediaController);
        // The anchor positions the controller's overlay over the video view.
        mediaController.setAnchorView(videoView);
    }

    public void play() {
        videoView.start();
    }

    public void pauseVideo() {
        videoView.pause();
    }

}
