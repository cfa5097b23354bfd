/*
 * Lets a user edit camera detection zones over a live stream and send them to the device through
 * the presenter. Zones are fetched through the presenter or taken from the host activity, then
 * drawn as polygons, and each add, delete, clear or finished drag snapshots them into detectAreas.
 * Submitting converts the current polygons and calls the save method that matches detectionType.
 * The presenter answers through the ActivityZoneView callbacks: loaded areas are drawn, while
 * success or failure clear the pending-save flag and end the screen, at once or from an error
 * dialog. The host must be KCActivityZoneSettingActivityV2, whose streaming flag onResume, onPause
 * and onHiddenChanged read and write.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.accessibility.AccessibilitySettings;

import app.camera.stream.PlayerListener;

import app.config.AppConfig;

import app.dialog2.ProgressHelper;

import app.core.AppController;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.camera.livestream.LiveStreamComponentView;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport.ActivityZonePolygon;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport.ViewPortLayout;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.ZendaVex;
import com.midetec.iot.devices.camera.impl.MediaData;

import zendavex.ZendaVexUtils;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Screen for drawing up to 4 detection zones over a camera's live view. Zones exist in two forms:
 * polygons in the ViewPortLayout and ZendaVex values in detectAreas, which snapshotViewPorts
 * keeps in step. Retained across configuration changes so those values survive rotation.
 */
