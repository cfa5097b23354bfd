/*
 * Fragment that shows a camera's live stream over its snapshot, binds a page model chosen by
 * device type, model and fragment tag, and lets the user flip the picture by 180 degrees.
 * onCreateView resolves the device from the arguments, and onViewCreated wires the views and the
 * page model. Every onResume restarts the stream and asks the presenter for the current rotation.
 * Rotation changes go through LegacyCameraPreviewPresenter, which reports back through
 * onRotationDegree and restartStream.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik.camera.camerapreview;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.camera.stream.PlayerListener;

import com.jaltatia.hellotp.features.device.camera.livestream.LiveStreamComponentView;
import com.jaltatia.hellotp.features.media.snapshotpreview.CameraSnapshotView;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.MediaData;

import app.resources4.LayoutRes2;

import app.resources4.ViewIds;

import app.core.AppController;

import app.config.AppConfig;

import com.jaltatia.hellotp.features.device.DeviceKey;

import prirovik.PriroVikCallback;

import installation.PriroVikPages;

import pageview.PageViewDelegate;

public class LegacyCameraPreviewFragment
        extends AbstractMvpFragment<CameraPreviewView, CameraRotationPresenter>
        implements CameraPreviewView {
    public final static String deviceIdExtraKey = LegacyCameraPreviewFragment.class.getSimpleName() + ".EXTRA_KEY_DEVICE_ID";

    private DeviceContext deviceContext;
    /**
     * Tag read from EXTRA_KEY_FRAGMENT_TAG; together with the device key it selects the
     * PageViewModel.
     */
    private String fragmentTag;
    /**
     * Device type and model used for the page lookup; stays null when the id in the arguments is
     * empty.
     */
    private DeviceKey deviceModelInfo;
    private PriroVikPages pageModelProvider;
    private PageViewDelegate pageViewDelegate;
    /**
     * Set in onAttach only when the activity implements PriroVikCallback, otherwise null, and
     * handed to PriroVikPages.
     */
    private PriroVikCallback activityListener;
    /**
     * Takes the arguments as given; onCreateView reads deviceIdExtraKey and EXTRA_KEY_FRAGMENT_TAG
     * from them.
     */
    public static LegacyCameraPreviewFragment newInstance(Bundle arguments) {
        LegacyCameraPreviewFragment fragment = new LegacyCameraPreviewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private CameraSnapshotView snapshotView;
    private LiveStreamComponentView liveStreamView;
    /**
     * Last rotation reported by the presenter, 0 until loadRotation or a set request succeeds.
     */
    private Integer rotationDegree = 0;
    private boolean rotationAllowed = true;

    @Override
    public CameraRotationPresenter createPresenter() {
        return new LegacyCameraPreviewPresenter(deviceContext , AppConfig.getOrCreateInstance(getContext()));
    }

    @Override
    public void onRotationDegree(Integer rotationDegree) {
        if (rotationDegree != null) {
            this.rotationDegree = rotationDegree;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PriroVikCallback) {
            activityListener = (PriroVikCallback) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_physical_install_preview, container, false);
        // Without the id key neither the tag nor the device is read, and deviceContext stays null.
        if (getArguments() != null && getArguments().containsKey(deviceIdExtraKey)) {
            String deviceId = getArguments().getString(deviceIdExtraKey);
            fragmentTag = getArguments().getString("EXTRA_KEY_FRAGMENT_TAG");
            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
                deviceModelInfo = new DeviceKey(deviceContext.getDeviceType(), deviceContext.getModel());
            }

            // This branch sees null only when the id was empty; the empty DeviceContextImpl gives
            // onViewCreated's getDeviceId call and the stream calls an object instead of null.
            if (deviceContext == null) {
                deviceContext = new DeviceContextImpl();
            }
        }

        return rootView;
    }

    @Override
    public void onPause() {
        // Hidden on each pause; onResume shows it again.
        liveStreamView.hideLiveView();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        liveStreamView.setLoading(true);
        liveStreamView.showLiveStream(deviceContext);
        // Re-reads the rotation on each resume, so the next tap toggles from the degree the camera
        // reports.
        getPresenter().loadRotation();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        snapshotView = (CameraSnapshotView) view.findViewById(ViewIds.camera_snapshot_view);
        snapshotView.setSnapshot(deviceContext.getDeviceId(), true);
        liveStreamView = (LiveStreamComponentView) view.findViewById(ViewIds.live_stream_component_view);
        liveStreamView.setMediaRendererListener(mediaRendererListener);
        // Must exist before getPageViewModel below, which reads this field.
        pageModelProvider = new PriroVikPages(getResources(), backClickListener, activityListener);

        PageViewModel pageViewModel = getPageViewModel(fragmentTag);
        // With no page for this device key and tag, the method returns before binding the page or
        // wiring the rotation label.
        if (pageViewModel == null) {
            return;
        }

        pageViewDelegate = new PageViewDelegate(view);
        pageViewDelegate.bind(pageViewModel);

        TextView rotationText = (TextView) view.findViewById(ViewIds.text_rotation);
        rotationText.setVisibility(View.VISIBLE);
        rotationText.setOnClickListener(rotateClickListener);
        AccessibilityUtilsKt.defaultDelegate(rotationText).withClassName(Button.class.getName());
    }

    @Override
    public void restartStream() {
        // The presenter calls this when a set request ends, whether or not it succeeded; it
        // re-enables the label and shows the stream again.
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
                // Toggles between 0 and 180: 180 - 0 asks for 180, and 180 - 180 asks for 0.
                // Further taps are ignored until restartStream.
                getPresenter().setRotation(180 - rotationDegree);
            }
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks are ignored once the fragment is detached from its activity.
            if (getActivity() == null) {
                return;
            }

            getActivity().onBackPressed();
        }
    };

    private PageViewModel getPageViewModel(String fragmentTag) {
        return this.pageModelProvider.getPage(this.deviceModelInfo, fragmentTag);
    }

    /**
     * The first non-null media data hides the snapshot; the other callbacks do nothing.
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
}
