/*
 * Shows a camera's name, icon and a localized description of its subscription plan. In
 * onViewCreated the device id is read from the fragment arguments and looked up in the app's
 * device manager. If a device is found, its icon and name are shown at once and the presenter is
 * told through onDeviceLoaded. The presenter answers later through showPlan or showError. The
 * views are bound before the presenter is called, so showPlan can write into planView.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.kasacaresubscription.v2;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoRepository;
import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroSubscriptionPlan;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.util.LocalizationHelper;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

import app.core.AppController;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import lanmetro.ui.LanmeTroInfoView;
import lanmetro.ui.LanmeTroPlanView;
import lanmetro.ui.LanmeTroPresenter;

/**
 * Shows the Kasa Care plan of a legacy camera.
 */

public class LegacyCameraLanmeTroDetailFragment extends AbstractMvpFragment<LanmeTroPlanView, LanmeTroInfoView> implements LanmeTroPlanView {

    /**
     * Prefixing the key with the class's simple name gives
     * "LegacyCameraLanmeTroDetailFragment_EXTRA_DEVICE_ID", which stays distinct from other
     * fragments' argument keys.
     */
    private static final String EXTRA_DEVICE_ID_KEY = LegacyCameraLanmeTroDetailFragment.class.getSimpleName() + "_EXTRA_DEVICE_ID";

    public static final String TAG = LegacyCameraLanmeTroDetailFragment.class.getSimpleName();

    private TextView deviceNameView;

    private TextView planView;

    private ImageView deviceIconView;

    private DeviceImageResolver imageResolver;

    private DeviceContext device;

    /**
     * Expects the arguments bundle to be set. A missing or empty id leaves device null, and then
     * onViewCreated neither shows device data nor calls the presenter.
     */
    private void loadDeviceFromArguments() {
        String deviceId = getArguments().getString(EXTRA_DEVICE_ID_KEY, "");
        if (TextUtils.isEmpty(deviceId))
            return;

        device = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
    }

    /**
     * Uses the localized string for the plan's loc key when one resolves and falls back to the
     * plan's default title otherwise. Either title is then formatted into the plan description
     * template.
     */
    private String buildPlanDescription(LanmeTroSubscriptionPlan plan) {
        int planTitleResId = LocalizationHelper.getStringResId(getActivity(), plan.getLocKey());

        String planTitle = plan.getDefaultTitle();
        // A resource id of 0 is taken to mean that no string matches the loc key.
        if (planTitleResId != 0) {
            planTitle = getString(planTitleResId);
        }

        return getString(StringIds.loc_lanmetro_plan_description, planTitle);
    }

    private void showPlanDescription(LanmeTroSubscriptionPlan plan) {
        String planDetailDescription = buildPlanDescription(plan);
        planView.setText(planDetailDescription);
    }

    private void showDeviceIcon(DeviceContext device) {
        StateListDrawable drawable = imageResolver.getIcon(device);
        // When no icon resolves, the icon view keeps its layout default and is not activated.
        if (drawable == null)
            return;

        deviceIconView.setImageDrawable(drawable);
        // Activating the view selects the activated-state image of the StateListDrawable.
        deviceIconView.setActivated(true);
    }

    private void showDeviceName(DeviceContext device) {
        deviceNameView.setText(device.getDeviceAlias());
    }


    @Override
    public LanmeTroInfoView createPresenter() {
        LanmeTroInfoRepository lanmeTroInfoRepository =  AppController.getInstance().getDependencyContainer().get(LanmeTroInfoRepository.class);
        return new LanmeTroPresenter(lanmeTroInfoRepository);
    }

    @Override
    public void showError(String error) {
        // Errors arriving after the fragment has detached or lost its view are dropped, because
        // Snackbar needs a view to anchor to.
        if (!isAttached || getView() == null)
            return;

        Snackbar.make(getView(), error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showPlan(LanmeTroSubscriptionPlan plan) {
        // A null plan is ignored and any earlier description is left in place.
        if (plan == null)
            return;
        showPlanDescription(plan);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_device_kasa_care_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadDeviceFromArguments();

        if (getContext() == null)
            return;

        // The resolver needs a context, so it is created after the null-context guard and before
        // showDeviceIcon uses it.
        imageResolver = new DeviceImageResolver(PortraitManager.create(getContext()), getResources(), getActivity());
        deviceNameView = view.findViewById(ViewIds.device_name_view);
        planView = view.findViewById(ViewIds.plan_view);
        deviceIconView = view.findViewById(ViewIds.device_icon);

        if (device != null) {
            showDeviceIcon(device);
            showDeviceName(device);
            // Runs only after all views are bound, so the presenter's showPlan callback finds
            // planView set.
            getPresenter().onDeviceLoaded(device);
        }
    }
}
