/*
 * Colour bulb detail screen built on the shared base. It adds white, colour and circadian tabs, a
 * ViewSwitcher that moves between the white-temperature panel and the hue/saturation panel, and a
 * circadian panel that replaces the normal panel. Tab changes decide which panels are visible and,
 * for circadian, send a mode change. Colour changes on either panel call setColorTemperature or
 * setColor with the bar's current brightness. Snapshots pick the tab and then updateState sets
 * which picker is drawn, the bar's activation and the circadian panel. colorChangePending ties a
 * tap on a panel while the bulb is off to the next colour change.
 */
package com.jaltatia.hellotp.features.device.detail.light_old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ViewSwitcher;

import com.jaltatia.hellotp.features.appsettings.location.SyncLocationDialogFragment;
import com.jaltatia.hellotp.ui.ColorGradientView;
import com.jaltatia.hellotp.ui.ColorTempTable;
import com.jaltatia.hellotp.ui.RadioButtonPlus;
import com.jaltatia.hellotp.ui.SingleRadioGroup;
import com.jaltatia.hellotp.ui.WhiteGradientView;
import com.midetec.iot.devices.common.LightMode;

import app.dordero.ColorLightControl;
import app.dordero.ColorDordeRo;
import app.dordero.ColorLightView;
import app.dordero.PresenterDependencies;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.lighting2.LightSnapshot;

import location.LocationUtils;

public class SmartBulbColorDetailFragment extends AbstractSmartBulbDetailFragment<ColorLightView, ColorLightControl> implements ColorLightView {

    /**
     * Also used as the fragment transaction tag by SmartBulbDetailActivity.
     */
    public static final String TAG = "SmartBulbColorDetailFragment";

    private RadioButtonPlus whiteTabButton;
    private RadioButtonPlus colorTabButton;
    private RadioButtonPlus circadianTabButton;
    private View normalPanel;
    private SmartBulbDetailCircadianView circadianPanel;
    private SingleRadioGroup colorTabs;
    private ViewSwitcher whiteColorSwitcher;
    private WhiteGradientView whitePanel;
    private ColorGradientView colorPanel;
    private SyncLocationDialogFragment locationDialog;

    private CompoundButton.OnCheckedChangeListener tabCheckedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The switcher has two children. Index 1 is the color panel, so showNext
            // moves between white and color.
            boolean isWhiteSwitcherShown = checkWhiteSwitcherShown();
            int checkedId = colorTabs.getCheckedId();

