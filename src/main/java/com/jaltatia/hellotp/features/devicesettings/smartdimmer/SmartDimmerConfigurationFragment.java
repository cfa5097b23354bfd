/*
 * Shows a standalone dimmer configuration screen with six fixed rows: fade on, fade off, double
 * tap, long press, gentle on and gentle off. The device is identified only by the id that
 * newInstance stores in the arguments, and it is looked up again through the device manager
 * whenever needed. Each resume turns on every row's spinner and asks the presenter for dimmer
 * parameters and default behavior. showDimmerParameters and showDefaultBehavior then fill the rows
 * and decide whether the gentle section is visible. Row clicks open child settings fragments in
 * the content container on the back stack, and the KS230 model hides the double tap row.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction.CustomAction;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction.CustomActionSettingsFragment;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.fadeonoff.FadeOnOffSettingsFragment;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.gentleoff.GentleOffSettingsFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetFadeTimeSettingsRequest;

import app.config.AppConfig;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class SmartDimmerConfigurationFragment extends AbstractMvpFragment<SmartDimmerView, SmartDimmerPresenter> implements SmartDimmerView {

    public static final String TAG = "SmartDimmerConfigurationFragment";

    private TextView doubleTapLongPressTitle;
    private View gentleSettingsLayout;
    /**
     * Cached in onViewCreated for the KS230 check; click handlers and onResume call
     * loadDeviceContext again instead.
     */
    private DeviceContext deviceContext;
    /**
     * All six rows are created unconditionally in onViewCreated and used without null checks, so
     * the layout must contain every row view, and the view methods below assume onViewCreated has
     * run.
     */
    private ControlRow fadeOnRow;
    private ControlRow fadeOffRow;
    private ControlRow doubleTapRow;
    private ControlRow longPressRow;
    private ControlRow gentleOnRow;
    private ControlRow gentleOffRow;

    /**
     * Returns null when there are no arguments or the id key is absent; the key must match the one
     * newInstance writes.
     */
    private DeviceContext loadDeviceContext() {
        if (getArguments() != null && getArguments().containsKey("KEY_DEVICE_ID")) {
            String deviceId = getArguments().getString("KEY_DEVICE_ID");
            return app.getDeviceManager().getDeviceContext(deviceId);
        } else
            return null;
    }

    /**
     * The gentle section is needed when a button uses the gentle mode. Double tap counts only on
     * models other than KS230, whose double tap row is hidden; e.g. a KS230 with double tap gentle
     * and long press instant returns false.
     */
    private boolean shouldShowGentleSettings(DefaultBehavior defaultBehaviour) {
        if(!isKs230() && LightMode.GENTLE_ON_OFF.equals(defaultBehaviour.getDoubleClick().getMode())){
            return true;
        }
        if(LightMode.GENTLE_ON_OFF.equals(defaultBehaviour.getLongPress().getMode())){
            return true;
        }
        return false;
    }

    /**
     * With no device context the model is treated as not KS230.
     */
    private boolean isKs230() {
        return deviceContext != null && "KS230".equals(deviceContext.getModel());
    }

    /**
     * Stores only the device id, under the same key loadDeviceContext reads, so the screen
     * resolves the device again from the manager.
     */
    public static SmartDimmerConfigurationFragment newInstance(DeviceContext deviceContext) {
        Bundle args = new Bundle();
        args.putString("KEY_DEVICE_ID", deviceContext.getDeviceId());

        SmartDimmerConfigurationFragment fragment = new SmartDimmerConfigurationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A fragment that is already added is just made visible. Otherwise it replaces whatever is in
     * the content container and is pushed on the back stack under its tag, so back returns to this
     * screen.
     */
    private void showFragmentInBackStack(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction()
                    .show(fragment)
                    .commit();
        } else {
            fragmentManager
                    .beginTransaction()
                    .replace(ViewIds.content, fragment, tag)
                    .addToBackStack(tag)
                    .commit();
        }
    }

    @Override
    public SmartDimmerPresenter createPresenter() {
        return new SmartDimmerPresenterImpl(AppConfig.getOrCreateInstance(getContext()));
    }

    @Override
    public void showProgress(boolean enabled) {
        // Touches all six rows, so it must run after onViewCreated.
        fadeOnRow.setProgressVisible(enabled);
        fadeOffRow.setProgressVisible(enabled);
        doubleTapRow.setProgressVisible(enabled);
        longPressRow.setProgressVisible(enabled);
        gentleOffRow.setProgressVisible(enabled);
        gentleOnRow.setProgressVisible(enabled);
    }

    @Override
    public void showHoldOnState(Integer holdType) {
    }

    @Override
    public void showDimmerParameters(DimmerParameters parameters) {
        // Gentle rows show durations and fade rows show speed labels; each row's spinner is
        // cleared as its value is set.
        gentleOnRow.setValueText(DimmerSettingsHelper.getDurationText(getResources(), parameters.getGentleOnTime()));
        gentleOnRow.setProgressVisible(false);
        gentleOffRow.setValueText(DimmerSettingsHelper.getDurationText(getResources(), parameters.getGentleOffTime()));
        gentleOffRow.setProgressVisible(false);
        fadeOnRow.setValueText(DimmerSettingsHelper.getFadeSpeedText(getResources(), parameters.getFadeOnTime()));
        fadeOnRow.setProgressVisible(false);
        fadeOffRow.setValueText(DimmerSettingsHelper.getFadeSpeedText(getResources(), parameters.getFadeOffTime()));
        fadeOffRow.setProgressVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View rootView = inflater.inflate(LayoutRes2.fragment_layout_smart_dimmer_configuration, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        // Runs on every resume, including a return from a child screen, so changed settings are
        // reloaded. Spinners go on first and are cleared row by row by the two show callbacks.
        super.onResume();
        if (getPresenter() != null) {
            showProgress(true);
            // Each call resolves the device afresh from the arguments.
            getPresenter().loadDimmerParameters(loadDeviceContext());
            getPresenter().loadDefaultBehavior(loadDeviceContext());
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Must be set before the rows are built, because the isKs230 check below reads it.
        deviceContext = loadDeviceContext();

        // Row 1 - Fade On
        View fadeOnView = rootView.findViewById(ViewIds.view_row_fade_on);
        fadeOnRow = new ControlRow(fadeOnView);
        fadeOnRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_fade_on_speed))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FadeOnOffSettingsFragment fragment = FadeOnOffSettingsFragment.newInstance(loadDeviceContext(), SetFadeTimeSettingsRequest.Mode.FADE_ON);
                        showFragmentInBackStack(fragment, FadeOnOffSettingsFragment.TAG);
                    }
                })
                .build());

        // Row 2 - Fade Off
        View fadeOffView = rootView.findViewById(ViewIds.view_row_fade_off);
        fadeOffRow = new ControlRow(fadeOffView);
        fadeOffRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_fade_off_speed))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FadeOnOffSettingsFragment fragment = FadeOnOffSettingsFragment.newInstance(loadDeviceContext(), SetFadeTimeSettingsRequest.Mode.FADE_OFF);
                        showFragmentInBackStack(fragment, FadeOnOffSettingsFragment.TAG);
                    }
                })
                .build());

        // Row 3 - Double Tap
        View doubleTapView = rootView.findViewById(ViewIds.view_row_double_tap);
        doubleTapRow = new ControlRow(doubleTapView);
        doubleTapRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_double_tap))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Double tap and long press share CustomActionSettingsFragment and are
                        // told apart by the CustomAction value.
                        CustomActionSettingsFragment fragment = CustomActionSettingsFragment.newInstance(loadDeviceContext(), CustomAction.DOUBLE_TAP);
                        showFragmentInBackStack(fragment, CustomActionSettingsFragment.TAG);
                    }
                })
                .build());

        doubleTapLongPressTitle = rootView.findViewById(ViewIds.double_tap_long_press_title);
        // On KS230 the double tap row is hidden and the section title reads long press only. The
        // row is still bound, so later value updates find it.
        if (isKs230()) {
            doubleTapView.setVisibility(View.GONE);
            doubleTapLongPressTitle.setText(StringIds.device_settings_long_press);
        }

        // Row 4 - Long Press
        View longPressView = rootView.findViewById(ViewIds.view_row_long_press);
        longPressRow = new ControlRow(longPressView);
        longPressRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_long_press))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomActionSettingsFragment fragment = CustomActionSettingsFragment.newInstance(loadDeviceContext(), CustomAction.LONG_PRESS);
                        showFragmentInBackStack(fragment, CustomActionSettingsFragment.TAG);
                    }
                })
                .build());

        // Row 5 - Gentle On
        View gentleOnView = rootView.findViewById(ViewIds.view_row_gentle_on);
        gentleOnRow = new ControlRow(gentleOnView);
        gentleOnRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.smart_dimmer_configuration_gentle_on))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Gentle on and gentle off share GentleOffSettingsFragment; this row
                        // passes true and the gentle off row passes false.
                        GentleOffSettingsFragment fragment = GentleOffSettingsFragment.newInstance(loadDeviceContext(), true);
                        showFragmentInBackStack(fragment, GentleOffSettingsFragment.TAG);
                    }
                })
                .build());

        // Row 6 - Gentle Off
        View gentleOffView = rootView.findViewById(ViewIds.view_row_gentle_off);
        gentleOffRow = new ControlRow(gentleOffView);
        gentleOffRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.button_gentle_off))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GentleOffSettingsFragment fragment = GentleOffSettingsFragment.newInstance(loadDeviceContext(), false);
                        showFragmentInBackStack(fragment, GentleOffSettingsFragment.TAG);
                    }
                })
                .build());

        gentleSettingsLayout =  rootView.findViewById(ViewIds.layout_gentle_settings);

        View navigationView = rootView.findViewById(ViewIds.image_nav_icon);
        // When the navigation icon exists it is made focusable and takes focus as the screen
        // opens.
        if(navigationView != null) {
            navigationView.setFocusable(true);
            navigationView.setFocusableInTouchMode(true);
            navigationView.requestFocus();
        }
    }

    @Override
    public void showDefaultBehavior(DefaultBehavior defaultBehaviour) {
        doubleTapRow.setValueText(DimmerSettingsHelper.getLightStateText(getResources(), defaultBehaviour.getDoubleClick()));
        doubleTapRow.setProgressVisible(false);

        longPressRow.setValueText(DimmerSettingsHelper.getLightStateText(getResources(), defaultBehaviour.getLongPress()));
        longPressRow.setProgressVisible(false);

        // Visibility follows shouldShowGentleSettings each time default behavior is delivered, so
        // a changed button mode shows or hides the section after a reload.
        gentleSettingsLayout.setVisibility(shouldShowGentleSettings(defaultBehaviour) ? View.VISIBLE : View.GONE);
    }
}
