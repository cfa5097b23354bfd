/*
 * Shows a live preview of one camera so the user can check its position. It has two modes, read
 * when the view is created: a wall-mount step that continues to the next step, and a standalone
 * adjusting screen that ends the instructions. onCreateView resolves the DeviceContext from a
 * device id and then builds the views; F starts the stream in preview mode, and G stops it along
 * with the timestamp timer. Stream events come back through mediaStreamListener, which hides the
 * snapshot placeholder and keeps the live or offline timestamp current. The main button first
 * starts a snapshot fetch for all camera devices, then navigates.
 */
package com.jaltatia.hellotp.features.setup.camera.wallmountinstructions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.device.camera.livestream.LiveStreamComponentView;
import com.jaltatia.hellotp.features.device.detail.camera.livetimestamp.LiveTimestampView;
import com.jaltatia.hellotp.features.media.player.MediaStreamListener;
import com.jaltatia.hellotp.features.media.snapshotpreview.CameraSnapshotView;
import com.jaltatia.hellotp.features.media.snapshotpreview.SnapshotDependencyInjector;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonPlus;
import com.jaltatia.kasa_android.R;
import app.device.util.AppIotUtils;
import app.config.AppConfig;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.MediaData;

import java.util.concurrent.TimeUnit;

/**
 * A {@link TPFragment} subclass that displays wall mount instructions for Camera position.
 */
public class CameraPreviewFragment extends TPFragment {
    /**
     * Host activity set in onAttach; all navigation goes through it.
     */
    private InstructionNavigationListener navigationListener;
    private CameraSnapshotView snapshotView;
    /**
     * Device whose snapshot and stream are shown; resolved in onCreateView before initViews reads
     * its id.
     */
    private DeviceContext deviceContext;
    private LiveTimestampView liveTimestampView;
    private LiveStreamComponentView liveStreamView;

    /**
     * Callbacks from liveStreamView, registered at the end of initViews.
     */
    private MediaStreamListener mediaStreamListener = new MediaStreamListener() {
        @Override
        public void onStreamFailed(MediaStreamResponse response) {
            // A failed stream shows the offline badge with a null timestamp.
            updateLiveTimestamp(null, false);
        }

        @Override
        public void onMediaDataReceived(MediaData mediaData, boolean hasDecodingStarted) {
            // A null mediaData is ignored. Any frame with data hides the cached snapshot. The
            // frame timestamp is in seconds and is converted to milliseconds, so 1600 becomes
            // 1600000.
            if (mediaData != null) {
                snapshotView.setVisibility(View.INVISIBLE);
                updateLiveTimestamp(TimeUnit.SECONDS.toMillis(mediaData.getTimestamp()), true);
            }
        }

        @Override
        public void onDecoderSwitched(boolean switchedToSoftwareDecoder) {
        }
    };

    public static CameraPreviewFragment newInstance(Bundle bundle) {
        CameraPreviewFragment frg = new CameraPreviewFragment();
        frg.g(bundle);
        return frg;
    }

    /**
     * Visibility is refreshed first, so the timestamp stays hidden while the stream view shows an
     * error; a null timestamp is passed through as is.
     */
    private void updateLiveTimestamp(Long timestamp, boolean isLive) {
        updateTimestampVisibility();
        liveTimestampView.setTimestamp(timestamp);
        if (isLive) {
            liveTimestampView.showLive();
        } else {
            liveTimestampView.showOffline();
        }
    }

