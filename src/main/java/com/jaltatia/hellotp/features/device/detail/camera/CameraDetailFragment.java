/*
 * A camera detail fragment that inherits all its behaviour from the abstract base and supplies
 * only the outdoor camera detail layout.
 */
package com.jaltatia.hellotp.features.device.detail.camera;

import android.os.Bundle;

import com.jaltatia.hellotp.features.device.detail.camera.common.AbstractCameraDetailFragment;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;

public class CameraDetailFragment extends AbstractCameraDetailFragment
{

    /**
     * deviceContext must be non-null. Only the id and the watch-live flag go into the arguments;
     * the serialized context is not included.
     */
    public static CameraDetailFragment newInstance(DeviceContext deviceContext, boolean isWatchLive)
    {
        Bundle args = new Bundle();

        args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        args.putBoolean("EXTRA_IS_WATCH_LIVE", isWatchLive);
        CameraDetailFragment fragment = new CameraDetailFragment();
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public int getLayoutResId()
    {
        return LayoutRes2.fragment_outdoor_camera_detail;
    }

}
