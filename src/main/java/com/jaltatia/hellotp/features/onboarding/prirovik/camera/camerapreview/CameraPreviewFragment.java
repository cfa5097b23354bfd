/*
 * Onboarding pager page that plays a camera's live stream over its snapshot and lets the user flip
 * the picture by 180 degrees. The fragment drives LiveStreamComponentView from the lifecycle and
 * from visibility hints, and uses liveStreamStopped so the stream is not hidden twice and a
 * visibility hint restarts only a stopped stream. A PlayerListener hides the snapshot once frames
 * arrive. Tapping the rotation label asks LegacyCameraPreviewPresenter for a new degree. The
 * presenter answers through onRotationDegree and restartStream, and restartStream turns rotation
 * back on.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik.camera.camerapreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.camera.stream.PlayerListener;

import com.jaltatia.hellotp.features.device.camera.livestream.LiveStreamComponentView;
import com.jaltatia.hellotp.features.media.snapshotpreview.CameraSnapshotView;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.AbstractMvpPagerStaticPageFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.MediaData;

import app.resources4.ViewIds;

import app.onboarding4.PageBundles;

import pages.FragmentTarget;

import app.config.AppConfig;
import app.core.AppController;

public class CameraPreviewFragment
        extends AbstractMvpPagerStaticPageFragment<CameraPreviewView, CameraRotationPresenter>
        implements CameraPreviewView {
    /**
     * Argument key for the device id, read back in onCreate when an instance has no context of its
     * own.
     */
    public final static String deviceIdExtraKey = CameraPreviewFragment.class.getSimpleName() + ".EXTRA_KEY_DEVICE_ID";
    /**
     * Per-instance context supplied by newInstance; each fragment streams and rotates its own device.
     */
    private DeviceContext deviceContext;
    /**
     * True after stopLiveStream has hidden the stream; onResume and the visibility restart clear
     * it.
     */
    private boolean liveStreamStopped = false;
    private CameraSnapshotView snapshotView;
    private LiveStreamComponentView liveStreamView;
    /**
     * Last known camera rotation, starting at 0 and replaced only by non-null values passed to
     * onRotationDegree; the rotate click derives the next degree from it.
     */
    private int rotationDegree = 0;
    /**
     * Blocks a second rotate request while one is pending: the click clears it and restartStream
     * sets it again.
     */
    private boolean rotationAllowed = true;

    /**
     * The context is stored on the instance directly. When it is non-null, its id also goes into
     * the arguments so onCreate can look the device up again after recreation. With a null context
     * no id is stored, deviceContext stays null, and onViewCreated skips loading the snapshot.
     */
    public static CameraPreviewFragment newInstance(FragmentTarget fragmentTarget, DeviceContext context) {
        Bundle bundle = new Bundle();
        PageBundles.putPageViewModel(bundle, fragmentTarget);

        CameraPreviewFragment fragment = new CameraPreviewFragment();
        fragment.deviceContext = context;
        if (context != null) {
            bundle.putString(deviceIdExtraKey, context.getDeviceId());
        }
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment restored by the system gets its device back from the id in its arguments.
        if (deviceContext == null && getArguments() != null && getArguments().containsKey(deviceIdExtraKey)) {
            deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(getArguments().getString(deviceIdExtraKey));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onButtonClick(View view) {
        super.onButtonClick(view);
    }


    @Override
    public void onRotationDegree(Integer rotationDegree) {
        // A null degree leaves the previous value in place.
        if (rotationDegree != null) {
            this.rotationDegree = rotationDegree;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Hides the stream on pause and sets the flag, so a later visibility hint can restart it.
        stopLiveStream();
        super.onPause();
    }

    /**
     * Hides a showing stream once and sets liveStreamStopped, which setUserVisibleHint checks
     * before restarting.
     */
    private void stopLiveStream() {
        if (!liveStreamStopped) {
            liveStreamView.hideLiveView();
            liveStreamStopped = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts the stream regardless of visibility and marks it running by
        // clearing liveStreamStopped.
        liveStreamView.setLoading(true);
        liveStreamView.showLiveStream(deviceContext);
        liveStreamStopped = false;
    }

    /**
     * Only onMediaData acts: the first non-null media data makes the snapshot INVISIBLE, so the
     * still image shows until live data arrives, and INVISIBLE keeps its layout space.
     */
    private PlayerListener mediaRendererListener = new PlayerListener() {
        @Override
        public void onStreamResponse(MediaStreamResponse mediaStreamResponse) {

        }

        @Override
        public void onStreamInfo(MediaStreamResponse mediaStreamResponse) {

        }

        @Override
        public void onMediaData(MediaData mediaData, boolean b) {
            if (mediaData != null)
                snapshotView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onFallback(boolean b) {

        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        snapshotView = (CameraSnapshotView) view.findViewById(ViewIds.camera_snapshot_view);

        // The snapshot loads only when a device is known.
        if (deviceContext != null) snapshotView.setSnapshot(deviceContext.getDeviceId(), true);
        liveStreamView = (LiveStreamComponentView) view.findViewById(ViewIds.live_stream_component_view);
        liveStreamView.setMediaRendererListener(mediaRendererListener);

        TextView rotationText = (TextView) view.findViewById(ViewIds.text_rotation);
        rotationText.setVisibility(View.VISIBLE);
        rotationText.setOnClickListener(rotateClickListener);
        AccessibilityUtilsKt.defaultDelegate(rotationText).withClassName(Button.class.getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before onViewCreated, while liveStreamView is still null; then
        // nothing happens here and onResume starts the stream instead.
        if (liveStreamView != null) {
            if (isVisibleToUser) {
                // Restarts only a stream this fragment stopped, so a visible page whose stream is
                // already running is left alone.
                if (liveStreamStopped) {
                    liveStreamView.setLoading(true);
                    liveStreamView.showLiveStream(deviceContext);
                    liveStreamStopped = false;
                }
            } else {
                stopLiveStream();
            }
        }
    }

    @Override
    public CameraRotationPresenter createPresenter() {
        return new LegacyCameraPreviewPresenter(deviceContext, AppConfig.getOrCreateInstance(getContext()));
    }

    @Override
    public void restartStream() {
        // The presenter calls this after a rotation request ends. It re-enables the rotate label
        // and shows the stream again; loading was already set by the click.
        rotationAllowed = true;
        liveStreamView.showLiveStream(deviceContext);
    }

    private View.OnClickListener rotateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (rotationAllowed) {
                rotationAllowed = false;
                liveStreamView.hideLiveView();
                liveStreamView.setLoading(true);
                // Mirror formula: with rotationDegree 0 it requests 180, and with 180 it requests
                // 0, so taps toggle between the two; the stream stays hidden and loading until
                // restartStream.
                getPresenter().setRotation(180 - rotationDegree);
            }
        }
    };

}
