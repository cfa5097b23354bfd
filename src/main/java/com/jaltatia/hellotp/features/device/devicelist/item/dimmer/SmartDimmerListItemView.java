/*
 * List row for a smart dimmer, built on the shared light list row and bound to a dimmer presenter.
 * Each model update makes updateViewState choose one of three layouts: offline, KS230 wiring
 * check, or normal control with the light state and power button. A user action on a row under
 * wiring check shows a loading state and asks the presenter to check the wiring; on any other row
 * it opens device details. showWiringCheck redraws the row and opens the wiring screen for the
 * hardware version, launching from the activity saved by the last action.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.dimmer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.DeviceUtils;
import app.prefs.SmartPlugPrefs;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import viewmodel.ItemViewModel;

import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.item.light.common.LightCommonListItemView;
import com.jaltatia.hellotp.features.device.errorwiring.CheckKS230V2WiringActivity;
import com.jaltatia.hellotp.features.device.errorwiring.CheckKS230WiringActivity;
import com.jaltatia.hellotp.ui.BulbPreferredStateView;
import com.jaltatia.libbaseui.base.utils.DisplayUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerDeviceState;

import java.util.List;

public class SmartDimmerListItemView extends LightCommonListItemView<DimmerListItemView, DimmerListItemPresenter> implements DimmerListItemView {

    /**
     * Saved by onDeviceActionRequested and used by showWiringCheck to launch the wiring screen, so
     * an action must come before that call.
     */
    private Activity activity;

    /**
     * This field, the next three and deviceNameContainer are found in onFinishInflate and stay
     * null until it runs.
     */
    private View lightStateView;
    private View incorrectWiringView;
    private ImageView wiringIssueIcon;
    private TextView wiringIssueText;

    private LinearLayout deviceNameContainer;

    public SmartDimmerListItemView(Context context) {
        super(context);
    }

    public SmartDimmerListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartDimmerListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Finds the preferred light state with the given index.
     */
    private LightState findLightStateByIndex(List<LightState> states, int index) {

        // A null list and null entries are skipped; the first entry whose index matches wins, with
        // -1 given to Utils.get as the fallback.
        if (states != null) {
            for (LightState lightState : states) {
                if (lightState != null && Utils.get(lightState.getIndex(), -1) == index) {
                    return lightState;
                }
            }
        }
        return null;
    }

    private void updateViewState() {
        // Does nothing until a view model is bound.
        if (this.viewModel != null) {
            // Offline: the light state shows, the wiring banner is removed, and the power button
            // is hidden but keeps its space.
            if (!isOnline(this.viewModel)) {
                lightStateView.setVisibility(VISIBLE);
                // In select mode the status layout keeps whatever visibility it already had.
                if (!selectMode) {
                    statusLayout.setVisibility(VISIBLE);
                }
                // With TalkBack on, clickability is left as it was rather than set.
                if(!AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
                    statusColorView.setClickable(true);
                    statusLayout.setClickable(true);
                    statusImage.setClickable(true);
                }
                incorrectWiringView.setVisibility(GONE);
                powerButtonView.setVisibility(INVISIBLE);
                powerButtonView.setLoading(false);

            } else if (DeviceUtils.isKs230InCheck(((DeviceListItemViewModel) viewModel).getDeviceContext())) {

                // Wiring check: the status area is hidden but keeps its space and stops taking
                // clicks, whether or not TalkBack is on.
                lightStateView.setVisibility(GONE);
                statusLayout.setVisibility(INVISIBLE);
                statusColorView.setClickable(false);
                statusLayout.setClickable(false);
                statusImage.setClickable(false);

                incorrectWiringView.setVisibility(VISIBLE);
                SmartPlugPrefs plugPrefs = SmartPlugPrefs.getInstance(getContext());
                // While SmartPlugPrefs marks this id as updating, the row shows a spinner and the
                // checking text; otherwise it shows the issue icon and text and removes the power
                // button.
                if (plugPrefs.isUpdatingDeviceInfo(((DeviceListItemViewModel) viewModel).getId())) {
                    if (!selectMode) {
                        powerButtonView.setVisibility(VISIBLE);
                    }
                    powerButtonView.setLoading(true);
                    wiringIssueIcon.setVisibility(GONE);
                    wiringIssueText.setText(StringIds.checking_device);
                } else {
                    powerButtonView.setLoading(false);
                    powerButtonView.setVisibility(GONE);
                    wiringIssueIcon.setVisibility(VISIBLE);
                    wiringIssueText.setText(StringIds.ks230_wiring_issues);
                }
            } else {

                // Normal: the light state shows, and the power button and status layout appear
                // unless in select mode.
                lightStateView.setVisibility(VISIBLE);
                powerButtonView.setLoading(false);
                if (!selectMode) {
                    powerButtonView.setVisibility(VISIBLE);
                }
                incorrectWiringView.setVisibility(GONE);
                if (!selectMode) {
                    statusLayout.setVisibility(VISIBLE);
                }
                if(!AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
                    statusColorView.setClickable(true);
                    statusLayout.setClickable(true);
                    statusImage.setClickable(true);
                }
            }
        }
    }

    @Override
    public DimmerListItemPresenter createPresenter() {
        // Each call builds a new presenter with the app-wide AppConfig.
        AppConfig appConfig = AppConfig.getInstanceFromApp(AppController.getInstance());
        return new DimmerListItemPresenterImpl(getContext(), appConfig);
    }

    @Override
    protected void bindSelectionState(ItemViewModel model) {
        super.bindSelectionState(model);
        if (deviceNameContainer != null && powerButtonView != null) {
            // Adjusted only when the power button is GONE, as in a wiring check with no update
            // running. The name always gets a 10 dp top margin, plus a 50 dp right margin in
            // select mode and none otherwise.
            if (powerButtonView.getVisibility() == GONE && deviceNameContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) deviceNameContainer.getLayoutParams();
                if (selectMode) {
                    params.setMargins(0, DisplayUtils.dpToPx(getContext(), 10f), DisplayUtils.dpToPx(getContext(), 50f), 0);
                } else {
                    params.setMargins(0, DisplayUtils.dpToPx(getContext(), 10f), 0, 0);
                }
                deviceNameContainer.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onModelUpdated(DeviceListItemViewModel viewModel) {
        super.onModelUpdated(viewModel);
        // Runs after the superclass has applied the new model, so the layout choice reads the
        // latest device context.
        updateViewState();
    }

    @Override
    protected LightState getPresetState(int index) {
        // Returns null when the context has no dimmer state or when no preferred state has the
        // index.
        SmartDimmerDeviceState state = DeviceUtils.getStateOfClass(((DeviceListItemViewModel) viewModel).getDeviceContext(), SmartDimmerDeviceState.class);
        if(state!=null) {
            List<LightState> preferredStates = state.getPreferredStates();
            return  findLightStateByIndex(preferredStates, index);
        }
        return null;
    }

    @Override
    public boolean isBulbPreferredStateVisible(DeviceListItemViewModel viewModel) {
        // True for every dimmer row, whatever the model.
        return true;
    }

    @Override
    public void showWiringCheck() {

        // Redraws first so the banner reflects the current update flag before any wiring screen
        // opens.
        updateViewState();

        if (DeviceUtils.isKs230InCheck(((DeviceListItemViewModel) viewModel).getDeviceContext())) {
            // Hardware version one opens the first wiring screen and every other version opens the
            // V2 screen; nothing opens once the device has left the check state.
            if (DeviceUtils.isHardwareVersionOne(((DeviceListItemViewModel) viewModel).getDeviceContext())) {
                CheckKS230WiringActivity.launchWithTransition(activity);
            } else {
                CheckKS230V2WiringActivity.launchWithTransition(activity);
            }
        }
    }

    /**
     * Returns true when the dimmer's relay is on.
     */
    @Override
    protected boolean isBrightnessSupported() {
        DeviceState deviceState = ((DeviceListItemViewModel) viewModel).getDeviceContext().getDeviceState();
        // False for any other state class; otherwise the relay value must equal 1.
        // updateDeviceState passes this as the first power button argument.
        return deviceState instanceof SmartDimmerDeviceState && Utils.get(((SmartDimmerDeviceState) deviceState).getRelayState(), 0) == 1;
    }

    @Override
    public void onDeviceActionRequested(Activity activity, int swipeDirection) {
        // Ignored until a view model is bound.
        if(this.viewModel != null) {
            this.activity = activity;
            DeviceContext viewDeviceContext = ((DeviceListItemViewModel) this.viewModel).getDeviceContext();
            if (DeviceUtils.isKs230InCheck(viewDeviceContext)) {
                // Update UI components.
                powerButtonView.setVisibility(VISIBLE);
                // The checking state is shown at once, before the presenter answers; the power
                // button appears here even in select mode.
                powerButtonView.setLoading(true);
                wiringIssueIcon.setVisibility(GONE);
                wiringIssueText.setText(StringIds.checking_device);

                getPresenter().checkWiringStatus((DeviceListItemViewModel) this.viewModel);

            } else {
                // Rows not under wiring check go straight to device details.
                DeviceDetailActivity.launch(activity, viewDeviceContext);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        // Runs once the layout is inflated, so the views looked up here exist before
        // updateViewState or the action handler uses them.
        super.onFinishInflate();

        lightStateView = findViewById(ViewIds.layout_view_device_lb_light_state);
        incorrectWiringView = findViewById(ViewIds.layout_view_device_incorrect_wiring_state);

        wiringIssueIcon = findViewById(ViewIds.view_device_incorrect_wiring_state_icon);
        wiringIssueText = findViewById(ViewIds.view_device_incorrect_wiring_state);
        deviceNameContainer = findViewById(ViewIds.ll_device_name_container);
    }

    /**
     * Set visibility for the bulb preferred state
     */
    @Override
    protected void setBulbPreferredStateView(DeviceListItemViewModel viewModel) {

        // Under wiring check the status layout is hidden but keeps its space, instead of the
        // superclass handling.
        if (DeviceUtils.isKs230InCheck(viewModel.getDeviceContext())) {
            this.statusLayout.setVisibility(INVISIBLE);
        } else {
            super.setBulbPreferredStateView(viewModel);
        }

    }

    /**
     * The parent of the preferred state view is hidden and excluded from accessibility, so the
     * preset control never shows on this row.
     */
    @Override
    @Nullable
    protected void setupPreferredActionView(BulbPreferredStateView bulbPreferredStateView) {
        ((View) bulbPreferredStateView.getParent()).setVisibility(INVISIBLE);
        ((View) bulbPreferredStateView.getParent()).setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    protected void updateDeviceState(DeviceState deviceState) {
        DeviceContext deviceContext = ((DeviceListItemViewModel) viewModel).getDeviceContext();
        if (deviceContext != null) {
            // Offline rows get all three button flags false and nothing else.
            if(!isOnline(this.viewModel)) {
                setPowerButtonView(false,false,false);
                return;
            }

            // Null or non-dimmer states leave the button as it is.
            if(deviceState != null && deviceState instanceof SmartDimmerDeviceState) {
                // Passes the relay check, DeviceUtils.checkControlInProgress for the context, and
                // the model's controllable flag.
                setPowerButtonView(isBrightnessSupported(), DeviceUtils.checkControlInProgress(deviceContext), ((DeviceListItemViewModel) viewModel).isControllable());
            }
        }

    }
}
