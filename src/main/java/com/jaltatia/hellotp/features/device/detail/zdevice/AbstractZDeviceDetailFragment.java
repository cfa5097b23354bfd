/*
 * Backs every Z-device detail screen: it inflates the subclass layout, finds the shared toolbar,
 * alias label, settings button, icon and triggered-state container, reads the device id from the
 * fragment arguments, and hands the device to the subclass through bindDeviceState. The
 * DeviceContext is never cached; each use looks it up again in the app manager by id, so it
 * reflects the manager's current data. onCreateView keeps a fixed order: views are found, then the
 * id is read, then the image resolver is built, and only then is the device bound and the toolbar
 * wired. The alias is read again on each resume.
 */
package com.jaltatia.hellotp.features.device.detail.zdevice;

import app.core.AppController;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.ui.TriggeredStateContainerView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;

import navigation.AppNavigator;

/**
 * Base detail screen for Z devices.
 */
public abstract class AbstractZDeviceDetailFragment<V extends MvpView, P extends MvpPresenter> extends
        AbstractMvpFragment<V, P> implements MvpView {

    /**
     * Also used by the hosting activity as the fragment transaction tag, and as the prefix of the
     * argument key.
     */
    public static final String TAG = AbstractZDeviceDetailFragment.class.getSimpleName();

    /**
     * Subclass newInstance factories store the device id under this key, and getDeviceIdArgument
     * reads it back.
     */
    public static final String KEY_DEVICE_ID_ARG = TAG + "KEY_DEVICE_ID";

    protected Toolbar toolbar;

    protected TextView deviceAliasView;

    protected View deviceSettingView;

    protected TriggeredStateContainerView triggeredStateContainerView;

    protected ImageView deviceIconView;

    protected DeviceImageResolver deviceImageResolver;

    protected String deviceId;

    /**
     * The device is looked up again at click time, so settings open only while the fragment is
     * attached and the id still resolves.
     */
    private View.OnClickListener settingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isAttached || getDeviceContext() == null) {
                return;
            }
            DeviceSettingActivity.start(getActivity(), getDeviceContext());
        }
    };

    /**
     * If either the context or the label is missing, a short toast is shown, but only when the
     * fragment is attached and has a view.
     */
    private void updateDeviceName() {
        DeviceContext deviceContext = getDeviceContext();

        if (deviceContext == null || deviceAliasView == null) {
            if (isAttached && getView() != null) {
                Toast.makeText(
                        getActivity(),
                        "DeviceContext is null or DeviceNameTextView is null",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            deviceAliasView.setText(deviceContext.getDeviceAlias());
        }
    }

    /**
     * Both views must exist in the subclass layout; if either is missing, neither the back arrow
     * nor the settings click is wired.
     */
    private void setupToolbar() {
        if (toolbar != null && deviceSettingView != null) {
            toolbar.setNavigationIcon(DrawableIds.icon_back);
            deviceSettingView.setOnClickListener(settingClickListener);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                    AppNavigator.openMainIfActive(getActivity());
                }
            });
        }
    }

    /**
     * The layout should contain the ids looked up in onCreateView; any id it lacks leaves the
     * matching field null.
     */
    protected abstract int getLayoutResId();

    /**
     * Called from onCreateView with whatever the lookup returned, which is null for an unknown or
     * empty id, so implementations must accept null.
     */
    protected abstract void bindDeviceState(DeviceContext context);

    private void loadDevice() {
        updateDeviceName();
        final DeviceContext devCtx = AppController.getInstance().getAppManager().findDeviceContext(deviceId);
        bindDeviceState(devCtx);
    }

    /**
     * Returns null for a null or empty id; otherwise it does a fresh lookup on every call.
     */
    protected DeviceContext getDeviceContext() {
        if (!TextUtils.isEmpty(deviceId)) {
            return AppController.getInstance().getAppManager().findDeviceContext(deviceId);
        }
        return null;
    }

    /**
     * Gives an empty string when there are no arguments or no key; a key stored with a null value
     * comes back as null.
     */
    protected String getDeviceIdArgument() {
        return getArguments() == null || !getArguments().containsKey(KEY_DEVICE_ID_ARG) ?
                "" : getArguments().getString(KEY_DEVICE_ID_ARG);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);

        toolbar = (Toolbar) rootView.findViewById(ViewIds.toolbar);
        deviceAliasView = (TextView) rootView.findViewById(ViewIds.device_alias_view);
        deviceSettingView = rootView.findViewById(ViewIds.device_setting);
        deviceIconView = (ImageView) rootView.findViewById(ViewIds.device_icon_detail);
        triggeredStateContainerView = (TriggeredStateContainerView) rootView.findViewById(ViewIds.triggered_container_view);

        // Must be set before loadDevice and setupToolbar, since both reach getDeviceContext
        // through this id.
        deviceId = getDeviceIdArgument();
        // Built before loadDevice because subclass bindDeviceState implementations use it to pick
        // the device icon.
        deviceImageResolver = new DeviceImageResolver(
                PortraitManager.create(getActivity()), getResources(), getActivity());
        loadDevice();
        setupToolbar();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the label on every return to the foreground, so alias changes made while the
        // screen was hidden show up.
        updateDeviceName();
    }
}
