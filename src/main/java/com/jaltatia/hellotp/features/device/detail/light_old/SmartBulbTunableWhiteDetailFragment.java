/*
 * Detail screen for a tunable white bulb with two tabs, a color-temperature panel and a circadian
 * panel, swapped by a ViewSwitcher whose child 0 is the white panel. Tab changes, panel taps and
 * color changes are forwarded to the ColorTempControl presenter. The presenter sends back
 * LightSnapshot values through showActiveState and updateState, which pick the tab from the
 * light's mode and refresh both panels. pendingColorChange links the panel's click listener to its
 * color listener: a tap while the power is off sets it, and the next color change consumes it.
 * Every widget is bound in onCreateView, which must run before any of these callbacks.
 */
package com.jaltatia.hellotp.features.device.detail.light_old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ViewSwitcher;

import com.jaltatia.hellotp.features.appsettings.location.SyncLocationDialogFragment;
import com.jaltatia.hellotp.ui.ColorTempTable;
import com.jaltatia.hellotp.ui.NumberSeekBar;
import com.jaltatia.hellotp.ui.RadioButtonPlus;
import com.jaltatia.hellotp.ui.SingleRadioGroup;
import com.jaltatia.hellotp.ui.WhiteGradientView;
import com.midetec.iot.devices.common.LightMode;

import app.dordero.PresenterDependencies;
import app.dordero.ColorTempControl;
import app.dordero.ExtendedLightView;
import dordero.TunableWhitePresenter;

import app.resources4.ViewIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import app.lighting2.LightSnapshot;

import location.LocationUtils;

/**
 * Detail view for the tunable white light bulb.
 */

