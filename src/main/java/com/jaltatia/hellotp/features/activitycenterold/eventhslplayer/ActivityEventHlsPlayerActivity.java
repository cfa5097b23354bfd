/*
 * Opens the player screen for one activity event: the event id arrives in the launching intent,
 * the system UI is hidden, and the presenter is asked to load that event. The presenter then calls
 * back one of the three view methods: open the media player, open camera detail, or show an error
 * and return home. Each of these paths finishes this activity. The two forward paths start their
 * target with NEW_TASK and CLEAR_TASK, so this screen does not stay behind it.
 */
package com.jaltatia.hellotp.features.activitycenterold.eventhslplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.a_2;
import com.jaltatia.hellotp.data.AppDatabase;
import com.jaltatia.hellotp.features.activitycenterold.eventhslplayer.EventHlsPlayerContract.EventHlsPlayerPresenter;
import com.jaltatia.hellotp.features.activitycenterold.eventhslplayer.EventHlsPlayerContract.EventHlsPlayerView;
import com.jaltatia.hellotp.features.activityevent.ActivityEventManager;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.CameraMediaData;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.MediaPlayerActivity;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.pushnotification.helper.PushMessageUtils;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.util.ScreenUtils;
import app.config.AppConfig;
import com.midetec.iot.devices.DeviceContext;

public class ActivityEventHlsPlayerActivity extends AbstractMvpActivity implements EventHlsPlayerView {

    /**
     * Key shared by newIntent, which writes the extra, and readEventIdFromIntent, which reads it
     * back; both must use this same constant.
     */
    private static final String EXTRA_EVENT_ID = "EXTRA_EVENT_ID";

    /**
     * Stays null when there is no intent or no extra, and loadEvent then receives null.
     */
    private String eventId;

    public static Intent newIntent(Context context, String eventId) {
        Intent intent = new Intent(context, ActivityEventHlsPlayerActivity.class);
        intent.putExtra(EXTRA_EVENT_ID, eventId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadEvent below, otherwise the presenter would be handed a null id.
        readEventIdFromIntent();
        ScreenUtils.hideSystemUi(getWindow().getDecorView());
        if (ac() != null) {
            ((EventHlsPlayerPresenter) ac()).loadEvent(eventId);
        }
    }

    /**
     * Both presenter factory hooks delegate to createEventPresenter, so each call builds a new
     * presenter rather than returning a shared one.
     */
    @Override
    public a_2 d() {
        return createEventPresenter();
    }

    @Override
    public MvpPresenter createPresenterView() {
        return createEventPresenter();
    }

    public EventHlsPlayerPresenter createEventPresenter() {
        // The event repository, app config and database all come from application-wide objects,
        // not from this activity.
        AppConfig appConfig = AppConfig.getInstance();
        ActivityEventManager activityEventManager = app.getActivityEventManager();
        AppDatabase database = app.getDatabaseManager().getDatabase();
        return new EventHlsPlayerPresenterImpl(
                activityEventManager.getEventRepository(),
                appConfig,
                database
        );
    }

    private void readEventIdFromIntent() {
        if (getIntent() != null) {
            eventId = getIntent().getStringExtra(EXTRA_EVENT_ID);
        }
    }

    @Override
    public void openMediaPlayer(CameraMediaData data) {
        Intent i = MediaPlayerActivity.newIntent(this, data, null, true);
        // CLEAR_TASK together with NEW_TASK discards the current task stack, so the player becomes
        // the task root and back does not return here; finish() also closes this screen.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    @Override
    public void openCameraDetail(DeviceContext deviceContext) {
        // Same task-clearing flags as openMediaPlayer; the three true flags are passed through
        // unchanged.
        Intent i = CameraDetailActivity.newIntent(this, deviceContext, true, true, true);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    @Override
    public void showErrorAndExit(String error) {
        // The toast depends on showToast, but the home screen is opened and the activity finishes
        // either way.
        if (showToast) {
            Toast.makeText(app, error, Toast.LENGTH_SHORT).show();
        }
        Intent intent = PushMessageUtils.getHomeIntent(this);
        // If no home intent is produced, the activity just finishes without opening anything.
        if (intent != null) {
            startActivity(intent);
        }

        finish();
    }
}