    /**
     * Needs rootView already inflated and deviceContext already set, because it looks up views in
     * the first and loads the snapshot by the second's id.
     */
    private void initViews(boolean isWallmount) {
        TextView title = (TextView) rootView.findViewById(R.id.guide_title);
        TextView text = (TextView) rootView.findViewById(R.id.guide_text);
        ButtonPlus btnStart = (ButtonPlus) rootView.findViewById(R.id.install_guide_next_button);
        TextView tvNeedUpplug = (TextView) rootView.findViewById(R.id.install_guide_wifi_light_text);
        View toolbar = rootView.findViewById(R.id.tool_bar_container);
        TextView tvQuit = (TextView) rootView.findViewById(R.id.tv_quit);
        // Camera preview view should be same for both wall mount case and adjusting preview case.
        title.setText(R.string.kc_obd_wall_mount_preview_title);
        // Wall-mount mode sets a quit listener on tv_quit. Adjusting mode hides the toolbar
        // container and sets no quit listener, so the main button is its way out.
        if (isWallmount) {
            text.setText(R.string.kc_obd_wall_mount_preview_message);
            btnStart.setText(R.string.button_continue_uppercase);
            tvQuit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigationListener != null) {
                        navigationListener.finishInstructions();
                    }
                }
            });
        } else {
            text.setText(R.string.kc_obd_camera_preview_message);
            btnStart.setText(R.string.kc_obd_wall_mount_done_adjusting_uppercase);
            toolbar.setVisibility(View.INVISIBLE);
        }

        // The snapshot fetch runs on every press, before navigation, and even when no listener is
        // stored; in wall-mount mode the step name passed is "CameraPreviewFragment".
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSnapshot();
                if (navigationListener != null) {
                    if (isWallmount) {
                        navigationListener.goToNextStep(CameraPreviewFragment.class.getSimpleName());
                    } else {
                        navigationListener.finishInstructions();
                    }
                }
            }
        });
        tvNeedUpplug.setVisibility(View.VISIBLE);
        tvNeedUpplug.setText(R.string.kc_obd_wall_mount_help_adjust);
        // The help link starts PositioningTipsActivity.
        tvNeedUpplug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(r(), PositioningTipsActivity.class);
                r().startActivity(intent);
            }
        });

        snapshotView = (CameraSnapshotView) rootView.findViewById(R.id.camera_snapshot_view);
        // The stored snapshot stays visible until the first stream frame with data hides it.
        snapshotView.loadSnapshot(deviceContext.getDeviceId(), true);

        liveTimestampView = (LiveTimestampView) rootView.findViewById(R.id.live_timestamp_textView);
        // The timer is stopped during setup; after that, the stream callbacks set the timestamp
        // and the live or offline state.
        liveTimestampView.stopTimer();
        liveStreamView = (LiveStreamComponentView) rootView.findViewById(R.id.live_stream_component_view);
        liveStreamView.setMediaRendererListener(mediaStreamListener);
    }

    private void updateTimestampVisibility() {
        // Uses INVISIBLE rather than GONE, so the timestamp keeps its space in the layout while
        // the stream view shows an error.
        liveTimestampView.setVisibility(liveStreamView.isErrorShown() ? View.INVISIBLE : View.VISIBLE);
    }

    private void refreshSnapshot() {
        // Fetches snapshots for every camera device known to the device manager, not only the one
        // being previewed, using a user context built from the app config.
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.fromContext(p()));
        SnapshotDependencyInjector snapshotDependencyInjector = application.getSnapshotDependencyInjector();
        snapshotDependencyInjector.getSnapshotFetcher().fetchSnapshots(application
                .getDeviceManager()
                .getCameraDevices(), userContext);
    }

    @Override
    public void F() {
        super.F();
        // Preview mode is set before startStream, so the stream starts in that mode.
        liveStreamView.setPreviewMode(true);
        liveStreamView.startStream(deviceContext);
    }

    @Override
    public void G() {
        // The stream and the timer are stopped before super.G() runs.
        liveStreamView.stopStream();
        liveTimestampView.stopTimer();
        super.G();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_camera_preview, container, false);
        // Defaults to adjusting mode when the wall-mount flag is absent.
        boolean isWallMount = false;
        if (l() != null && l().containsKey(
                "CameraPreviewFragmentEXTRA_IS_WALL_MOUNT")) {
            isWallMount = l().getBoolean(
                    "CameraPreviewFragmentEXTRA_IS_WALL_MOUNT");
        }
        if (l() != null && l().containsKey(
                "CameraPreviewFragmentEXTRA_KEY_DEVICE_ID")) {
            String deviceId = l().getString(
                    "CameraPreviewFragmentEXTRA_KEY_DEVICE_ID");
            // An empty id, or one the device manager returns no context for, falls back to an
            // empty DeviceContextImpl.
            if (!TextUtils.isEmpty(deviceId)) {
                TPApplication app = (TPApplication) p().getApplicationContext();
                deviceContext = app.getDeviceManager().getDeviceContext(deviceId);
            }
            if (deviceContext == null) {
                deviceContext = new DeviceContextImpl();
            }
        }

        // Views are built only after the device context has been resolved.
        initViews(isWallMount);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails with IllegalArgumentException when the host does not implement the listener.
        if (!(activity instanceof InstructionNavigationListener)) {
            throw new IllegalArgumentException("CameraPreviewFragmentmust implement InstructionNavigationListener");
        }

        navigationListener = (InstructionNavigationListener) activity;
    }

    @Override
    public void i() {
        // Stops the timestamp timer before super.i() runs.
        liveTimestampView.stopTimer();
        super.i();
    }
}
