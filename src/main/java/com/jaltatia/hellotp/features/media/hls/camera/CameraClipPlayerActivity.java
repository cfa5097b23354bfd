/*
 * Plays one camera clip's stream and lets the user step to neighbouring clips through a presenter.
 * The clip travels as JSON in the intent extra "EXTRA_CLIP_DATA". onCreate reads it, and on a
 * fresh start disables both nav buttons and hands the clip to the presenter. The presenter answers
 * through showClip and setNavEnabled. showClip writes each new clip back into the intent, so a
 * recreated activity reloads the clip being shown. onStart replays the stored URL, while onStop
 * pauses and onDestroy releases only when the activity is not changing configuration.
 */
package com.jaltatia.hellotp.features.media.hls.camera;

import app.core.AppController;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.cloud.query.QueryFilterHolder;
import com.jaltatia.hellotp.features.media.hls.HlsPlayerView;
import com.jaltatia.hellotp.features.media.hls.NavDirection;
import com.jaltatia.hellotp.features.media.hls.camera.CameraClipPlayerContract.ClipPlayerPresenter;
import com.jaltatia.hellotp.features.media.hls.camera.CameraClipPlayerContract.ClipPlayerView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.hellotp.util.JsonExtras;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import com.midetec.iot.IOTResponse;

import java.text.Format;
import java.util.Calendar;

/**
 * Activity that plays a single camera video clip, with buttons to step to the previous or next clip.
 */
public class CameraClipPlayerActivity extends AbstractMvpActivity
        implements View.OnClickListener, ClipPlayerView {

    /**
     * Hosts the title, timestamp and both nav buttons; onCreate looks them up inside this view,
     * not the activity root.
     */
    private HlsPlayerView playerView;
    /**
     * The clip on screen; the presenter uses it as the reference point for the previous and next
     * requests.
     */
    private CameraClipData clipData;
    /**
     * Kept so onStart can restart the same stream each time the activity becomes visible.
     */
    private String streamUrl;
    private TextView titleView;
    private TextView timestampView;
    private View prevButton;
    private View nextButton;

    /**
     * Format the raw time stamp to display in string.
     */
    private String formatTimestamp(final Long timestamp) {
        // An empty result makes showTimestamp leave the timestamp view unchanged.
        if (getResources() == null) {
            return "";
        }

        final Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(timestamp);

        // Date and time use the device's locale formats, and the two parts are joined with two
        // spaces.
        final Format dateFormatter = DateFormat.getDateFormat(this);
        final String date = dateFormatter.format(cl.getTime());

        final Format timeFormatter = DateFormat.getTimeFormat(this);
        final String time = timeFormatter.format(cl.getTime());

        return date + "  " + time;
    }

    /**
     * Uses the same extra key that readClipFromIntent reads back.
     */
    public static void start(final Activity activity, final CameraClipData clipData) {
        final Intent intent = new Intent(activity, CameraClipPlayerActivity.class);
        JsonExtras.putJsonExtra(intent, "EXTRA_CLIP_DATA", clipData);
        activity.startActivity(intent);
    }

    @Override
    public void onIotResponse(final IOTResponse iotResponse) {

    }

    @Override
    public void showClip(final CameraClipData clipData) {
        // Replacing the extra means a rotation reloads this clip, not the launch clip, because
        // onCreate does not ask the presenter again when state is restored.
        if (getIntent() != null) {
            JsonExtras.putJsonExtra(getIntent(), "EXTRA_CLIP_DATA", clipData);
        }
        // A null clip keeps the current stream, fields and labels as they are.
        if (clipData != null) {
            this.clipData = clipData;
            streamUrl = clipData.getStream().getStreamUrl();
            playerView.playMedia(streamUrl);

            showTimestamp(clipData);
            showTitle(clipData);
        }
    }

    @Override
    public void setNavEnabled(final NavDirection navDirection, final boolean reachedEnd) {
        // reachedEnd true disables that direction's button; any other direction value is ignored.
        if (navDirection == NavDirection.PREV) {
            if (prevButton != null) {
                prevButton.setEnabled(!reachedEnd);
            }
        } else if (navDirection == NavDirection.NEXT) {
            if (nextButton != null) {
                nextButton.setEnabled(!reachedEnd);
            }
        }
    }

    private void showTimestamp(final CameraClipData clipData) {
        if (clipData != null
                && clipData.getTimestamp() != null
                && timestampView != null) {

            final String timestamp = formatTimestamp(clipData.getTimestamp());
            if (!TextUtils.isEmpty(timestamp)) {
                timestampView.setText(timestamp);
            }
        }
    }

    private void showTitle(final CameraClipData clipData) {
        if (clipData != null
                && !TextUtils.isEmpty(clipData.getTitle())
                && titleView != null) {

            titleView.setText(clipData.getTitle());
            // The title is hidden in landscape, matching the immersive mode that onCreate sets for
            // that orientation.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void readClipFromIntent() {
        if (getIntent() != null) {
            clipData = (CameraClipData) JsonExtras.getJsonExtra(getIntent(), "EXTRA_CLIP_DATA", CameraClipData.class);
            if (clipData != null) {
                // Assumes every decoded clip has a stream.
                streamUrl = clipData.getStream().getStreamUrl();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id fall through and do nothing.
        switch (view.getId()) {
            case R.id.button_next:
                requestNext();
                break;
            case R.id.button_prev:
                requestPrevious();
                break;
        }
    }

    /**
     * The presenter picks the neighbouring clip and delivers it back through showClip.
     */
    private void requestPrevious() {
        ((ClipPlayerPresenter) getPresenter()).requestClip(clipData, NavDirection.PREV);
    }

    private void requestNext() {
        ((ClipPlayerPresenter) getPresenter()).requestClip(clipData, NavDirection.NEXT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onStart, which plays streamUrl; if the intent has no clip, streamUrl
        // stays null.
        readClipFromIntent();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenUtils.setImmersiveMode(getWindow().getDecorView());
        } else {
            ScreenUtils.clearImmersiveMode(getWindow().getDecorView());
        }

        setContentView(R.layout.activity_hls_player);
        setupToolbar();
        playerView = (HlsPlayerView) findViewById(R.id.hls_player_view);
        titleView = (TextView) playerView.findViewById(R.id.text_title);
        timestampView = (TextView) playerView.findViewById(R.id.text_timestamp);
        prevButton = playerView.findViewById(R.id.button_prev);
        prevButton.setOnClickListener(this);
        nextButton = playerView.findViewById(R.id.button_next);
        nextButton.setOnClickListener(this);

        // Runs only on first creation. The buttons stay disabled until the presenter reports
        // through setNavEnabled.
        if (savedInstanceState == null) {
            nextButton.setEnabled(false);
            prevButton.setEnabled(false);
            ((ClipPlayerPresenter) getPresenter()).showClip(clipData);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // During a configuration change playback is not released, so the stream is only torn down
        // when the activity really ends.
        if (!isChangingConfigurations()) {
            playerView.releasePlayback();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        showTitle(clipData);
        showTimestamp(clipData);
        // Runs on every start, including after recreation, so the restored clip resumes without
        // help from the presenter.
        playerView.playMedia(streamUrl);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isChangingConfigurations()) {
            playerView.pausePlayback();
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The presenter gets the device manager, app config and the shared query filter holder from
     * the dependency container.
     */
    public ClipPlayerPresenter buildPresenter() {
        return new ClipPlayerPresenterImpl(AppController.getInstance().getDeviceManager(),
                AppConfig.getOrCreateInstance(this),
                AppController.getInstance().getDependencyContainer().get(QueryFilterHolder.class));
    }
}
