/*
 * Shows a dimmer's motion sensor setting and lets the user switch it on or off, with a row that
 * opens the sensitivity screen. Each onResume shows progress and asks the presenter to load the
 * config, and the presenter calls back showConfig to set the switch and the sensitivity label.
 * Turning the switch on goes straight to the presenter, while turning it off first needs a confirm
 * dialog, and Cancel puts the switch back silently through setEnableState. The sensitivity row
 * pushes MotionSensorSensitivityFragment onto the back stack, and a back press here returns a
 * result to the caller only when opened from smart control.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.motionsensor;

import app.core.AppController;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.fadeonoff.TalriLixHelper;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.ViewIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import java.util.List;

import app.activity.BackPressHandler;
import app.dialog2.ProgressHelper;
import app.config.AppConfig;
import motionsensor.MotionEnablePresenter;
import motionsensor.MotionEnablePresenterImpl;
import motionsensor.MotionEnableView;
import motionsensor.MotionSensorConfig;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class MotionSensorFragment extends AbstractMvpFragment<MotionEnableView, MotionEnablePresenter> implements MotionEnableView, BackPressHandler {

    public static final String TAG = "MotionSensorFragment";
    /**
     * Tag under which the turn-off dialog is kept in the activity's fragment manager, so an
     * existing dialog can be found again instead of stacking a second one.
     */
    private static final String dialogTag = MotionSensorFragment.class.getSimpleName() + "KEY_DIALOG_TAG";

    /**
     * Both rows wrap views found in onViewCreated, so they are null before the view exists;
     * setLoading guards on getView() for this reason.
     */
    private ControlRow sensitivityRow;
    private ControlRow switchRow;
    private View sensitivityLayout;
    private View sensitivityRowView;

    public MotionSensorFragment() {
    }

    private DeviceContext getDeviceContext() {
        // Both factories put the device id in, but a fragment built with the bare constructor has
        // none, and the presenter is then given a null device.
        if (getArguments() != null && getArguments().containsKey("KEY_DEVICE_ID")) {
            String deviceId = getArguments().getString("KEY_DEVICE_ID");
            return AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        } else {
            return null;
        }
    }

    private boolean isFromSmartControl() {
        if (getArguments() != null && getArguments().containsKey("KEY_FROM_SMART_CONTROL")) {
            return getArguments().getBoolean("KEY_FROM_SMART_CONTROL");
        }

        return false;
    }

    /**
     * Activity-wide progress indicator, while setLoading shows only the switch row's own spinner;
     * load start and finish drive both together.
     */
    private void setLoading2(boolean isLoading) {
        if (isActive && getActivity() != null) {
            if (isLoading) {
                ProgressHelper.showProgress((AppCompatActivity)getActivity(), ProgressHelper.TAG);
            }
            else {
                ProgressHelper.hideMessage((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            }
        }
    }

    private void onSwitchRowClick(View view) {
        // Only under TalkBack does a row click flip the switch; otherwise this click handler
        // changes nothing.
        if (AccessibilityUtilsKt.isTalkBackEnabled(requireContext())) {
            switchRow.setSwitchEnabled(!switchRow.isSwitchEnabled());
        }
    }

    public static MotionSensorFragment newInstance(@NonNull  DeviceContext context) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DEVICE_ID", context.getDeviceId());
        MotionSensorFragment fragment = new MotionSensorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstance, plus the flag that makes onBackPressed return a result and finish the
     * activity.
     */
    public static MotionSensorFragment newInstanceFromSmartControl(@NonNull DeviceContext context, boolean isFromSmartControl) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DEVICE_ID", context.getDeviceId());
        bundle.putBoolean("KEY_FROM_SMART_CONTROL", isFromSmartControl);
        MotionSensorFragment fragment = new MotionSensorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public @NonNull MotionEnablePresenter createPresenter() {
        return new MotionEnablePresenterImpl(
                AppConfig.getOrCreateInstance(getContext()),
                getDeviceContext(),
                getContext());
    }

    /**
     * Index 0 to 2 map to the fixed range titles. Index 3 shows the raw distance from
     * sensitivityArray[3], converted by TalriLixHelper, with "ft" appended. Index 3 with
     * a list of 3 or fewer entries, any other index, or a null argument all give "".
     */
    private String getSensitivityText(@Nullable Integer triggerIndex,
                                      @Nullable List<Integer> sensitivityArray) {

        String motionSensorSensitivity = "";
        if (triggerIndex != null && sensitivityArray != null) {
            switch (triggerIndex) {
                case 0:
                    motionSensorSensitivity = getString(StringIds.dimmer_setting_far_range_title);
                    break;
                case 1:
                    motionSensorSensitivity = getString(StringIds.dimmer_motion_sensor_sens_mid_range);
                    break;
                case 2:
                    motionSensorSensitivity = getString(StringIds.dimmer_setting_close_range_title);
                    break;
                case 3:
                    // The size check runs before get, so index 3 with a list of three entries
                    // yields "" rather than an index error.
                    if (sensitivityArray.size() > triggerIndex && sensitivityArray.get(triggerIndex) != null) {
                        motionSensorSensitivity = TalriLixHelper.toSensitivity(sensitivityArray.get(triggerIndex))
                                                  + "ft";
                    }
                    break;
            }
        }

        return motionSensorSensitivity;
    }

    @Override
    public void showConfig(MotionSensorConfig motionSensorConfig) {
        setLoading2(false);
        setLoading(false);

        // Both progress indicators are already hidden at this point, so a null config ends loading
        // and leaves the rows as they were.
        if (motionSensorConfig == null) {
            return;
        }

        // getEnable is boxed, so the null check comes before the comparison; any value other than
        // 1, such as 0 or 2, is shown as off.
        if (motionSensorConfig.getEnable() != null && motionSensorConfig.getEnable() == 1) {
            switchRow.setSwitchEnabled(true);
            sensitivityLayout.setVisibility(View.VISIBLE);
        } else {
            switchRow.setSwitchEnabled(false);
            sensitivityLayout.setVisibility(View.GONE);
        }

        // The label is refreshed even when the sensor is off and its layout is hidden, so it is
        // already current when the user turns the sensor on.
        sensitivityRow.setValueText(getSensitivityText(motionSensorConfig.getTriggerIndex(), motionSensorConfig.getSensitivityArray()));
    }

    private void showTurnOffDialog() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Looking up by tag reuses a dialog the fragment manager still holds, so repeated off
        // toggles show one dialog.
        AlertStyleDialogFragment dialogFragment = (AlertStyleDialogFragment) fragmentManager.findFragmentByTag(dialogTag);
        if (dialogFragment == null) {
            AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getContext())
                    .setPositiveButton(StringIds.schedule_turn_off, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The presenter is told to disable only here, after the user confirms,
                            // not when the switch was unchecked.
                            getPresenter().setEnable(false);
                        }
                    })
                    .setNegativeButton(StringIds.button_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancel turns the switch back on silently, so the checked listener
                            // does not send an enable request for a state that never changed on
                            // the device.
                            setEnableState(true);
                        }
                    })
                    .setCancelable(false);

            dialogFragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                    getString(StringIds.turn_off_motion_sensor_title),
                    getString(StringIds.turn_off_motion_sensor_msg),
                    builder);
            dialogFragment.setTintNegativeButton(true);
        }

        // Skips showing when the found dialog is already on screen.
        if (!dialogFragment.isVisible()) {
            dialogFragment.showSafely(getActivity(), dialogTag);
        }
    }

    private void showFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // An already added fragment is only made visible again; otherwise it replaces the content
        // container and goes on the back stack under its tag, so back returns to this screen.
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().show(fragment).commit();

        } else {
            fragmentManager.beginTransaction()
                    .replace(ViewIds.content, fragment, tag)
                    .addToBackStack(tag)
                    .commit();
        }
    }

    @Override
    public void showError(String message) {
        // Ignored once the fragment is inactive or its view is gone, since the Snackbar needs a
        // view to attach to.
        if (isActive && getView() != null) {
            setLoading2(false);
            setLoading(false);
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * The switch is set silently, so its checked listener does not run. Sensitivity options are
     * visible only while enabled.
     */
    @Override
    public void setEnableState(boolean enable) {
        switchRow.setSwitchEnableState(enable, true);
        sensitivityLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        // From smart control, the result carries the fragment code 16 and the switch's current
        // state, then the activity closes; returning true tells the host the press is handled.
        if (isFromSmartControl() && getActivity() != null) {
            Intent data = new Intent();
            data.putExtra("KEY_EXTRA_FRAGMENT_CODE", 16);
            data.putExtra("KEY_EXTRA_RETURN_STATE", switchRow.isSwitchEnabled());
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
            return true;
        } else {
            // False lets the host do its normal back navigation.
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes2.fragment_device_setting_motion_sensor, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume means that returning from the sensitivity screen reloads the
        // config and so updates the sensitivity label.
        if (getPresenter() != null) {
            setLoading2(true);
            setLoading(true);
            getPresenter().loadConfig();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        View v = rootView.findViewById(ViewIds.view_row_motion_sensor_switch);
        switchRow = new ControlRow(v);
        switchRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.motion_sensor))
                .setCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unchecking does not disable at once; it opens the confirm dialog, whose
                        // buttons either send the disable or restore the switch.
                        if (!isChecked) {
                            showTurnOffDialog();
                        } else {
                            getPresenter().setEnable(isChecked);
                        }
                    }
                })
                .setClickListener(view -> onSwitchRowClick(view))
                .build()
        );

        sensitivityLayout = rootView.findViewById(ViewIds.layout_motion_sensor_sensitivity);
        sensitivityRowView = rootView.findViewById(ViewIds.view_row_motion_sensor_sensitivity);
        sensitivityRow = new ControlRow(sensitivityRowView);
        sensitivityRow.bind(new ControlRowModel.Builder()
            .setName(getString(StringIds.kc_sensitivity_title))
            .setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new sensitivity fragment is built on each tap for the same device id this
                    // fragment holds.
                    MotionSensorSensitivityFragment fragment = MotionSensorSensitivityFragment.newInstance(getDeviceContext());
                    showFragment(fragment, MotionSensorSensitivityFragment.TAG);
                }
            })
            .build()
        );
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Only the switch row shows this spinner; the sensitivity row has none.
        if (isActive && getView() != null) {
            switchRow.setProgressVisible(isLoading);
        }
    }
}
