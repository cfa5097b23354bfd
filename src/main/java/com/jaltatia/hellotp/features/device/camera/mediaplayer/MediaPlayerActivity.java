/*
 * Full-screen player for one camera event clip or snapshot, started with a JSON-encoded
 * CameraMediaData and an optional Filter in its intent extras. onCreate reads those extras, asks
 * MediaPlayerFragmentFactory for the fragment that matches the media type, and shows it in the
 * content view. The player fragment reports user actions through the MediaPlayerCallback methods,
 * which are passed to the presenter. The presenter answers through the CameraMediaClipView
 * methods, which swap the fragment when the media type changes and keep mediaData and the intent
 * extras current. After a delete, the activity finishes with a result that hasSuccessResponse and
 * deletedEventIdKey let the caller read.
 */
package com.jaltatia.hellotp.features.device.camera.mediaplayer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.hellotp.util.JsonExtras;
import com.jaltatia.hellotp.util.VideoShareHelper;
import com.midetec.activitycenter.impl.CameraActivityOptions;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.FilterJsonAdapter;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.config.AppConfig;
import app.dialog2.ProgressHelper;
import app.cloud.query.QueryFilterHolder;
import app.cloud.query.QueryFilterSource;
import app.activity.BackPressHandler;
import app.activity.RequestCodeGenerator;
import app.cameramedia.CameraMediaClipView;
import app.cameramedia.CameraMediaPlaybackView;
import app.cameramedia.CameraMediaPresenter;
import app.cameramedia.CameraMediaPresenterImpl;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/kasacamera/clip/cameraClip")
public class MediaPlayerActivity extends AbstractMvpActivity<CameraMediaClipView, CameraMediaPresenter>
        implements CameraMediaClipView, AbstractCameraMediaPlayerFragment.MediaPlayerCallback {
    public static final int requestCodeShare = RequestCodeGenerator.next();
    public static final int requestCodeDelete = RequestCodeGenerator.next();
    /**
     * Carries the value 100 in the result intent after a delete; hasSuccessResponse checks it.
     */
    private static final String responseCodeKey = MediaPlayerActivity.class.getSimpleName() +
            "EXTRA_RESPONSE_CODE";
    public static final String deletedEventIdKey = MediaPlayerActivity.class.getSimpleName() +
            "EXTRA_DELETED_EVENT_ID";
    private static final String progressDialogTag = MediaPlayerActivity.class.getSimpleName() +
            ".TAG_PROGRESS_DIALOG";
    /**
     * Media currently shown; the show* methods replace it and compare each new item's type against
     * it.
     */
    private CameraMediaData mediaData;
    private CameraMediaPlaybackView playerFragment;
    private Filter filter;
    private MediaPlayerFragmentFactory fragmentFactory;
    private View rootView;
    private boolean forceLandscape = false;

    /**
     * Tags the fragment with playerFragment's device id, so playerFragment must already be set.
     */
    private void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(ViewIds.content, fragment, playerFragment.getDeviceId())
                .commit();
    }

    /**
     * False when the extra is absent; otherwise true only for the value 100 that onDeleteSuccess
     * writes.
     */
    public static boolean hasSuccessResponse(Intent intent) {
        if (!intent.hasExtra(responseCodeKey))
            return false;

        int responseCode = intent.getIntExtra(responseCodeKey, 0);
        return responseCode == 100;
    }

    /**
     * Leaves the fields at their defaults when there is no intent; forceLandscape defaults to
     * false when its extra is absent.
     */
    private void readIntentExtras() {
        if (null != getIntent()) {
            mediaData = (CameraMediaData) JsonExtras.getJsonExtra(getIntent(), "EXTRA_CLIP_DATA", CameraMediaData.class);
            filter = (Filter) JsonExtras.getJsonExtra(getIntent(), "EXTRA_FILTER", Filter.class);
            forceLandscape = getIntent().getBooleanExtra("EXTRA_FORCE_LANDSCAPE", false);
        }
    }

    private void forceLandscapeOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Removing the extra means a recreated activity, which reads the same intent, is not
            // forced to landscape again.
            getIntent().removeExtra("EXTRA_FORCE_LANDSCAPE");
        }
    }

    private void setProgressDialogShown(boolean show) {
        // activityRunning comes from the base activity; while it is false the dialog is neither
        // shown nor hidden.
        if (!activityRunning) {
            return;
        }

        if (show) {
            ProgressHelper.showProgress(this, progressDialogTag);
        } else {
            ProgressHelper.hideMessage(this, progressDialogTag);
        }
    }

    /**
     * Null when there is no intent or the extra is absent; createIntentWithOptions always writes
     * it from the starting context.
     */
    private String getCallingClassName() {
        String callerClassName = null;

        if (getIntent() != null && getIntent().hasExtra("EXTRA_CALLING_CLASS_NAME")) {
            callerClassName = getIntent().getStringExtra("EXTRA_CALLING_CLASS_NAME");
        }

        return callerClassName;
    }

    public static Intent createIntent(Context context, CameraMediaData data) {
        return createIntentWithFilter(context, data, null);
    }

    public static Intent createIntentWithFilter(Context context, CameraMediaData data,
                                                Filter filter) {
        return createIntentWithOptions(context, data, filter, false);
    }

    /**
     * The force-landscape flag is always written, and the filter is written only when it is
     * non-null, so readIntentExtras leaves filter null otherwise.
     */
    public static Intent createIntentWithOptions(Context context, CameraMediaData data,
                                                 Filter filter, boolean forceLandscape) {
        Intent intent = new Intent(context, MediaPlayerActivity.class);
        intent.putExtra("EXTRA_CALLING_CLASS_NAME", context.getClass().getName());
        JsonExtras.putJsonExtra(intent, "EXTRA_CLIP_DATA", data);
        if (null != filter) {
            // as the filter adapter writes it, with its filterType, which reading it back needs
            JsonExtras.putJsonExtra(intent, "EXTRA_FILTER", new FilterJsonAdapter().serialize(filter, Filter.class, null));
        }
        intent.putExtra("EXTRA_FORCE_LANDSCAPE", forceLandscape);
        return intent;
    }

    // Uses the given filter, or else the query filters of all registered sources
    private List getQueryFilters() {
        // Example: a holder with two sources that each return one filter gives a list of two; a
        // null source list gives an empty list.
        if (filter == null) {
            QueryFilterHolder queryFilterHolder = (QueryFilterHolder) app.getDependencyContainer().get(QueryFilterHolder.class);
            List<QueryFilterSource> sources = queryFilterHolder.getFilters();
            List<Filter> filters = new ArrayList<>();
            if (null != sources) {
                for (QueryFilterSource source : sources) {
                    filters.addAll(source.getQueryFilters());
                }
            }
            return filters;
        } else {
            List<Filter> filters = new ArrayList<>();
            filters.add(filter);
            return filters;
        }
    }

    /**
     * Uses the same device-id tag as addFragment, so callers assign playerFragment before calling
     * this.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.content, fragment, playerFragment.getDeviceId())
                .commit();
    }

    /**
     * Writes the current clip and filter back into the intent, so a recreated activity reads the
     * latest clip in readIntentExtras rather than the one it was started with; a null filter is
     * stored as null.
     */
    private void saveIntentExtras() {
        if (null != getIntent()) {
            JsonExtras.putJsonExtra(getIntent(), "EXTRA_CLIP_DATA", mediaData);
            JsonExtras.putJsonExtra(getIntent(), "EXTRA_FILTER",
                    null == filter ? null : new FilterJsonAdapter().serialize(filter, Filter.class, null));
        }
    }

    /**
     * Still reports when clipData or the app manager is missing, passing a null device context and
     * event id.
     */
    private void reportShareAnalytics(CameraMediaData clipData, String callerClassName) {
        DeviceContext context = null;
        String eventId = null;

        AppManager appManager = app.getAppManager();
        if (clipData != null && appManager != null) {
            context = appManager.findDeviceContext(clipData.getDeviceId());
            eventId = clipData.getEventId();
        }

        AnalyticsUtil.trackClipPlay(context, eventId, callerClassName);
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onNavigate(CameraMediaData currentClip, NavDirection direction) {
        if (null != getPresenter()) {
            getPresenter().loadClipInDirection(currentClip, direction);
        }
    }

    @Override
    public CameraMediaPresenter createPresenter() {
        return new CameraMediaPresenterImpl(AppConfig.getOrCreateInstance(this),
                app.getActivityCenterClient().getCloudClient(), getQueryFilters());
    }

    /**
     * Shows the progress dialog and locks orientation; onShareSuccess and onShareError both undo
     * these.
     */
    @Override
    public void onDownloadRequested(CameraMediaData data) {
        setProgressDialogShown(true);
        ScreenUtils.lockOrientationByConfig(this);
        getPresenter().disableShare(data.getEventId());
    }

    @Override
    public void showPlayableMedia(CameraMediaData data) {
        // The type check uses the old mediaData, so it must run before mediaData is replaced; a
        // new fragment is made only when the type changes.
        if (data.getMediaType() != mediaData.getMediaType()) {
            playerFragment = (CameraMediaPlaybackView) fragmentFactory.createPlayerFragment(data,
                    this);
            replaceFragment((Fragment) playerFragment);
        }

        mediaData = data;

        if (playerFragment != null) {
            playerFragment.showPlayableMedia(data);
        }
    }

    protected void showToast(String message) {
        if (activityRunning) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNavigated(final NavDirection direction, boolean newCardVisible) {
        if (playerFragment != null) {
            playerFragment.onNavigated(direction, newCardVisible);
        }
    }

    @Override
    public void onShareSuccess() {
        setProgressDialogShown(false);
        ScreenUtils.unlockOrientation(this);

        if (rootView == null)
            return;

        // After the progress dialog is hidden and orientation is unlocked, a missing root view
        // skips only the Snackbar.
        String sharePrepFailedMsg = getString(StringIds.clip_share_failed_error);
        Snackbar.make(rootView, sharePrepFailedMsg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteSuccess() {
        // Return the result after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra(responseCodeKey, 100);
                intent.putExtra(deletedEventIdKey, mediaData.getEventId());
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 500);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onPlayRequested(CameraMediaData data, CameraActivityOptions option) {
        if (null != getPresenter()) {
            getPresenter().deleteClip(data, option);
        }
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first; the default back handling still runs afterwards.
        BackPressHandler backPressHandler = playerFragment;
        if (backPressHandler != null) {
            backPressHandler.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read any Intent extras BEFORE calling parent onCreate so that the data is already
        // present later
        readIntentExtras();

        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        rootView = findViewById(ViewIds.content);
        fragmentFactory = new MediaPlayerFragmentFactory();
        // mediaData must be non-null here, because the factory and the check below both read its
        // media type.
        playerFragment = fragmentFactory.createPlayerFragment(mediaData, this);
        if (playerFragment != null) {
            replaceFragment((Fragment) playerFragment);
        }

        // Reports only on first creation and only for VIDEO media opened by a known caller, so
        // rotations do not report twice.
        if (savedInstanceState == null && mediaData.getMediaType() == CameraMediaData.MediaType.VIDEO) {
            String callerClassName = getCallingClassName();
            if (!TextUtils.isEmpty(callerClassName)) {
                reportShareAnalytics(mediaData, callerClassName);
            }
        }

        if (forceLandscape) {
            forceLandscapeOrientation();
        }

        if (rootView != null) {
            boolean isPortrait =
                    getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            // Fits system windows only in portrait, so landscape playback can use the full screen.
            rootView.setFitsSystemWindows(isPortrait);
        }
    }

    @Override
    public void onClipLoaded(CameraMediaData data) {
        if (null != getPresenter()) {
            getPresenter().loadAdjacentClips(data);
        }
    }

    @Override
    public void onShareError(String clipUrl) {
        setProgressDialogShown(false);
        ScreenUtils.unlockOrientation(this);

        // Builds a share intent for the clip URL and opens it through the system chooser.
        Intent chooserIntent = VideoShareHelper.createShareIntent(clipUrl);
        String shareSheetTitle = getString(StringIds.share_sheet_title);
        startActivity(Intent.createChooser(chooserIntent, shareSheetTitle));
    }

    @Override
    public void showUnplayableMedia(CameraMediaData data) {
        // Null data is ignored and mediaData keeps its old value.
        if (data == null) {
            return;
        }

        // Snapshots and videos use different fragments, so a switch between them replaces the fragment
        if (data.getMediaType() != mediaData.getMediaType()) {
            // The new fragment gets the data before the transaction, so it has the media to show
            // once it is attached.
            playerFragment = (CameraMediaPlaybackView) fragmentFactory.createPlayerFragment(data,
                    this);
            playerFragment.showUnplayableMedia(data);
            replaceFragment((Fragment) playerFragment);
        } else {
            playerFragment.showUnplayableMedia(data);
        }

        mediaData = data;
        // Only this path, not showPlayableMedia, saves the new clip into the intent extras.
        saveIntentExtras();
    }
}
