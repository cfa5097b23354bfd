/*
 * Wraps a VideoView and a placeholder ImageView, both found among its inflated children, and plays
 * a looping video with the placeholder kept up until frames appear. showVideo sets the placeholder
 * image, shows the video and registers this view as the prepared listener. onPrepared then turns
 * on looping, attaches the info listener and starts playback. The info listener hides the
 * placeholder. The child fields are set only in onFinishInflate, so showVideo and setVideoPath
 * rely on inflation having finished.
 */
package com.jaltatia.hellotp.features.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources4.ViewIds;

public class TPVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener {
    private int defaultImageResId;
    private VideoView videoView;
    private ImageView defaultImage;

    /**
     * Returning true marks the event as handled; any other info code returns false.
     */
    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            switch (what) {
                // Hide the placeholder image once video frames are shown
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    defaultImage.setVisibility(View.GONE);
                    return true;
            }
            return false;
        }
    };


    public TPVideoView(@NonNull Context context) {
        super(context);
    }

    public void showVideo() {
        // An id of zero or below is skipped, leaving the image the layout already set.
        if (defaultImage != null && defaultImageResId > 0) {
            defaultImage.setImageResource(defaultImageResId);
        }
        videoView.setVisibility(View.VISIBLE);
        // Playback starts only in onPrepared, so without this registration the video is prepared
        // but never started here.
        videoView.setOnPreparedListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        // Skip attach handling in the layout editor
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        videoView = (VideoView) findViewById(ViewIds.video_view);
        defaultImage = (ImageView) findViewById(ViewIds.iv_default_image);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Looping keeps frames on screen, so the placeholder is never needed again.
        mp.setLooping(true);
        mp.setOnInfoListener(infoListener);
        mp.start();
    }

    public void setDefaultImageResId(int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
    }

    public void setVideoPath(String videoPath) {
        videoView.setVideoPath(videoPath);
        // This keeps the video surface behind the window, so sibling views, including the
        // placeholder, are drawn over it.
        videoView.setZOrderOnTop(false);
    }

    /**
     * This is the constructor used when inflating from XML, which is what leads to onFinishInflate
     * finding the children.
     */
    public TPVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TPVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
