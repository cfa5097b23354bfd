/*
 * Serves as the entry screen for a dimmer's fade settings, with one row for fade on and one for
 * fade off, each showing the current time. On resume it shows a spinner on both rows and asks the
 * presenter to load the fade times. The presenter answers through showFadeTimes or
 * showErrorMessage, and either one hides the spinners. Tapping a row opens DimmerFadeOnOffFragment
 * for that mode in the content container. The device travels only as an id in the arguments and is
 * looked up again each time it is needed.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.fadeonoff;

import app.core.AppController;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.config.AppConfig;
import app.fadetime.DimmerFadeTimePresenter;
import app.fadetime.DimmerFadeTimePresenterImpl;
import app.fadetime.DimmerFadeTimeView;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetFadeTimeSettingsRequest;

public class DimmerFadeOnOffEntranceFragment extends AbstractMvpFragment<DimmerFadeTimeView, DimmerFadeTimePresenter> implements DimmerFadeTimeView {

    public static final String TAG = "DimmerFadeOnOffEntranceFragment";

    private ControlRow fadeOnRow;
    private ControlRow fadeOffRow;

    /**
     * Stores only the device id; loadDeviceFromArguments resolves it back to a device through the
     * device manager.
     */
    public static DimmerFadeOnOffEntranceFragment newInstance(DeviceContext device) {
        Bundle arguments = new Bundle();
        arguments.putString("KEY_DEVICE_ID", device.getDeviceId());

        DimmerFadeOnOffEntranceFragment fragment = new DimmerFadeOnOffEntranceFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Takes the fade time in milliseconds. Null gives an empty value, and zero or less shows the
     * instant label. A positive time is shown in whole seconds using integer division, so 2500
     * shows as 2.
     */
    private String formatFadeTime(Integer fadeTime) {
        if (fadeTime == null) {
            return "";
        }
        String instantString = getResources().getString(StringIds.dimmer_settings_fade_on_off_instant);

        return fadeTime > 0 ? getString(StringIds.seconds, fadeTime / 1000) : instantString;
    }

    /**
     * Only shows a fragment that is already added. Otherwise the fragment replaces the content
     * container and goes on the back stack under the tag, so back returns to this screen. Both
     * rows pass a newly created fragment, so they always take the replace branch.
     */
    private void navigateToFragment(Fragment fragment, String tag) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fragment.isAdded()) {
            fm.beginTransaction().show(fragment).commit();
        } else {
            fm.beginTransaction().replace(ViewIds.content, fragment, tag).addToBackStack(tag).commit();
        }
    }

    /**
     * Returns null when there are no arguments, when the id is missing, or when the device manager
     * does not know the id.
     */
    private DeviceContext loadDeviceFromArguments() {
        DeviceContext device = null;
        if (getArguments() != null && getArguments().containsKey("KEY_DEVICE_ID")) {
            String deviceId = getArguments().getString("KEY_DEVICE_ID");
            device = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        }
        return device;
    }

    /**
     * Method to inflate layout for this fragment.
     *
     * @param inflater           {@link LayoutInflater} to instantiate views.
     * @param container          {@link ViewGroup} that hosts the inflated view.
     * @param savedInstanceState  {@link Bundle} args.
     * @return Inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_layout_dimmer_setting_fade_on_off_entrance,
                container,
                false);
    }

    @Override
    public DimmerFadeTimePresenter createPresenter() {
        // The presenter receives the device at creation, which is null when the arguments lack a
        // known id.
        return new DimmerFadeTimePresenterImpl(AppConfig.getOrCreateInstance(getContext()),
                loadDeviceFromArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Spinners go on before the request, so the rows show loading until a result or an error
        // arrives. The rows exist here because onViewCreated runs before onResume.
        fadeOnRow.setProgressVisible(true);
        fadeOffRow.setProgressVisible(true);
        getPresenter().loadFadeTimes();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize fade on row on view
        View fadeOnView = view.findViewById(ViewIds.view_row_fade_on);
        fadeOnRow = new ControlRow(fadeOnView);
        ControlRowModel.Builder builder;
        builder = new ControlRowModel.Builder();
        fadeOnRow.bind(builder.setName(getString(StringIds.fade_on))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reloads the device from the arguments at click time instead of keeping
                        // it in a field.
                        Fragment dimmerFadeOnOffFragment = DimmerFadeOnOffFragment.createWithMode(loadDeviceFromArguments(),
                                SetFadeTimeSettingsRequest.Mode.FADE_ON);
                        navigateToFragment(dimmerFadeOnOffFragment, DimmerFadeOnOffFragment.FRAGMENT_TAG);
                    }
                }).build());

        // initialize fade off row on view
        View fadeOffView = view.findViewById(ViewIds.view_row_fade_off);
        fadeOffRow = new ControlRow(fadeOffView);
        fadeOffRow.bind(new ControlRowModel.Builder().setName(getString(StringIds.fade_off))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Fragment dimmerFadeOnOffFragment = DimmerFadeOnOffFragment.createWithMode(loadDeviceFromArguments(),
                                SetFadeTimeSettingsRequest.Mode.FADE_OFF);
                        navigateToFragment(dimmerFadeOnOffFragment, DimmerFadeOnOffFragment.FRAGMENT_TAG);
                    }
                }).build());
    }

    @Override
    public void showFadeTimes(Integer fadeOnTime, Integer fadeOffTime) {
        // Each row gets its own time, and a null time leaves that row's value empty.
        fadeOnRow.setValueText(formatFadeTime(fadeOnTime));
        fadeOnRow.setProgressVisible(false);
        fadeOffRow.setValueText(formatFadeTime(fadeOffTime));
        fadeOffRow.setProgressVisible(false);
    }

    @Override
    public void showErrorMessage(String message) {
        // Hides the spinners even when the snackbar below is not shown.
        fadeOnRow.setProgressVisible(false);
        fadeOffRow.setProgressVisible(false);
        // Show error message in snack bar.
        if (isActive && getView() != null) {
            Snackbar snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }
}
