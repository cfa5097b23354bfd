/*
 * Loads device images for a detail fragment without keeping the fragment alive. It holds the
 * fragment through a WeakReference. It rebuilds the fragment's DeviceContext from its arguments
 * and lazily creates an icon resolver backed by a portrait repository. LoadImageTask runs that
 * resolver on an AsyncTask worker thread for the first context passed in; subclasses deliver the
 * result on the main thread.
 */
package com.jaltatia.hellotp.features.device.detail.base;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.core.AppController;

import com.jaltatia.hellotp.features.device.IconProvider;
import com.jaltatia.hellotp.features.device.detail.common.image.DeviceDetailImageResolver;
import com.jaltatia.hellotp.features.device.deviceportrait.DevicePortraitRepository;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import java.lang.ref.WeakReference;

public class DeviceImageLoader {

    /**
     * Weak so a pending image task does not keep a destroyed fragment in memory.
     */
    private WeakReference<Fragment> fragmentRef;

    private IconProvider imageResolver;

    public DeviceImageLoader(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    private Fragment currentFragment() {
        return fragmentRef.get();
    }

    /**
     * Called from doInBackground, so icon resolution runs off the main thread.
     */
    private StateListDrawable loadDrawable(Context context, DeviceContext deviceContext) {
        // The resolver is created lazily on first use and reused afterwards
        if (imageResolver == null) {
            DevicePortraitRepository portraitRepository =
                    new DevicePortraitRepository(context);
            imageResolver =
                    new DeviceDetailImageResolver(context, portraitRepository);
        }
        return imageResolver.getIcon(deviceContext);
    }

    /**
     * Never returns null. A collected fragment, missing arguments, an empty id, a detached
     * fragment, a missing controller or manager, or an unknown id each yield an empty
     * DeviceContextImpl.
     */
    public DeviceContext getDeviceContext() {
        Fragment deviceDetailFragment = currentFragment();

        if (deviceDetailFragment == null) {
            return new DeviceContextImpl();
        }

        Bundle args = deviceDetailFragment.getArguments();
        if (args == null) {
            return new DeviceContextImpl();
        }

        String deviceId = args.getString("EXTRA_KEY_DEVICE_ID");
        if (TextUtils.isEmpty(deviceId)) {
            return new DeviceContextImpl();
        }

        Context context = deviceDetailFragment.getContext();

        if (context == null) {
            return new DeviceContextImpl();
        }

        AppController controller = AppController.getInstance();

        if (controller == null || controller.getAppManager() == null) {
            return new DeviceContextImpl();
        }

        DeviceContext deviceContext = controller.getAppManager().findDeviceContext(deviceId);
        return deviceContext == null ? new DeviceContextImpl() : deviceContext;
    }

    public static abstract class LoadImageTask extends AsyncTask<DeviceContext, Void, StateListDrawable> {
        private final DeviceImageLoader loader;

        protected LoadImageTask(DeviceImageLoader loader) {
            this.loader = loader;
        }

        /**
         * Only the first context is used; extras are ignored. It returns null when none is given
         * or when the fragment is gone or detached, since the resolver needs its Context.
         */
        protected StateListDrawable resolveDrawable(DeviceContext... deviceContexts) {
            if (deviceContexts.length < 1) {
                return null;
            }

            DeviceContext deviceContext = deviceContexts[0];

            Fragment fragment = loader.fragmentRef.get();
            if (fragment == null || fragment.getContext() == null) {
                return null;
            }

            return loader.loadDrawable(fragment.getContext(), deviceContext);
        }

        public Fragment getFragment() {
            return loader.currentFragment();
        }

        @Override
        protected StateListDrawable doInBackground(DeviceContext... deviceContexts) {
            return resolveDrawable(deviceContexts);
        }
    }
}
