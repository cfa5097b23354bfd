/*
 * Shows one camera snapshot in a zoomable container whose height is capped at 16:9, with overlay
 * controls that hide five seconds after being shown and a button that flips the screen
 * orientation. The image URL comes from the base class's mediaData with a token appended. Images
 * older than CameraActivityHelper's three-hour limit show a placeholder drawable instead of a
 * Glide load. Image, zoom and description setup run in onStart, and again in onClipDataReady while
 * inForeground. Cancelling a download opens a dialog whose remove button calls
 * mediaPlayerCallback.onPlayRequested with options flagging deletion of the activity, snapshot and
 * video.
 */
package com.jaltatia.hellotp.features.device.camera.snapshotplayer;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.config.AppConfig;
import app.core.AppController;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;
import app.spans.SpanStyle;
import app.spans.SpanTextHelper;
import app.util6.CameraActivityHelper;

import com.bumptech.glide.Glide;
import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import com.jaltatia.hellotp.features.device.camera.clipplayer.CameraClipPlayerFragment;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.AbstractCameraMediaPlayerFragment;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.CameraMediaData;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroNavigator;
import com.jaltatia.hellotp.ui.ZoomLayout;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.midetec.activitycenter.impl.CameraActivityOptions;
import com.midetec.common.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraSnapshotPlayerFragment extends AbstractCameraMediaPlayerFragment {

    private static final String clipPlayerTag = CameraClipPlayerFragment.class.getSimpleName();
    /**
     * The dialog tag is derived from the clip player's class name, not this class's.
     */
    private static final String removeClipDialogTag = clipPlayerTag + ".TAG_REMOVE_CLIP_DIALOG";

    private ZoomLayout zoomLayout;
    private ImageView closeButton;
    private View fullscreenToggle;
    private ImageView snapshotView;
    private TextView descriptionText;

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {

            // The listener removes itself on its first run, so later layout passes don't resize
            // the container again.
            zoomLayout.getViewTreeObserver().removeOnPreDrawListener(this);

            ViewGroup snapShotContainerView = getView().findViewById(ViewIds.snapshot_container);
            int height = snapShotContainerView.getHeight();
            int width = snapShotContainerView.getWidth();
            // keep the container at 16:9, never taller than it already is
            int calculatedHeight = width * 9 / 16;

            ViewGroup.LayoutParams layoutParams = snapShotContainerView.getLayoutParams();
            layoutParams.width = width;
            // Example: a 1080 x 900 container gives 1080 * 9 / 16 = 607 with integer division, so
            // the height becomes 607, while a 1080 x 500 container keeps 500.
            layoutParams.height = Math.min(calculatedHeight, height);
            snapShotContainerView.setLayoutParams(layoutParams);

            // Returning true lets this frame draw; setLayoutParams has already asked for a new
            // layout.
            return true;

        }
    };

    private final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            setControlsVisible(false);
        }
    };

    /**
     * All three deletion flags are set; the remove dialog passes these options to onPlayRequested.
     */
    private CameraActivityOptions createActivityOptions() {
        CameraActivityOptions activityOptions = new CameraActivityOptions();
        activityOptions.setDeleteActivity(true);
        activityOptions.setDeleteSnapshot(true);
        activityOptions.setDeleteVideo(true);
        return activityOptions;
    }

    private void toggleControls() {
        // nextButton's visibility stands for the whole control set, since setControlsVisible
        // always changes them together.
        boolean controlsAreVisible = nextButton.getVisibility() == View.VISIBLE;
        setControlsVisible(!controlsAreVisible);
        // Only showing the controls schedules an auto-hide; hiding them leaves any pending
        // runnable in place.
        if (!controlsAreVisible) {
            scheduleHideControls();
        }
    }

    private void scheduleHideControls() {
        if (getView() != null) {
            // Removing the pending runnable first keeps at most one hide queued, so each call
            // restarts the 5000 ms countdown.
            getView().removeCallbacks(hideControlsRunnable);
            getView().postDelayed(hideControlsRunnable, 5000);
        }
    }

    private void setControlsVisible(boolean isVisible) {
        // While inForeground is false, both the delayed runnable and taps leave the views
        // untouched.
        if (!inForeground) {
            return;
        }

        nextButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        prevButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        moreOptionsIcon.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        closeButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        fullscreenToggle.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        // timestampView and titleView are null-checked here, unlike the other controls.
        if (timestampView != null) timestampView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        if (titleView != null) titleView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private String getSnapshotUrl() {
        if (mediaData == null) {
            // An empty URL makes loadSnapshot return without loading anything.
            return "";
        }
        String platform = AppConfig.getInstanceFromApp(app).getAppPlatform();
        // The same tokenised URL serves as the download path.
        return ActivityEventHelper.appendToken(mediaData.getSnapshot().getUrl(), platform);
    }

    private void loadSnapshot() {
        String snapshotUrl = getSnapshotUrl();
        if (TextUtils.isEmpty(snapshotUrl)) {
            return;
        }

        if (isSnapshotExpired()) {
            snapshotView.setImageResource(DrawableIds.bgd_player_media_not_ready);
        } else {
            // Glide is bound to the application context, so the request is not tied to this
            // fragment's lifecycle.
            Glide.with(AppController.getApplication())
                    .load(snapshotUrl)
                    .into(snapshotView);
        }
    }

    private boolean isSnapshotExpired() {
        if (mediaData == null) {
            return false;
        }

        // Age is the device clock minus mediaData's timestamp in milliseconds; a timestamp in the
        // future gives a negative age and counts as fresh.
        return System.currentTimeMillis() - mediaData.getTimestamp() > CameraActivityHelper.getThreeHoursMillis();
    }



    private void setupZoomLayout() {
        if (getActivity() == null) {
            return;
        }

        zoomLayout = getView().findViewById(ViewIds.zoom_layout);
        zoomLayout.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        // This runs from both onStart and onClipDataReady, each time registering the pre-draw
        // listener and touch handling.
        zoomLayout.initTouchListener(getActivity());
    }

    /**
     * Sets kasa care description text.
     */
    private void setupDescriptionText(){
        String learnMoreText = getString(StringIds.button_learn_more);
        // The "learn more" text is inserted into the upgrade string and then spanned in bold
        // Roboto, so the two stay matched.
        SpannableStringBuilder ssb = SpanTextHelper.spanWords(getActivity(),
                new SpanStyle.SpanStyleBuilder().setFontPath("Roboto/Roboto-Bold.ttf").build(),
                getString(StringIds.kasa_care_upgrade, learnMoreText),
                new String[]{learnMoreText});

        descriptionText.setText(ssb);
    }

    private void toggleOrientation() {
        // The request flips away from the current orientation: portrait asks for landscape, and
        // any other orientation asks for portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { // landscape
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else { // portrait
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.fragment_camera_snapshot_player;
    }

    @Override
    public String getDeviceId() {
        // Returns this class's simple name rather than an id taken from the media data.
        return CameraSnapshotPlayerFragment.class.getSimpleName();
    }

    @Override
    protected String getDownloadPath() {
        return getSnapshotUrl();
    }

    @Override
    protected String getDownloadFileName(String s) {
        // The pattern yields month, day, four-digit year, an underscore, then 24-hour hour and
        // minute; an alias "Front Door" yields a name starting "KC_FrontDoor_" once spaces are
        // stripped.
        SimpleDateFormat df = new SimpleDateFormat("MMddyyyy_HHmm", Locale.ENGLISH);
        String snapshotName = "KC_" + mediaData.getDeviceAlias() + "_"
                + df.format(new Date(mediaData.getTimestamp())) + ".jpg";
        return snapshotName.replace(" ", "");
    }

    @Override
    protected void onDownloadCancelled() {
        // The dialog appears only in the foreground; a cancel arriving at any other time is
        // dropped.
        if (inForeground) {
            Resources res = getResources();
            String title = res.getString(StringIds.camera_remove_snapshot_title);
            String msg = res.getString(StringIds.camera_remove_snapshot_message);
            AlertDialog.Builder dialogBuilder = AlertStyleDialogFragment.createCancelBuilder(getActivity(), StyleIds.AppAlertDialog);
            dialogBuilder.setPositiveButton(StringIds.button_remove, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    if (mediaPlayerCallback != null) {
                        mediaPlayerCallback.onPlayRequested(mediaData, createActivityOptions());
                    }
                }
            });
            AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, msg, dialogBuilder).showSafely(getActivity(), removeClipDialogTag);
        }
    }

    @Override
    protected boolean shouldShowOptions() {
        return false;
    }

    @Override
    protected void onClipDataReady(CameraMediaData clipData) {
        if (inForeground) {
            // This repeats the onStart setup for media data that arrives after the fragment has
            // started.
            loadSnapshot();
            setupZoomLayout();
            setupDescriptionText();
        }
    }

    @Override
    protected void onDownloadConfirmed() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ViewIds.close_button){
            getActivity().onBackPressed();
        } else if (id == ViewIds.image_fullscreen_toggle){
            toggleOrientation();
        } else if(id == ViewIds.kasa_care_description_text){
            LanmeTroNavigator.openLanmeTroPage(getActivity(), "CameraStorage");
        } else if(id == ViewIds.view_root || id == ViewIds.snapshot_view){
            toggleControls();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadSnapshot();
        setupZoomLayout();
        setupDescriptionText();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        closeButton = view.findViewById(ViewIds.close_button);
        // Tints the close icon white with SRC_IN, so only its opaque pixels take the colour.
        closeButton.setColorFilter(getResources().getColor(ColorRes2.white), PorterDuff.Mode.SRC_IN);
        fullscreenToggle = view.findViewById(ViewIds.image_fullscreen_toggle);
        snapshotView = view.findViewById(ViewIds.snapshot_view);
        descriptionText = view.findViewById(ViewIds.kasa_care_description_text);

        closeButton.setOnClickListener(this);
        fullscreenToggle.setOnClickListener(this);
        descriptionText.setOnClickListener(this);
        snapshotView.setOnClickListener(this);
        view.findViewById(ViewIds.view_root).setOnClickListener(this);
        // Starts the five-second hide countdown as soon as the view exists, without waiting for a
        // tap.
        scheduleHideControls();
    }

    public static CameraSnapshotPlayerFragment newInstanceWithData(CameraMediaData clipData) {
        CameraSnapshotPlayerFragment fragment = new CameraSnapshotPlayerFragment();
        Bundle args = new Bundle();
        // The media data is stored in the arguments as a JSON string under EXTRA_CLIP_DATA.
        args.putString("EXTRA_CLIP_DATA", Utils.toJSON(clipData));
        fragment.setArguments(args);
        return fragment;
    }

}