            if (checkedId == ViewIds.colorTab) {
                showNormalPanel(true);
                if (!isWhiteSwitcherShown) {
                    whiteColorSwitcher.showNext();
                }
                // Copies the selected colour across so the panel now shown reflects the other
                // panel's pick.
                syncColorPanels();
            } else if (checkedId == ViewIds.whiteTab) {
                showNormalPanel(true);
                if (isWhiteSwitcherShown)
                    whiteColorSwitcher.showNext();
                syncColorPanels();
            } else if (checkedId == ViewIds.circadianTab) {
                // The location check runs only while the button is pressed by the user, not when a
                // snapshot calls check on this tab.
                if (buttonView.isPressed()) {
                    if (!LocationUtils.isValidCoordinates(app.getDeviceClient().getLocationStore().getStoredLocation())) {
                        showLocationRequiredDialog();
                        // Without valid stored coordinates, the dialog is shown, the presenter
                        // reloads initial state, and the method returns before the circadian panel
                        // is shown or a mode is sent.
                        getPresenter().loadInitialState();
                        return;
                    }
                }
                showNormalPanel(false);
                // With power off, the circadian panel is shown but no mode change is sent.
                if (powerButton.isChecked()) {
                    presenter.setLightMode(LightMode.CIRCADIAN);
                }
            }
        }
    };

    private boolean checkWhiteSwitcherShown() {
        return whiteColorSwitcher.getDisplayedChild() == 1;
    }

    /**
     * Stores deviceId under the key that the base fragment reads in onCreateView.
     */
    public static SmartBulbColorDetailFragment newInstance(String deviceId) {
        Bundle data = new Bundle();
        data.putString("EXTRA_KEY_DEVICE_ID", deviceId);
        SmartBulbColorDetailFragment fragment = new SmartBulbColorDetailFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public ColorLightControl createPresenter() {
        PresenterDependencies presenterDependencies = new PresenterDependencies(getActivity());
        return new ColorDordeRo(deviceId, presenterDependencies);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);

        whiteTabButton = (RadioButtonPlus)layout.findViewById(ViewIds.whiteTab);
        colorTabButton = (RadioButtonPlus)layout.findViewById(ViewIds.colorTab);
        circadianTabButton = (RadioButtonPlus)layout.findViewById(ViewIds.circadianTab);

        normalPanel = layout.findViewById(ViewIds.normalModePanel);
        circadianPanel = (SmartBulbDetailCircadianView)layout.findViewById(ViewIds.circadianModePanel);

        whiteColorSwitcher = (ViewSwitcher)layout.findViewById(ViewIds.whiteColorSwitcher);
        whitePanel = (WhiteGradientView)layout.findViewById(ViewIds.whiteLightPanel);
        whitePanel.setColorTable(ColorTempTable.create(true));
        colorPanel = (ColorGradientView)layout.findViewById(ViewIds.colorPanel);

        // The group spans the three tab ids, and the listener is attached before the first check.
        colorTabs = new SingleRadioGroup(layout, ViewIds.whiteTab, ViewIds.colorTab, ViewIds.circadianTab);
        colorTabs.setListener(tabCheckedListener);
        colorTabs.check(colorTabButton);
        // Tapping either panel while the bulb is off runs panelClickListener, which turns the
        // power on.
        whitePanel.setOnClickListener(panelClickListener);
        whitePanel.setOnColorChangedListener(whiteColorChangeListener);
        colorPanel.setOnClickListener(panelClickListener);
        colorPanel.setOnColorChangedListener(colorChangeListener);

        return layout;
    }

    @Override
    public void showActiveState(LightSnapshot state) {
        super.showActiveState(state);
        // Circadian mode selects the circadian tab. Otherwise the white tab is picked when a
        // colour temperature is set, and the colour tab when it is not.
        if (state.getMode() == LightMode.CIRCADIAN) {
            colorTabs.check(circadianTabButton);
        } else {
            boolean isTemperatureColor = state.isColorTemperatureSet();
            colorTabs.check(isTemperatureColor ? whiteTabButton : colorTabButton);
        }
        // The base showActiveState already applied the relay and brightness. This call adds the
        // picker, bar and circadian updates, and runs applyDeviceState a second time.
        updateState(state);
        syncColorPanels();
    }

    @Override
    protected int getLayoutResId() {
        // This layout must provide the ids looked up here and in the base onCreateView.
        return LayoutRes2.fragment_lb_color_detail_old;
    }

    @Override
    public void updateState(LightSnapshot state) {
        super.updateState(state);
        // In circadian mode both pickers are hidden and the bar is deactivated until tapped. With
        // the relay off, these three are left alone because setRelayOn(false) has already disabled
        // the controls.
        if (state.getMode() == LightMode.CIRCADIAN) {
            colorPanel.setDrawColorPicker(false);
            whitePanel.setDrawColorPicker(false);
            brightnessBar.setActivated(false);
        } else if (state.isRelayOn()) {
            boolean isTemperatureColor = state.isColorTemperatureSet();

            whitePanel.setDrawColorPicker(isTemperatureColor);
            colorPanel.setDrawColorPicker(!isTemperatureColor);
            brightnessBar.setActivated(true);
        }
        // Colour temperature and hue/saturation are applied whatever the mode or power state.
        applyColorTemp(state);
        applyHueSaturation(state);
        updateCircadianState(state);
    }

    @Override
    protected void setControlsActive(boolean active) {
        // Each panel's picker, on state and activation all follow the same flag.
        super.setControlsActive(active);
        whitePanel.setDrawColorPicker(active);
        whitePanel.setColorPanelOn(active);
        whitePanel.setActivated(active);

        colorPanel.setDrawColorPicker(active);
        colorPanel.setColorPanelOn(active);
        colorPanel.setActivated(active);
    }

    /**
     * Set by a tap on a panel while the bulb is off, and cleared by the next change from either
     * colour listener.
     */
    private boolean colorChangePending = false;
    private OnClickListener panelClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Flips the button on locally without calling the presenter. The next colour change
            // carries the power-on through powerOnOnly.
            if(!powerButton.isChecked()) {
                powerButton.setPowerState(true);
                powerButton.setLoading(true);
                setControlsActive(true);
                colorChangePending = true;
            }
        }
    };

    /**
     * Choosing a white temperature clears the colour panel's picker and resets its hue/saturation
     * to 0,0, so only the white panel shows a selection.
     */
    private WhiteGradientView.OnColorChangedListener whiteColorChangeListener = (view, colorTemp, fromUser) -> {
        colorPanel.setDrawColorPicker(false);
        colorPanel.setCurrentHueSaturation(0, 0);
        brightnessBar.setActivated(true);
        whitePanel.setDrawColorPicker(true);

        // Example: after a tap while off, pending is true, so powerOnOnly and immediate are both
        // true. A plain user drag gives immediate true and powerOnOnly false. A change from code
        // with nothing pending gives both false.
        boolean powerOnOnly = colorChangePending;
        boolean immediate = fromUser || colorChangePending;
        colorChangePending = false;
        int brightness = brightnessBar.getNumber();
        presenter.setColorTemperature(colorTemp, brightness, immediate, powerOnOnly);
    };

    /**
     * Mirrors the white listener: the white panel's picker is cleared, its temperature is reset to
     * 0, and the colour is sent with the same pending and immediate rules.
     */
    private ColorGradientView.OnColorChangedListener colorChangeListener = (view, hue, saturation, value, fromUser) -> {
        whitePanel.setDrawColorPicker(false);
        whitePanel.setCurrentColorTemp(0);
        brightnessBar.setActivated(true);
        colorPanel.setDrawColorPicker(true);
        boolean powerOnOnly = colorChangePending;
        boolean immediate = fromUser || colorChangePending;
        colorChangePending = false;
        int brightness = brightnessBar.getNumber();
        presenter.setColor(hue, saturation, value, brightness, immediate, powerOnOnly);
    };

    private void applyColorTemp(LightSnapshot state) {
        Integer colorTemp = state.getColorTemperature();
        if (colorTemp != null) {
            whitePanel.setCurrentColorTemp(colorTemp);
        }
    }
    private void applyHueSaturation(LightSnapshot state) {
        Integer hue = state.getHue();
        Integer sat = state.getSaturation();

        // Hue and saturation are applied only as a pair. If either is null, the colour panel keeps
        // its current value.
        if (hue != null && sat != null) {
            colorPanel.setCurrentHueSaturation(hue, sat);
        }
    }

    private void updateCircadianState(LightSnapshot state) {
        // The circadian relay indicator is on only when the relay is on and the mode is circadian.
        // The full snapshot is still passed to setCircadianModeState.
        if (state.isRelayOn() && state.getMode() == LightMode.CIRCADIAN) {
            circadianPanel.setCircadianRelayState(state.isRelayOn());
        } else {
            circadianPanel.setCircadianRelayState(false);
        }
        circadianPanel.setCircadianModeState(state);
    }

    private void syncColorPanels() {
       // The colour panel wins when it has a nonzero selection and its picker is drawn. Otherwise
       // the white panel's selection is copied, and a zero selection on both sides copies nothing.
       if (colorPanel.getSelectedColor() != 0 && colorPanel.isColorPickerDrawn()) {
           whitePanel.setSelectedColorWhenNotInTempMode(colorPanel.getSelectedColor());
       } else if (whitePanel.getSelectedColor() != 0 && whitePanel.isDrawColorPicker()) {
           colorPanel.setSelectedColorWhenNotInRGBMode(whitePanel.getSelectedColor());
       }
    }

    private void showNormalPanel(boolean shown) {
        // Exactly one of the two panels is visible, and GONE frees the hidden panel's space.
        normalPanel.setVisibility(shown ? View.VISIBLE : View.GONE);
        circadianPanel.setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    private void showLocationRequiredDialog() {
        // The dialog is created once and then reused on every later request.
        if (locationDialog == null) {
            locationDialog = SyncLocationDialogFragment.newInstance(getString(StringIds.location_required_title), getString(StringIds.location_required_text_circadian));
        }
        locationDialog.showSafely(getActivity(), "SmartBulbColorDetailFragment.TAG_INFO_DIALOG_FRAGMENT");
    }
}