public class SmartBulbTunableWhiteDetailFragment
        extends AbstractSmartBulbDetailFragment<ExtendedLightView, ColorTempControl>
        implements ExtendedLightView {

    //
    // Constants
    //

    public static final String TAG = SmartBulbTunableWhiteDetailFragment.class.getSimpleName();

    //
    // UI Elements
    //

    private RadioButtonPlus whiteTab, circadianTab;

    /**
     * Switches between the white light panel and the circadian panel
     */
    private ViewSwitcher whiteCircadianSwitcher;

    private WhiteGradientView whiteLightPanel; // The Color Temp panel
    private SmartBulbDetailCircadianView circadianPanel; // The circadian panel

    private SingleRadioGroup tabSelector;

    private NumberSeekBar brightnessBar2;
    /**
     * Replaced with a new dialog instance each time the location prompt is shown.
     */
    private SyncLocationDialogFragment locationDialog;

    //
    // Data Members
    //

    // Set when the white panel is tapped while the power is off, so the next color change also turns the light on.
    private boolean pendingColorChange = false;

    //
    // Private methods
    //

    private boolean isWhiteTabShown() {
        // Child 0 of the switcher is the white light panel, so index 0 means the white tab is
        // visible.
        return (whiteCircadianSwitcher.getDisplayedChild() == 0);
    }

    //
    // User Events Listeners
    //

    private View.OnClickListener whitePanelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // When the power is off, the UI is switched to on and loading before any confirmation
            // arrives. Nothing is sent from here; the color change that follows carries the
            // power-on request.
            if (!powerButton.isChecked()) {
                powerButton.setPowerState(true);
                powerButton.setLoading(true);
                setControlsActive(true);
                pendingColorChange = true;
            }
        }
    };

    private WhiteGradientView.OnColorChangedListener colorChangedListener = new WhiteGradientView.OnColorChangedListener() {

        @Override
        public void onColorChanged(WhiteGradientView colorPanel, int color, boolean fromUser) {
            // The picker is drawn again because updateState hides it while the light is in
            // circadian mode.
            whiteLightPanel.setDrawColorPicker(true);
            // A tap on the panel while the power was off makes this color change turn the light on.
            boolean isPowerCurrentlyTurningOn = pendingColorChange;
            // A programmatic change with no pending tap gives forcePowerOn false, so it does not
            // power the light on; a change right after an off-state tap gives true for both flags.
            boolean forcePowerOn = fromUser || pendingColorChange;

            // Reset the pending flag for the next color change.
            pendingColorChange = false;

            // The brightness sent with the new temperature is the seek bar's current value.
            int brightness = brightnessBar2.getNumber();
            presenter.setColorTemperature(color, brightness, forcePowerOn, isPowerCurrentlyTurningOn);
        }
    };

    private CompoundButton.OnCheckedChangeListener tabCheckedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // The check compares the selected tab with the panel actually displayed, so the
            // switcher only moves when the two disagree.
            boolean isWhiteTabShown = isWhiteTabShown();
            int id = tabSelector.getCheckedId();

            // Let's check if the user has changed the tab
            if (id == ViewIds.whiteTab && !isWhiteTabShown) {
                // Going back to the white panel sends no mode change; only the circadian direction
                // notifies the presenter.
                whiteCircadianSwitcher.showNext();
            } else if (id == ViewIds.circadianTab && isWhiteTabShown) {

                // isPressed restricts the location prompt to real taps. A tap with invalid stored
                // coordinates leaves the white panel displayed and asks the presenter to reload
                // the initial state instead of switching.
                if (buttonView.isPressed() && !LocationUtils.isValidCoordinates(app.getDeviceClient().getLocationStore().getStoredLocation())) {
                    // the user has tapped the Circadian tab but no location is set
                    showLocationRequiredDialog();
                    getPresenter().loadInitialState();
                } else {
                    whiteCircadianSwitcher.showNext();
                    // Only send the mode change while the light is on
                    if (powerButton.isChecked()) {
                        // While the light is off, only the displayed panel changes.
                        presenter.setLightMode(LightMode.CIRCADIAN);
                    }
                }
            }
        }
    };

    private void updateCircadian(LightSnapshot state) {
        // The circadian panel shows its "on" state only when the relay is on and the mode is
        // CIRCADIAN; a light that is on in another mode is shown as off there.
        if (state.isRelayOn() && state.getMode() == LightMode.CIRCADIAN) {
            circadianPanel.setCircadianRelayState(state.isRelayOn());
        } else {
            circadianPanel.setCircadianRelayState(false);
        }

        // The color and brightness are refreshed whatever the relay state is.
        circadianPanel.setCircadianModeState(state);
    }

    private void updateColorTemp(LightSnapshot state) {
        Integer colorTemp = state.getColorTemperature();
        // A null temperature leaves the white panel at its previous value.
        if (colorTemp != null) {
            whiteLightPanel.setCurrentColorTemp(colorTemp);
        }
    }

    private void showLocationRequiredDialog() {
        locationDialog = SyncLocationDialogFragment.newInstance(getString(StringIds.location_required_title),
                getString(StringIds.location_required_text_circadian));

        // The tag string identifies the dialog within the activity.
        locationDialog.showSafely(getActivity(), "SmartBulbTunableWhiteDetailFragment.TAG_INFO_DIALOG_FRAGMENT");
    }

    //
    // Public Methods
    //
    public static SmartBulbTunableWhiteDetailFragment newInstance(String deviceId) {
        // The device id travels in the arguments Bundle, the same way as in the dimmable fragment.
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_KEY_DEVICE_ID", deviceId);

        SmartBulbTunableWhiteDetailFragment fragment = new SmartBulbTunableWhiteDetailFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public ColorTempControl createPresenter() {
        PresenterDependencies deps = new PresenterDependencies(getActivity());
        return new TunableWhitePresenter(deviceId, deps);
    }

    @Override
    public void showActiveState(LightSnapshot state) {
        // The tab follows the reported mode: CIRCADIAN selects the circadian tab, and any other
        // mode selects the white tab.
        super.showActiveState(state);

        // Check and show the appropriate tab
        if (state.getMode() == LightMode.CIRCADIAN) {
            tabSelector.check(circadianTab);
        } else {
            tabSelector.check(whiteTab);
        }

        // The panels are refreshed only after the tab has been chosen.
        updateState(state);
    }

    //
    // Lifecycle Methods
    //

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        whiteTab = (RadioButtonPlus) view.findViewById(ViewIds.whiteTab);
        circadianTab = (RadioButtonPlus) view.findViewById(ViewIds.circadianTab);

        whiteLightPanel = (WhiteGradientView) view.findViewById(ViewIds.whiteLightPanel);
        whiteLightPanel.setColorTable(ColorTempTable.create(false));

        circadianPanel = (SmartBulbDetailCircadianView) view.findViewById(ViewIds.circadianModePanel);

        whiteCircadianSwitcher = (ViewSwitcher) view.findViewById(ViewIds.whiteCircadianSwitcher);

        brightnessBar2 = (NumberSeekBar) view.findViewById(ViewIds.brightnessBar);

        // The listener is attached before the initial check, and the white tab starts selected to
        // match switcher child 0.
        tabSelector = new SingleRadioGroup(view, ViewIds.whiteTab, ViewIds.circadianTab);
        tabSelector.setListener(tabCheckedListener);
        tabSelector.check(whiteTab);

        whiteLightPanel.setOnClickListener(whitePanelClickListener);
        whiteLightPanel.setOnColorChangedListener(colorChangedListener);

        return view;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_lb_tunable_white_detail;
    }

    @Override
    public void updateState(LightSnapshot state) {
        super.updateState(state);

        // In circadian mode the picker is hidden. In another mode it is shown only when the relay
        // is on; when the relay is off it is left as it was, and setControlsActive governs it.
        if (state.getMode() == LightMode.CIRCADIAN) {
            whiteLightPanel.setDrawColorPicker(false);
        } else if (state.isRelayOn()) {
            whiteLightPanel.setDrawColorPicker(true);
        }
        updateColorTemp(state);
        updateCircadian(state);
    }

    @Override
    protected void setControlsActive(boolean active) {
        // The picker, the panel's on state and its activated flag always change together with the
        // base controls.
        super.setControlsActive(active);

        whiteLightPanel.setDrawColorPicker(active);
        whiteLightPanel.setColorPanelOn(active);
        whiteLightPanel.setActivated(active);
    }
}
