/*
 * Shows a smart plug's detail screen with a smart-mode button and a sensor-state indicator. On
 * every resume it asks the presenter to load the smart-mode state for deviceContext. The presenter
 * answers through onSmartModeStateLoaded, which caches any non-null state and recomputes the
 * indicator's visibility. Tapping the smart button opens SmartControlActivity, and popping back to
 * this screen re-applies the cached state without a reload. The smart button's accessibility
 * description reads the indicator's current visibility, so it follows the latest refresh.
 */
package com.jaltatia.hellotp.features.device.detail.smartplug.smartmode;

import app.core.AppController;
import android.os.Bundle;
import android.view.View;

import app.config.AppConfig;
import app.prefs.SmartPlugPrefs;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.util3.SmartModeText;
import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance.SmartControlActivity;
import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance.SmartControlAndSensorStateInteractorImpl;
import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance.SmartModeState;
import com.jaltatia.hellotp.features.device.detail.smartplug.base.AbstractSmartPlugDetailFragment;
import com.jaltatia.hellotp.util.StatusBarUtils2;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import systembar.SystemBarUtils;

/**
 * A {@link AbstractSmartPlugDetailFragment} with smart mode displayed
 */
public class SmartPlugSmartModeDetailFragment
        extends AbstractSmartPlugDetailFragment<SmartPlugSmartModeView, SmartPlugSmartModePresenter>
        implements SmartPlugSmartModeView, View.OnClickListener {

    /**
     * Looked up in onViewCreated; refreshSensorIndicator and getScheduleLabel both read it, so
     * they need the view to exist first.
     */
    private View sensorStateIndicator;
    /**
     * Last non-null state the presenter delivered. It stays null until the first load succeeds,
     * and in that case onBackStackPopped hides the indicator.
     */
    private SmartModeState smartModeState;


    @Override
    protected int getLayoutId() {
        return LayoutRes2.fragment_smart_plug_with_smart_mode_detail;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a state changed while this screen was in the background is
        // picked up.
        fetchSmartModeState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View buttonSmart = view.findViewById(ViewIds.button_smart);
        buttonSmart.setOnClickListener(this);
        sensorStateIndicator = view.findViewById(ViewIds.sensor_state_indicator);

        // The label is passed as a method reference, so it is built from the indicator's
        // visibility whenever the delegate asks for it, not fixed at this moment.
        AccessibilityUtilsKt.defaultDelegate(buttonSmart)
                .description(this::getScheduleLabel);
    }

    private void fetchSmartModeState() {
        getPresenter().loadSmartModeState(deviceContext);
    }

    @Override
    public SmartPlugSmartModePresenter createPresenter() {
        // The SmartControlAndSensorStateInteractorImpl becomes the presenter's
        // SmartControlPresenter, which is what actually loads the smart-mode state.
        return new SmartPlugSmartModePresenterImpl(AppConfig.getOrCreateInstance(getContext()),
                AppController.getInstance().getAppManager(),
                new SmartControlAndSensorStateInteractorImpl(AppConfig.getOrCreateInstance(getContext())));
    }

    @Override
    public void onBackStackPopped() {
        super.onBackStackPopped();
        // Re-applies the cached state instead of fetching again; with nothing cached, the null
        // state hides the indicator.
        refreshSensorIndicator(smartModeState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtils2.makeStatusBarTransparent(getActivity(), true);
        StatusBarUtils2.applyStatusBarPadding(getActivity(), ViewIds.title_bar_view);
        SystemBarUtils.applyInsetsToContent(requireActivity());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.button_smart) {
            // Only the smart button is handled here, and super.onClick still runs for every click,
            // including this one, so clicks the base class handles keep working.
            SmartControlActivity.Companion.start(this.getActivity(), deviceContext);
        }
        super.onClick(view);
    }

    @Override
    public void onSmartModeStateLoaded(SmartModeState state) {
        // A null state does not replace the cache, but it is still passed on below, so the
        // indicator is hidden until a valid state arrives.
        if (state != null) {
            smartModeState = state;
        }
        refreshSensorIndicator(state);
    }

    private void refreshSensorIndicator(SmartModeState state) {
        // Visible only when every check holds: smart mode exists with isEnable() equal to 1, the
        // per-device preference flag named by the constant plus the device id is false, and the
        // alert type is not 0. For example, an enabled mode whose alert type is 0 hides the
        // indicator.
        if (state != null && state.getSmartMode() != null && state.getSmartMode().isEnable() == 1
                && !SmartPlugPrefs.getInstance(getContext()).getFlag("TAG_SMART_MODE_SENSOR_NEED_DETAIL_INDICATOR" + deviceContext.getDeviceId())
                && SmartModeText.getAlertTypeFromState(state) != 0) {
            sensorStateIndicator.setVisibility(View.VISIBLE);
        } else {
            sensorStateIndicator.setVisibility(View.GONE);
        }
    }

    private String getScheduleLabel() {
        // Joins the smart_control label with desc_me_new_features only while the indicator is
        // visible; otherwise it joins with an empty string.
        return AccessibilityUtilsKt.joinStrings(getString(StringIds.smart_control),
                sensorStateIndicator.getVisibility() == View.VISIBLE ? getString(StringIds.desc_me_new_features) : "");
    }

    /**
     * The bundle becomes the fragment's arguments unchanged, so the framework keeps it when it
     * recreates the fragment.
     */
    public static SmartPlugSmartModeDetailFragment newInstance(Bundle args) {

        SmartPlugSmartModeDetailFragment fragment = new SmartPlugSmartModeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
