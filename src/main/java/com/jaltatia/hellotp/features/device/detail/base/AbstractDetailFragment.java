/*
 * Common base for device detail fragments. In onCreate it binds a DeviceImageLoader to this
 * fragment and reads the device context from the fragment arguments. After the view exists it
 * finds the title, the device image and the settings icon. On every resume it asks the presenter
 * to load the device context, resets the title, and starts a background task to resolve the device
 * image. The presenter pushes results back through showDeviceContext.
 */
package com.jaltatia.hellotp.features.device.detail.base;

import app.core.AppController;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;
import app.devicedetail.ConstantsHolder;
import app.devicedetail.DeviceContextDisplay;
import app.devicedetail.DeviceContextView;
import app.devicedetail.IotAppConfigHandler;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.domain.device.common.DeviceRequestInvoker;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;

/**
 *  Class to define common abstraction for all the Device Detail Fragment
 */
public abstract class AbstractDetailFragment<V extends DeviceContextDisplay, P extends DeviceContextView>
        extends AbstractMvpFragment<V, P>
        implements ConstantsHolder, DeviceContextDisplay, View.OnClickListener {

    protected DeviceImageLoader imageLoader;
    private TextView titleView;
    protected ImageView deviceImageView;
    private View navActionIcon;
    protected DeviceContext deviceContext;

    /**
     * Hook run just before a resolved drawable is placed in deviceImageView, letting subclasses
     * adjust the view.
     */
    protected abstract void prepareImageView();

    private void setImageDrawableSafely(Drawable drawable) {
        // Skips the update when the result is empty, the fragment is no longer active, or the
        // layout has no image view, because the async result may arrive after the view is gone.
        if(drawable != null && isActive && deviceImageView != null){
            prepareImageView();
            deviceImageView.setImageDrawable(drawable);
        }
    }

    private void refreshTitle() {
        // Does nothing before onViewCreated has found the title. deviceContext is not
        // null-checked; onCreate fills it from getDeviceContext, which never returns null.
        if (titleView == null) {
            return;
        }
        titleView.setText(deviceContext.getDeviceAlias());
        AccessibilityUtilsKt.setTextDescription(titleView, deviceContext.getDeviceAlias());
        AccessibilityUtilsKt.defaultDelegate(titleView);
    }

    @Override
    public void showDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
        refreshTitle();
    }

    @Override
    public P createPresenter() {
        DeviceRequestInvoker requestInvoker = AppController.getInstance().getDependencyContainer().get(DeviceRequestInvoker.class);
        // The handler gets the app-wide config and the request invoker from the dependency
        // container. The cast to P is unchecked, so P must be a type IotAppConfigHandler
        // satisfies.
        return (P) new IotAppConfigHandler(AppConfig.getOrCreateInstance(getContext()), requestInvoker);
    }

    protected void loadDeviceDetail() {
        if (getPresenter() != null) {
            getPresenter().loadDeviceContext(deviceContext);
        }
    }

    /**
     * Also called from onResume. Each call starts a new image task with the current context.
     */
    @Override
    public void onBackStackPopped() {
        refreshTitle();
        FragmentImageLoadTask task = new FragmentImageLoadTask(imageLoader);
        task.execute(deviceContext);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.image_nav_action_icon) {
            DeviceSettingActivity.startWithIndex(getActivity(), deviceContext, StyleIds.AppTheme2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader holds this fragment only weakly and reads EXTRA_KEY_DEVICE_ID from its
        // arguments, so the arguments must be set before onCreate.
        imageLoader = new DeviceImageLoader(this);
        deviceContext = imageLoader.getDeviceContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDeviceDetail();
        onBackStackPopped();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navActionIcon = view.findViewById(ViewIds.image_nav_action_icon);
        if (navActionIcon != null) {
            navActionIcon.setOnClickListener(this);
        }

        // Layouts without the SVG view fall back to the background image view. Both may be absent,
        // which the image setter tolerates.
        deviceImageView = (ImageView) view.findViewById(ViewIds.svg_image_view);
        if (deviceImageView == null) {
            deviceImageView = (ImageView) view.findViewById(ViewIds.image_device_background);
        }
        titleView = view.findViewById(ViewIds.text_title);
    }

    /**
     * Static so a running task does not hold the fragment. It reaches the fragment through the
     * loader's weak reference and may find null.
     */
    protected static class FragmentImageLoadTask extends DeviceImageLoader.LoadImageTask {

        FragmentImageLoadTask(DeviceImageLoader loader) {
            super(loader);
        }

        protected void onImageResolved(StateListDrawable drawable) {
            super.onPostExecute(drawable);

            Fragment fragment = getFragment();
            // The fragment may have been collected or replaced while the image loaded, so it is
            // type-checked before use.
            if (fragment instanceof AbstractDetailFragment) {
                ((AbstractDetailFragment)fragment).setImageDrawableSafely(drawable);
            }
        }

        @Override
        protected void onPostExecute(StateListDrawable drawable) {
            onImageResolved(drawable);
        }
    }
}