public class KCActivityZoneSettingFragmentV2
        extends AbstractMvpFragment<ActivityZoneView, ActivityZonePresenter>
        implements ActivityZoneView {

    // ==================== Live Stream Related ====================
    private LiveStreamComponentView streamComponentView;
    private TextureView liveView;
    /**
     * Passed to the stream view in onViewCreated; every callback is empty, so media data, fallback
     * and stream responses are ignored here.
     */
    private PlayerListener mediaRendererListener = new PlayerListener() {
        @Override
        public void onMediaData(MediaData mediaData, boolean isMainStream) {
        }

        @Override
        public void onFallback(boolean streamResolutionForced) {
        }

        @Override
        public void onStreamResponse(MediaStreamResponse mediaStreamResponse) {
        }

        @Override
        public void onStreamInfo(MediaStreamResponse mediaStreamResponse) {

        }
    };

    // ==================== View Port Related ====================
    private ViewPortLayout viewPortLayout;
    private View controlsView;
    private View deleteButton;
    private View deleteButtonTv;
    private View addButton;
    private View addButtonTv;
    private View clearAllButton;
    private View clearAllButtonTv;
    private View landscapeButtonTv;
    private TextView detectionAreasDes;
    private TextView entireViewCoveredTv;

    // ==================== Interfaces ====================
    public interface ActivityZoneListener {
        void onDetectAreasChanged(boolean hasDetectAreas);
    }

    // ==================== Fields ====================
    private ActivityZoneListener listener;
    private DeviceContext deviceContext;
    /**
     * Null when the arguments carry no preset index; passed as-is to every presenter call.
     */
    private Integer presetIndex;
    private int detectionType; // 1 for person detection
    /**
     * True from a submit until the presenter reports success or failure; saveUnlessPending skips
     * submitting while it is set, so a second save is not sent on top of the first.
     */
    private boolean hasPendingSave = false;
    /**
     * The selected polygon converted to a ZendaVex, kept so applyDetectAreasToLayout can reselect
     * it after a redraw; null when nothing is selected.
     */
    private ZendaVex selectedZendaVex;
    /**
     * Last non-empty area list loaded from the device, which hasUnsavedChanges compares against
     * detectAreas; an empty or null load leaves it unchanged.
     */
    private List originalDetectAreas = new ArrayList();
    /**
     * Current zones as ZendaVex values, rebuilt by snapshotViewPorts from the drawn polygons.
     * restoreDetectAreasFromActivity can replace it with the activity's own list, after which both
     * hold the same object and each snapshot changes the activity's list too.
     */
    private List detectAreas = new ArrayList();

    // ==================== Life Cycle Methods ====================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps detectAreas and selectedZendaVex through rotation, which is why the recreated
        // branch in onViewCreated redraws from fields and does not fetch again.
        setRetainInstance(true);
        // Arguments are read here, before any view exists, so deviceContext, presetIndex and
        // detectionType are already set when onViewCreated runs.
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                LayoutRes2.activity_zone_setting_v2,
                container,
                false
        );
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        streamComponentView = view.findViewById(ViewIds.live_stream_component_view);
        streamComponentView.setMediaRendererListener(mediaRendererListener);
        liveView = view.findViewById(ViewIds.live_view);
        viewPortLayout = view.findViewById(ViewIds.view_port_layout);
        viewPortLayout.setViewPortLayoutListener(viewPortLayoutListener);
        // Frame colour follows detectionType: blue for person (type 1), green for any other value.
        if (isPersonDetection()) {
            viewPortLayout.setFrameColorBlue();
        } else {
            viewPortLayout.setFrameColorGreen();
        }
        controlsView = view.findViewById(ViewIds.adding_mode_controls_view);
        deleteButton = controlsView.findViewById(ViewIds.delete_button);
        deleteButton.setOnClickListener(deleteClickListener);
        deleteButtonTv = controlsView.findViewById(ViewIds.delete_button_tv);
        // The text-label views, and the landscape and portrait buttons below, may be missing from
        // the inflated layout and are null-checked; the icon buttons are used without a check.
        if (deleteButtonTv != null) {
            deleteButtonTv.setOnClickListener(deleteClickListener);
        }
        addButton = controlsView.findViewById(ViewIds.add_button);
        addButton.setOnClickListener(addClickListener);
        addButtonTv = controlsView.findViewById(ViewIds.add_button_tv);
        if (addButtonTv != null) {
            addButtonTv.setOnClickListener(addClickListener);
        }
        clearAllButton = controlsView.findViewById(ViewIds.clear_all_button);
        clearAllButton.setOnClickListener(clearAllClickListener);
        clearAllButtonTv = controlsView.findViewById(ViewIds.clear_all_button_tv);
        if (clearAllButtonTv != null) {
            clearAllButtonTv.setOnClickListener(clearAllClickListener);
        }
        // Landscape runs in immersive mode; onWindowFocusChanged applies it again each time the
        // window regains focus.
        if (!isPortrait()) {
            ScreenUtils.setImmersiveMode(getActivity().getWindow().getDecorView());
        }
        View landscapeButton = controlsView.findViewById(ViewIds.landscape_button);
        if (landscapeButton != null) {
            landscapeButton.setOnClickListener(landscapeClickListener);
        }
        landscapeButtonTv = controlsView.findViewById(ViewIds.landscape_button_tv);
        if (landscapeButtonTv != null) {
            landscapeButtonTv.setOnClickListener(landscapeClickListener);
        }
        View portraitButton = controlsView.findViewById(ViewIds.portrait_button);
        if (portraitButton != null) {
            portraitButton.setOnClickListener(portraitClickListener);
        }
        detectionAreasDes = view.findViewById(ViewIds.detection_areas_des);
        if (isPersonDetection()) {
            detectionAreasDes.setText(getString(StringIds.person_detection_areas));
        } else {
            detectionAreasDes.setText(getString(StringIds.motion_detection_areas));
        }
        entireViewCoveredTv = view.findViewById(ViewIds.entire_view_covered_tv);
        if (savedInstanceState == null) {
            // use the detectAreas kept by the activity, or fetch them from the device
            boolean restoredFromActivity = restoreDetectAreasFromActivity();
            if (!restoredFromActivity) {
                // The result arrives in onDetectAreasLoaded, which draws it and records it as
                // originalDetectAreas.
                fetchDetectAreas();
            } else {
                restoreDetectAreasDelayed();
            }
        } else {
            // recreated: redraw the detectAreas kept by this retained fragment
            restoreDetectAreasDelayed();
        }
        setButtonsAccessible();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement ActivityZoneListener leaves listener null;
            // onDetectAreasLoaded checks for that.
            this.listener = (ActivityZoneListener) context;
        } catch (ClassCastException ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KCActivityZoneSettingActivityV2 parentActivity = (KCActivityZoneSettingActivityV2) getActivity();
        // After onPause has stopped a running stream the flag is false, so this goes down the
        // showLiveStream path in updateStreamState.
        updateStreamState(parentActivity.isStreaming());
    }

    @Override
    public void onPause() {
        super.onPause();
        // if the stream is running, hide it and mark it as stopped
        KCActivityZoneSettingActivityV2 parentActivity = (KCActivityZoneSettingActivityV2) getActivity();
        if (parentActivity.isStreaming()) {
            streamComponentView.hideLiveView();
            parentActivity = (KCActivityZoneSettingActivityV2) getActivity();
            parentActivity.setStreaming(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Update the stream when this fragment becomes visible
            KCActivityZoneSettingActivityV2 parentActivity = (KCActivityZoneSettingActivityV2) getActivity();
            updateStreamState(parentActivity.isStreaming());
        }

        // Restore view ports from the saved detectAreas once this fragment
        // is visible again, only if no view port is drawn yet.
        if (!hidden && !detectAreas.isEmpty() && viewPortLayout.getViewPortCount() <= 0) {
            restoreDetectAreasDelayed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("EXTRA_DETECTION_TYPE", detectionType);
    }

    /**
     * Submits the current polygons unless a save is already pending; it never compares zones.
     */
    public void saveUnlessPending() {
        if (!hasPendingSave) {
            submitViewPorts(viewPortLayout.getViewPorts());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (!isPortrait() && getActivity() != null) {
                ScreenUtils.setImmersiveMode(getActivity().getWindow().getDecorView());
            }
        }
    }

    // ==================== Getter Methods ====================
    public List getDetectAreas() {
        // Returns the live list, not a copy, so callers see every later snapshot.
        return detectAreas;
    }

    public boolean hasViewPorts() {
        return viewPortLayout.getViewPortCount() > 0;
    }

    protected boolean isPortrait() {
        if (getActivity() == null) {
            // With no activity attached the fragment reports portrait, so landscape-only steps
            // such as immersive mode are skipped.
            return true;
        }
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public ActivityZonePresenter createPresenter() {
        return new ActivityZonePresenter2(AppConfig.getOrCreateInstance(getContext()));
    }

    @Override
    public void setKeepScreenOn(boolean keepOn) {
        // Shows the progress indicator for true and hides it for false; calls that arrive while
        // the fragment is not resumed are dropped.
        if (!isResumed()) {
            return;
        }

        if (keepOn) {
            ProgressHelper.showProgressWithIndicator((AppCompatActivity) getActivity(),
                    ProgressHelper.TAG,
                    true);
        } else {
            ProgressHelper.hideMessage((AppCompatActivity) getActivity(), ProgressHelper.TAG);
        }
    }

    @Override
    public void onDetectAreasLoaded(List detectAreas) {
        // The parameter shadows the field; drawing it ends in snapshotViewPorts, which rewrites
        // the detectAreas field from the new polygons.
        setOriginalDetectAreas(detectAreas);
        drawDetectAreas(detectAreas);
        updateControlStates();
        if (this.listener != null) {
            // Reports whether the device returned any area, e.g. false for null or an empty list,
            // whether or not drawing happened.
            this.listener.onDetectAreasChanged(detectAreas != null && !detectAreas.isEmpty());
        }
    }

    @Override
    public void onRequestFailed(IOTResponse response) {
        // Clearing the flag lets saveUnlessPending submit again.
        hasPendingSave = false;
        AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getActivity());
        // OK closes the whole activity, not just the dialog.
        builder.setPositiveButton(StringIds.button_ok_uppercase, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity()
                        .finish();
                dialog.dismiss();
            }
        });
        AlertStyleDialogFragment alertStyleDialogFragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                getResources().getString(StringIds.alert_something_wrong_error_title),
                getResources().getString(StringIds.alert_something_wrong_error_message),
                builder);
        if (!alertStyleDialogFragment.isVisible()) {
            alertStyleDialogFragment.showSafely(getActivity(), "KCActivityZoneSettingFragmentV2_ERROR_DIALOG");
        }


    }

    @Override
    public void onFinishRequested() {
        // Called once a save has gone through; the screen closes at once.
        hasPendingSave = false;
        getActivity().finish();
    }

    public void updateStreamState(boolean isStreaming) {
        // Does nothing until onViewCreated has found the stream view.
        if(streamComponentView == null){
            return;
        }
        // When not streaming, show the loading state, open the stream for the device and record it
        // as streaming in the activity; when already streaming, start it on this view.
        if (!isStreaming) {
            streamComponentView.setLoading(true);
            streamComponentView.showLiveStream(deviceContext);
            KCActivityZoneSettingActivityV2 parentActivity = (KCActivityZoneSettingActivityV2) getActivity();
            parentActivity.setStreaming(true);
        } else {
            streamComponentView.startLiveStream(deviceContext);
        }
    }

    // ==================== Helper Methods ====================
    private void readArguments() {
        // Missing keys keep the defaults: deviceContext and presetIndex null and detectionType 0,
        // which isPersonDetection treats as motion. An empty device id also leaves deviceContext
        // null.
        if (getArguments() != null) {
            if (getArguments().containsKey("EXTRA_KEY_DEVICE_ID")) {
                String deviceId = getArguments().getString("EXTRA_KEY_DEVICE_ID");
                if (!TextUtils.isEmpty(deviceId)) {
                    deviceContext = AppController.getInstance().getDeviceManager()
                            .getDeviceContext(deviceId);
                }
            }
            if (getArguments().containsKey("EXTRA_KEY_PRESET_INDEX")) {
                // The -1 default cannot apply because the key is checked first; newInstance leaves
                // the key out for -1.
                presetIndex = getArguments().getInt("EXTRA_KEY_PRESET_INDEX", -1);
            }
            if (getArguments().containsKey("EXTRA_DETECTION_TYPE")) {
                detectionType = getArguments().getInt("EXTRA_DETECTION_TYPE", -1);
            }
        }
    }

    private boolean isPersonDetection() {
        // Any other value, including 0 when the argument was missing, selects the motion path.
        return detectionType == 1;
    }

    private void setOriginalDetectAreas(List detectAreas) {
        // Null or empty results keep the earlier baseline, so for a device with no saved areas it
        // stays empty.
        if (detectAreas != null && !detectAreas.isEmpty()) {
            this.originalDetectAreas.clear();
            this.originalDetectAreas.addAll(detectAreas);
        }
    }

    private void fetchDetectAreas() {
        if (isPersonDetection()) {
            getPresenter().fetchPersonDetectAreas(deviceContext, presetIndex);
        } else {
            getPresenter().fetchMotionDetectAreas(deviceContext, presetIndex);
        }
    }

    private void submitViewPorts(List viewPorts) {
        // Polygons are converted relative to the layout's content rect, the same rect
        // drawDetectAreas uses to turn ZendaVex values back into polygons.
        List newDetectAreas = ZendaVexUtils.toDetectAreas(viewPortLayout.getContentRect(), viewPorts);
        if (isPersonDetection()) {
            getPresenter().savePersonDetectAreas(deviceContext, newDetectAreas, presetIndex);
        } else {
            getPresenter().saveMotionDetectAreas(deviceContext, newDetectAreas, presetIndex);
        }
        // Set after the request is made; only onRequestFailed or onFinishRequested clear it.
        hasPendingSave = true;
    }

    private void drawDetectAreas(List detectAreas) {
        // Null or empty input leaves the current polygons alone. With a null content rect the
        // layout is cleared, but nothing is drawn and no snapshot is taken.
        if (detectAreas != null && !detectAreas.isEmpty()) {
            RectF contentRect = viewPortLayout.getContentRect();
            viewPortLayout.clear();
            if (contentRect != null) {
                for (Iterator it = detectAreas.iterator(); it.hasNext(); ) {
                    ZendaVex zendaVex = (ZendaVex) it.next();
                    List polygon = ZendaVexUtils.convert(contentRect, zendaVex);
                    // The boolean picks the person or the motion colour for each polygon.
                    viewPortLayout.addColoredViewPort(polygon, isPersonDetection());
                }
                // Redraws and snapshots once, after all polygons are added, so detectAreas matches
                // what was drawn.
                refreshViewPorts();
            }
        }
    }

    private void setButtonsAccessible() {
        // Add button: announce as a button
        if (addButtonTv != null) {
            // Makes the text label announce itself to accessibility services as a button.
            AccessibilityUtilsKt.defaultDelegate(addButtonTv).withClassName(Button.class.getName());
        }
        // Delete button
        if (deleteButtonTv != null) {
            AccessibilityUtilsKt.defaultDelegate(deleteButtonTv).withClassName(Button.class.getName());
        }
        // Clear all button
        if (clearAllButtonTv != null) {
            AccessibilityUtilsKt.defaultDelegate(clearAllButtonTv).withClassName(Button.class.getName());
        }
        // Landscape button
        if (landscapeButtonTv != null) {
            AccessibilityUtilsKt.defaultDelegate(landscapeButtonTv).withClassName(Button.class.getName());
        }
    }

    /**
     * Compares the current zones with the last non-empty load. Different sizes count as changed,
     * e.g. 1 loaded and 2 now gives true; two empty lists count as unchanged; otherwise
     * ZendaVexUtils decides, given an offset of 3.
     */
    public boolean hasUnsavedChanges() {
        if (originalDetectAreas.size() != detectAreas.size()) {
            return true;
        }
        if (originalDetectAreas.size() == 0) {
            return false;
        }
        return !ZendaVexUtils.areasEqualWithinOffset(originalDetectAreas, detectAreas, 3);
    }

    public void restoreDetectAreasDelayed() {
        if (!detectAreas.isEmpty()) {
            // Drawing is posted 500 ms later on the calling thread's looper instead of running at
            // once; drawDetectAreas adds nothing while the content rect is still null. An empty
            // detectAreas posts nothing.
            new Handler().postDelayed(this::applyDetectAreasToLayout, 500);
        }
    }

    private void applyDetectAreasToLayout() {
        // drawDetectAreas ends in snapshotViewPorts, which clears and refills detectAreas, so the
        // draw reads from a copy.
        drawDetectAreas(new ArrayList(detectAreas));

        // Rebuilds the saved selection from selectedZendaVex as a polygon and marks it selected,
        // so the selection kept in the field is shown again after the redraw.
        if (selectedZendaVex != null && viewPortLayout.getContentRect() != null) {
            List polygon = ZendaVexUtils.convert(viewPortLayout.getContentRect(), selectedZendaVex);
            ActivityZonePolygon selectedPolygon = new ActivityZonePolygon(polygon);
            viewPortLayout.setSelectedViewPort(selectedPolygon);
            viewPortLayout.refreshView();
        }
    }

    private void updateControlStates() {
        // Add stays clickable at the limit and is only dimmed, and its click handler shows the
        // limit tip. Delete needs a selection; clear-all needs at least one polygon.
        setAddButtonState(isViewPortCountBelowLimit());
        setDeleteButtonState(viewPortLayout.getSelectedViewPort() != null);
        setClearAllState(viewPortLayout.getViewPortCount() > 0);
        updateEntireViewCoveredVisibility();
    }

    private boolean restoreDetectAreasFromActivity() {
        // Called only on first creation; a non-empty list held by the activity wins over fetching
        // from the device.
        KCActivityZoneSettingActivityV2 activity = (KCActivityZoneSettingActivityV2) getActivity();
        if (activity != null && activity.getDetectAreas() != null && !activity.getDetectAreas().isEmpty()) {
            detectAreas = activity.getDetectAreas();
            return true;
        }
        return false;
    }

    private void updateEntireViewCoveredVisibility() {
        // With no selection, the covered notice is hidden.
        if (viewPortLayout.getSelectedViewPort() != null) {
            ActivityZonePolygon selectedPolygon = viewPortLayout.getSelectedViewPort();
            List singleList = new ArrayList();
            singleList.add(selectedPolygon);
            List selectedAreas = ZendaVexUtils.toDetectAreas(viewPortLayout.getContentRect(), singleList);
            // Converts only the selected polygon and checks it against the full frame with a
            // tolerance argument of 3; the notice shows only in that case.
            if (ZendaVexUtils.isSingleAreaNearFullFrame(selectedAreas, 3)) {
                entireViewCoveredTv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the notice's space in the layout.
                entireViewCoveredTv.setVisibility(View.INVISIBLE);
            }
        } else {
            entireViewCoveredTv.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isViewPortCountBelowLimit() {
        // Four is the zone limit; the add tip passes the same number into its text.
        return viewPortLayout.getViewPortCount() < 4;
    }

    private void setAddButtonState(boolean enabled) {
        addButton.setAlpha(enabled ? 1.0f : 0.5f);
        if (addButtonTv != null) {
            // A disabled label is dimmed to 0.5, or only to 0.65 when accessibility is on.
            float alpha = enabled ? 1.0f : (AccessibilitySettings.INSTANCE.isAccessibilityEnabled() ? 0.65f : 0.5f);
            addButtonTv.setAlpha(alpha);
        }
    }

    private void setDeleteButtonState(boolean enabled) {
        // Unlike add, delete and clear-all are disabled as well as dimmed.
        deleteButton.setEnabled(enabled);
        deleteButton.setAlpha(enabled ? 1.0f : 0.5f);
        if (deleteButtonTv != null) {
            deleteButtonTv.setEnabled(enabled);
            float alpha = enabled ? 1.0f : (AccessibilitySettings.INSTANCE.isAccessibilityEnabled() ? 0.65f : 0.5f);
            deleteButtonTv.setAlpha(alpha);
        }
    }

    private void setClearAllState(boolean enabled) {
        clearAllButton.setEnabled(enabled);
        clearAllButton.setAlpha(enabled ? 1.0f : 0.5f);
        if (clearAllButtonTv != null) {
            clearAllButtonTv.setEnabled(enabled);
            float alpha = enabled ? 1.0f : (AccessibilitySettings.INSTANCE.isAccessibilityEnabled() ? 0.65f : 0.5f);
            clearAllButtonTv.setAlpha(alpha);
        }
    }

    private synchronized void updateSelectedZendaVex(ActivityZonePolygon polygon) {
        // A null polygon or a missing content rect clears the stored selection.
        if (polygon != null && viewPortLayout.getContentRect() != null) {
            selectedZendaVex = ZendaVexUtils.toZendaVex(viewPortLayout.getContentRect(),
                    polygon.getCoordinates());
        } else {
            selectedZendaVex = null;
        }
    }

    private void refreshViewPorts() {
        viewPortLayout.refreshView();
        snapshotViewPorts();
    }

    private synchronized void snapshotViewPorts() {
        // With no polygons drawn, detectAreas is cleared only while the fragment is visible, so a
        // hidden fragment keeps its zones for onHiddenChanged to redraw.
        if (viewPortLayout.getViewPortCount() > 0) {
            detectAreas.clear();
            detectAreas.addAll(ZendaVexUtils.toDetectAreas(viewPortLayout.getContentRect(),
                    viewPortLayout.getViewPorts()));
        } else if (isVisible()) {
            detectAreas.clear();
        }
    }

    // ==================== Constructor Methods ====================
    public static KCActivityZoneSettingFragmentV2 newInstance(
            DeviceContext deviceContext, int presetIndex, int detectionType) {
        Bundle args = new Bundle();
        args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        // -1 means no preset; leaving the key out makes readArguments keep presetIndex null.
        if (presetIndex != -1) {
            args.putInt("EXTRA_KEY_PRESET_INDEX", presetIndex);
        }
        args.putInt("EXTRA_DETECTION_TYPE", detectionType);
        KCActivityZoneSettingFragmentV2 fragment = new KCActivityZoneSettingFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    // ==================== Listener Methods ====================
    private ViewPortLayout.ViewPortListener viewPortLayoutListener
            = new ViewPortLayout.ViewPortListener() {
        // Last polygon passed to onSelectedViewPortChanged, compared by reference.
        private ActivityZonePolygon lastSelected;

        @Override
        public void onSelectedViewPortChanged(ActivityZonePolygon viewport) {
            // Reselecting the same polygon (every touch on it does) skips the snapshot and
            // selection update.
            boolean keepCurrent = viewport == lastSelected;
            lastSelected = viewport;
            if(!keepCurrent) {
                snapshotViewPorts();
                updateSelectedZendaVex(viewport);
                updateEntireViewCoveredVisibility();
            }
        }

        /**
         * viewport selection dropped to null
         */
        @Override
        public void onSelectionCleared() {
            // Only the stored selection is cleared; buttons and the covered notice keep their
            // state.
            updateSelectedZendaVex(null);
        }

        /**
         * A drag or resize of the polygon ended.
         */
        @Override
        public void onViewPortTouch(ActivityZonePolygon viewport, boolean isMoving) {
            // Nothing runs while the polygon is moving, so the conversion happens once per drag
            // rather than on every move.
            if (!isMoving) {
                updateControlStates();
                snapshotViewPorts();
                updateSelectedZendaVex(viewPortLayout.getSelectedViewPort());
            }
        }

        @Override
        public void onViewPortRemoved(ActivityZonePolygon viewport) {
            // Only the buttons are updated; the delete click that removes a polygon takes its own
            // snapshot through refreshViewPorts.
            updateControlStates();
        }

        @Override
        public void onViewPortAdded(ActivityZonePolygon viewport) {

            updateControlStates();
            // The new polygon becomes the stored selection.
            updateSelectedZendaVex(viewport);
        }

    };

    private View.OnClickListener deleteClickListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Removes the selected polygon, then redraws and snapshots so that detectAreas drops
            // it.
            viewPortLayout.removeViewPort(viewPortLayout.getSelectedViewPort());
            refreshViewPorts();
        }
    };

    private View.OnClickListener addClickListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // At four polygons a click only shows the tip, since setAddButtonState never disables
            // this button.
            if (!isViewPortCountBelowLimit()) {
                Toast.makeText(getContext(), getString(
                        StringIds.setting_add_zone_tip,
                        4),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            viewPortLayout.addViewPortAtCenter();
            refreshViewPorts();
        }
    };

    private View.OnClickListener clearAllClickListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // After clearing, the snapshot empties detectAreas only while the fragment is visible;
            // the stored selection and the buttons are then reset.
            viewPortLayout.clear();
            refreshViewPorts();
            updateSelectedZendaVex(null);
            updateControlStates();
        }
    };

    private View.OnClickListener landscapeClickListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    };

    private View.OnClickListener portraitClickListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    };
}
