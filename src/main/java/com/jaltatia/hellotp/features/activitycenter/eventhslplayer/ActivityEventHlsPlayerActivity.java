/*
 * Full-screen player for the HLS stream of one activity event. onCreate reads the event ID from
 * the intent, hides the system UI, and asks the presenter, built from the activity repository and
 * AppConfig, to fetch the streaming URL. playStream passes a URL to the player view, and showError
 * shows a toast. Playback stops on both pause and stop, and the system UI is hidden again whenever
 * the window regains focus.
 */
package com.jaltatia.hellotp.features.activitycenter.eventhslplayer;

import android.os.Bundle;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.features.activitycenter.ActivityCenterComponent;
import com.jaltatia.hellotp.features.activitycenter.eventhslplayer.ActivityEventHlsPlayerContract.ActivityEventHlsPlayerPresenter;
import com.jaltatia.hellotp.features.activitycenter.eventhslplayer.ActivityEventHlsPlayerContract.ActivityEventHlsPlayerView;
import com.jaltatia.hellotp.features.media.hls.HlsPlayerView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;

/**
 * Plays the HLS stream of an activity event, identified by the "EXTRA_EVENT_ID" intent extra.
 */
public class ActivityEventHlsPlayerActivity extends AbstractMvpActivity
    implements ActivityEventHlsPlayerView {

    private HlsPlayerView hlsPlayerView;

    /**
     * This is null when the intent lacks the extra, and it is passed on unchanged to
     * fetchStreamingUrl.
     */
    private String eventId;

    @Override
    public MvpPresenter createPresenter() {
        AppConfig appConfig = AppConfig.getInstance();
        ActivityCenterComponent notificationDependencyInjector = application.getActivityCenterComponent();
        return new ActivityEventHlsPlayerPresenterImpl(notificationDependencyInjector.getActivityRepository(), appConfig);
    }

    @Override
    public void playStream(String streamingUrl) {
        hlsPlayerView.play(streamingUrl);
    }

    @Override
    public void showError(String errorMsg) {
        // The toast uses the application context and is shown only while isActive is set.
        if (isActive) {
            Toast.makeText(application, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before the presenter request below, because that request needs
        // eventId.
        readIntentExtras();
        ScreenUtils.hideSystemUi(getWindow().getDecorView());
        setContentView(R.layout.activity_hls_player);

        hlsPlayerView = (HlsPlayerView) findViewById(R.id.hls_player_view);

        if (X() != null) {
            ((ActivityEventHlsPlayerPresenter) X()).fetchStreamingUrl(eventId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is stopped in onPause as well as onStop, so playback halts as soon as the
        // activity leaves the foreground.
        hlsPlayerView.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hlsPlayerView.stop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system bars can reappear while focus is elsewhere, for example under a dialog, so
        // they are hidden again when focus returns.
        if (hasFocus) {
            ScreenUtils.hideSystemUi(getWindow().getDecorView());
        }
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            eventId = getIntent().getStringExtra("EXTRA_EVENT_ID");
        }
    }

    @Override
    public BasePresenter createBasePresenter() {
        // Each call builds a new presenter through createPresenter and casts it to BasePresenter.
        return (BasePresenter) createPresenter();
    }
}
