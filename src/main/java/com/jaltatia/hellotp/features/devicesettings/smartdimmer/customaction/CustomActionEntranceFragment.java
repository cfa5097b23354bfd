/*
 * Drives a dimmer settings screen with four rows: double tap, long press, gentle on and gentle
 * off. On each resume it turns on every row's spinner and asks the presenter for the dimmer
 * parameters and the default behavior. showDimmerParameters fills in the two gentle rows, and
 * showDefaultBehavior fills in the two gesture rows and shows the gentle section only when a
 * gesture uses gentle on/off; each clears the spinners of its own rows. Tapping a row opens a
 * detail fragment for the same device in the content container. The device is looked up again from
 * the fragment arguments on each use and is never cached.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.DimmerSettingsHelper;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.DimmerParameters;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.DefaultBehavior;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.gentleoff.GentleOffSettingsFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;

import app.resources4.ViewIds;
import resources.LayoutIds;
import app.resources4.StringIds;

import customactions.CustomActionEntranceView;
import customactions.CustomActionEntrancePresenterApi;
import customactions.CustomActionEntrancePresenter;

import app.config.AppConfig;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class CustomActionEntranceFragment extends AbstractMvpFragment<CustomActionEntranceView, CustomActionEntrancePresenterApi>
        implements CustomActionEntranceView {
    /**
     * The four rows and the gentle section are bound in onViewCreated; setProgressVisible and the
     * show methods dereference them, so those must not run before the view exists.
     */
    private ControlRow doubleTapRow;
    private ControlRow longPressRow;
    private ControlRow gentleOnRow;
    private ControlRow gentleOffRow;
    private View gentleSettingsLayout;


    /**
     * Resolves the device from the "KEY_DEVICE_ID" argument through the device manager; returns
     * null when there are no arguments or the key is absent.
     */
    private DeviceContext findDeviceContext() {
        if (getArguments() != null && getArguments().containsKey("KEY_DEVICE_ID")) {
            final String deviceId = getArguments().getString("KEY_DEVICE_ID");
            return app.getDeviceManager().getDeviceContext(deviceId);
        }

        return null;
    }

    /**
     * True when either gesture is set to GENTLE_ON_OFF. For example, a double click of
     * INSTANT_ON_OFF with a long press of GENTLE_ON_OFF returns true from the second check.
     */
    private boolean isGentleOnOff(DefaultBehavior defaultBehavior) {
        final LightMode modeForDouble = LightMode.GENTLE_ON_OFF;
        if (modeForDouble.equals(defaultBehavior.getDoubleClick().getMode())) {
            return true;
        }

        final LightMode modeForLong = LightMode.GENTLE_ON_OFF;
        if (modeForLong.equals(defaultBehavior.getLongPress().getMode())) {
            return true;
        }

        return false;
    }

    /**
     * A fragment that is already added is only shown again. Otherwise it replaces the content
     * container and is pushed on the back stack under the tag, so going back returns to this
     * screen.
     */
    private void showFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().show(fragment).commit();
        } else {
            fragmentManager.beginTransaction()
                    .replace(ViewIds.content, fragment, tag)
                    .addToBackStack(tag).commit();
        }
    }

    @Override
    public void showError(String message) {
        // Nothing is shown once the fragment is detached or has no view, because the Snackbar
        // needs a view to anchor to.
        if (!isAttached || getView() == null) {
            return;
        }

        // Clears the spinners on all four rows, since a failure can come from either load.
        setProgressVisible(false);
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public CustomActionEntrancePresenterApi createPresenter() {
        // Builds the presenter with the shared app config and the device from the arguments; the
        // device may be null here.
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        DeviceContext device = findDeviceContext();
        return new CustomActionEntrancePresenter(appConfig, device);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        doubleTapRow.setProgressVisible(visible);
        longPressRow.setProgressVisible(visible);
        gentleOnRow.setProgressVisible(visible);
        gentleOffRow.setProgressVisible(visible);
    }

    @Override
    public void showDefaultBehavior(DefaultBehavior defaultBehavior) {
        // Each gesture row's text comes from the light state configured for that gesture, and only
        // these two rows' spinners are cleared here.
        doubleTapRow.setValueText(DimmerSettingsHelper.getLightStateText(getResources(), defaultBehavior.getDoubleClick()));
        doubleTapRow.setProgressVisible(false);
        longPressRow.setValueText(DimmerSettingsHelper.getLightStateText(getResources(), defaultBehavior.getLongPress()));
        longPressRow.setProgressVisible(false);
        // The gentle-duration rows only matter when some gesture uses gentle on/off, so the whole
        // section is hidden otherwise.
        gentleSettingsLayout.setVisibility(isGentleOnOff(defaultBehavior) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDimmerParameters(DimmerParameters parameters) {
        // Gentle-on and gentle-off times are turned into display text, and only the gentle rows'
        // spinners are cleared.
        gentleOnRow.setValueText(DimmerSettingsHelper.getDurationText(getResources(), parameters.getGentleOnTime()));
        gentleOnRow.setProgressVisible(false);
        gentleOffRow.setValueText(DimmerSettingsHelper.getDurationText(getResources(), parameters.getGentleOffTime()));
        gentleOffRow.setProgressVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_custom_action_entrance, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, so values changed in a detail fragment show up on
        // return. All spinners are turned on first and each callback clears its own pair.
        if (getPresenter() != null) {
            setProgressVisible(true);
            getPresenter().loadParameters(findDeviceContext());
            getPresenter().loadBehavior(findDeviceContext());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View rawDoubleTap = view.findViewById(ViewIds.view_row_double_tap);
        doubleTapRow = new ControlRow(rawDoubleTap);
        doubleTapRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_double_tap))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the gesture editor for double tap; the device is resolved when the
                        // row is tapped.
                        Fragment fragment = CustomActionSettingsFragment.newInstance(findDeviceContext(), CustomAction.DOUBLE_TAP);
                        showFragment(fragment, CustomActionSettingsFragment.TAG);
                    }
                }).build());

        View rawLongPress = view.findViewById(ViewIds.view_row_long_press);
        longPressRow = new ControlRow(rawLongPress);
        longPressRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_long_press))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same editor, opened for the long-press gesture.
                        Fragment fragment = CustomActionSettingsFragment.newInstance(findDeviceContext(), CustomAction.LONG_PRESS);
                        showFragment(fragment, CustomActionSettingsFragment.TAG);
                    }
                }).build());

        View rawGentleOn = view.findViewById(ViewIds.view_row_gentle_on);
        gentleOnRow = new ControlRow(rawGentleOn);
        gentleOnRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.smart_dimmer_configuration_gentle_on))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The gentle settings fragment is opened with true from the gentle-on row
                        // and with false from the gentle-off row.
                        Fragment fragment = GentleOffSettingsFragment
                                .newInstance(findDeviceContext(), true);
                        showFragment(fragment, GentleOffSettingsFragment.TAG);
                    }
                }).build());

        View rawGentleOff = view.findViewById(ViewIds.view_row_gentle_off);
        gentleOffRow = new ControlRow(rawGentleOff);
        gentleOffRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.button_gentle_off))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Fragment fragment = GentleOffSettingsFragment
                                .newInstance(findDeviceContext(), false);
                        showFragment(fragment, GentleOffSettingsFragment.TAG);
                    }
                }).build());

        // The container of the two gentle rows, whose visibility showDefaultBehavior toggles.
        gentleSettingsLayout = view.findViewById(ViewIds.layout_gentle_settings);
    }
}
