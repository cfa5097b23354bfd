/*
 * Outdoor camera detail screen that adds a white-light control on top of the base outdoor camera
 * fragment. The control is looked up in onViewCreated, bound to the device whenever the camera
 * turns on or the fragment resumes, and has its countdown stopped on pause. Before the
 * alarm-related transitions (primed, alarmed, siren reset) hand off to the superclass, they first
 * animate the control. Its visibility is hidden with the recording indicator and restored in
 * landscape.
 */
package com.jaltatia.hellotp.features.device.detail.camera.outdoor.whitelight;

import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.features.device.detail.camera.outdoor.OutdoorCameraDetailFragment;
import com.jaltatia.hellotp.features.device.detail.camera.outdoor.OutdoorCameraDetailPresenter;
import com.jaltatia.hellotp.features.device.detail.camera.outdoor.whitelight.view.WhiteLightView;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class WhiteLightCameraDetailFragment extends OutdoorCameraDetailFragment {

    private WhiteLightView whiteLightView;
    private boolean whiteLightOn = false;

    /**
     * Only the device id and the watch-live flag go into the arguments bundle, under these exact
     * keys, so the DeviceContext itself is not kept by the fragment.
     */
    public static WhiteLightCameraDetailFragment newInstance(DeviceContext deviceContext, boolean watchLive) {
        Bundle args = new Bundle();
        args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        args.putBoolean("EXTRA_IS_WATCH_LIVE", watchLive);

        WhiteLightCameraDetailFragment fragment = new WhiteLightCameraDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void refreshPlaybackState() {
        super.refreshPlaybackState();
        applyWhiteLightState(whiteLightOn);
    }

    @Override
    public OutdoorCameraDetailPresenter createPresenter() {
        return super.createPresenter();
    }

    @Override
    protected void onCameraTurnedOn() {
        super.onCameraTurnedOn();
        // Rebinds the control to the inherited device after the base class has turned the camera
        // on, so it reflects that device's current state.
        whiteLightView.bindDevice(device);
    }

    @Override
    protected void hideRecordingIndicator() {
        super.hideRecordingIndicator();
        // The null check covers calls made before onViewCreated has found the control; the control
        // is hidden only if it is currently visible.
        if (whiteLightView != null && whiteLightView.getVisibility() == View.VISIBLE) {
            whiteLightView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void resetSiren(long sysInfoDelay) {
        if (whiteLightView != null) {
            // The control is animated with the same delay the superclass uses for its own siren
            // reset, and before it.
            animateSirenButton(whiteLightView, sysInfoDelay);
        }

        super.resetSiren(sysInfoDelay);
    }

    @Override
    protected void setAlarmedState(long sysInfoDelay) {
        if (whiteLightView != null) {
            // In the alarmed state the control slides off screen with the given delay;
            // setPrimedState does the same.
            slideOffScreen(whiteLightView, sysInfoDelay);
        }
        super.setAlarmedState(sysInfoDelay);
    }

    private void applyWhiteLightState(boolean whiteLightOn) {
    }

    @Override
    public void onBackStackPopped() {
        super.onBackStackPopped();
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.fragment_white_light_camera_detail;
    }

    @Override
    protected void setPrimedState(long sysInfoDelay) {
        if (whiteLightView != null) {
            slideOffScreen(whiteLightView, sysInfoDelay);
        }
        super.setPrimedState(sysInfoDelay);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Assumes onViewCreated has already assigned the control, since there is no null check
        // here or in onResume.
        whiteLightView.stopCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        whiteLightView.bindDevice(device);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout from getLayoutResId must contain a WhiteLightView under this id, or the cast
        // fails.
        whiteLightView = (WhiteLightView) view.findViewById(ViewIds.camera_white_light_view);
        whiteLightView.setActivity(getActivity());
    }

    @Override
    public void onResumeView() {
        // Only in landscape is a control hidden by hideRecordingIndicator made visible again; in
        // portrait its visibility is left unchanged.
        if (!isPortrait() && whiteLightView != null && whiteLightView.getVisibility() != View.VISIBLE){
            whiteLightView.setVisibility(View.VISIBLE);
        }
        super.onResumeView();
    }
}
