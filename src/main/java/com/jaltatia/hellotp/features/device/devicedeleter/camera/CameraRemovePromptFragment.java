/*
 * Supplies the removal prompt for a camera: newInstance puts the device id into the fragment
 * arguments, and getLayoutResId picks the camera prompt layout. Everything else about the prompt
 * comes from AbstractRemoveDevicePromptFragment.
 */
package com.jaltatia.hellotp.features.device.devicedeleter.camera;

import android.os.Bundle;

import com.jaltatia.hellotp.features.device.devicedeleter.AbstractRemoveDevicePromptFragment;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;

public class CameraRemovePromptFragment extends AbstractRemoveDevicePromptFragment {

    public static final String TAG = "CameraRemovePromptFragment";

    /**
     * Only the id is stored, not the DeviceContext object, under the same EXTRA_KEY_DEVICE_ID key
     * the other prompts use; deviceContext must be non-null or getDeviceId fails.
     */
    public static CameraRemovePromptFragment newInstance(DeviceContext deviceContext) {
        CameraRemovePromptFragment fragment = new CameraRemovePromptFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_camera_remove_prompt;
    }
}
