/*
 * Renders one light bulb row in the device list and turns taps on it into presenter calls. After
 * inflation, onFinishInflate wires the power button, the status area and the preset containers.
 * bindDevice then paints the current light state, tells the presenter which device is bound and
 * asks it for saved presets, which setPreferredStateView paints onto the preset slots. A
 * ViewFlipper swaps between the status panel and the preset panel; the status views open it, and
 * the close button, the preset area background or choosing a preset close it. The power tap and
 * the panel-opening taps check isOnline2 first, and status and preset updates are dropped unless
 * their device id matches the bound one.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.light.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import app.notify.Timeouts;

import com.bumptech.glide.Glide;
import com.jaltatia.common.ToastUtils;
import com.jaltatia.hellotp.features.device.DevicePowerButtonView;
import com.jaltatia.hellotp.features.device.detail.light.preset.PresetImageLoader;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.item.AbstractDeviceListItemView;
import com.jaltatia.hellotp.features.device.devicelist.item.TimerDeviceListItemView;
import com.jaltatia.hellotp.ui.BulbPreferredStateView;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.LightState;

import app.resources4.AnimResources;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.config.AppConfig;
import app.device.util.DeviceUtils;
import app.device3.IotDevice;
import app.lighting2.LightColorHelper;
import app.lighting2.LightSnapshot;
import app.lighting2.LorleTecKt;
import app.lighting2.LightControlUtils;

import kotlin.Unit;

import org.apache.commons.lang.builder.CompareToBuilder;

public abstract class LightCommonListItemView<V extends LightCommonView, P extends LightCommonPresenter>
        extends AbstractDeviceListItemView<V, P, DeviceListItemViewModel>
        implements LightCommonView, View.OnClickListener, TimerDeviceListItemView {
    private static final String logTag = LightCommonListItemView.class.getSimpleName();

    protected View statusLayout;
    protected DevicePowerButtonView powerButtonView2;
    private TextView brightnessText;
    private ImageView circadianView;

    private ViewFlipper viewFlipper;
    protected BulbPreferredStateView preferredView0;
    protected BulbPreferredStateView preferredView1;
    protected BulbPreferredStateView preferredView2;
    protected BulbPreferredStateView preferredView3;
    protected BulbPreferredStateView preferredCircadianView;

    protected ImageView statusColorView;
    protected View presetSetView;
    protected View filledPresetView;
    protected View emptyPresetView;
    private ImageView closePresetView;
    private View presetView;

    /**
     * Model names that get the JP power icon in updatePowerButtonIcon; isControllable checks the
     * same two names with literals.
     */
    private final Set jpModels = new HashSet<String>() {{
        add("KL110(JP)");
        add("KL130(JP)");
    }};

    /**
     * Loads lighting-effect images into statusColorView when an effect is active.
     */
    private PresetImageLoader lightEffectHelper = new PresetImageLoader();

    /**
     * A tap on the status image opens the preset panel. It is ignored when no device is bound or
     * the device can't be controlled.
     */
    private View.OnClickListener presetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (viewModel == null || !isOnline2(viewModel)) {
                return;
            }
            showNextPanel();
        }
    };

    /**
     * Same rule as presetClickListener, shared by the status layout and the colour swatch.
     */
    private View.OnClickListener statusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (viewModel == null || !isOnline2(viewModel)) {
                return;
            }
            showNextPanel();
        }
    };

    /**
     * Closing has no online check, so the preset panel can always be dismissed.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showPreviousPanel();
        }
    };

    private View.OnClickListener powerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // For an offline or locked JP device, the button is forced back to off, idle and
            // disabled instead of sending a command.
            if (!isOnline2(viewModel)) {
                setPowerButtonView(false, false, false);
                return;
            }

            // The checked value read here is sent as the desired power state. The spinner stays on
            // until a later setPowerButtonView call passes a false in-progress flag.
            boolean isChecked = powerButtonView2.isChecked();
            if (getPresenter() != null) {
                if (deviceListDelegate != null) {
                    deviceListDelegate.selectGroup(Timeouts.EIGHT_SECONDS);
                }

                powerButtonView2.setLoading(true);
                getPresenter().setPowerOn((DeviceListItemViewModel) viewModel, isChecked);
            }
        }
    };

    public LightCommonListItemView(Context context) {
        super(context);
    }

    public LightCommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightCommonListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds a TalkBack custom action that opens the preset panel, skipped in select mode;
     * showOfflineState clears it again.
     */
    private void addPresetAccessibilityAction() {
        if (!selectMode) {
            AccessibilityUtilsKt.defaultDelegate(this).withCustomAction(AccessibilityUtilsKt.getAdaViewId(2),
                    getContext().getString(StringIds.text_preset), () -> showNextPanelAction());
        }
    }

    @Override
    protected boolean isOnline2(IotDevice viewModel) {
        // A device counts as online only if it reports online and passes isControllable, so an
        // online KL130(JP) bound to another terminal is treated as offline wherever this is used.
        return viewModel.isOnline() && isControllable(((DeviceListItemViewModel) viewModel).getDeviceContext());
    }

    // JP models can only be controlled from the terminal they are bound to
    private boolean isControllable(DeviceContext deviceContext) {
        AppConfig appConfig= AppConfig.getOrCreateInstance(getContext());
        if (("KL130(JP)".equals(deviceContext.getDeviceModel()) ||
                "KL110(JP)".equals(deviceContext.getDeviceModel()))) {
            // A JP bulb with no recorded terminal id is controllable from any terminal.
            if (TextUtils.isEmpty(deviceContext.getTerminalId())) {
                return true;
            }
            // Otherwise the device's terminal id must exactly match this app's id from AppConfig;
            // for example, device "A" against app "B" returns false.
            if (deviceContext.getTerminalId().equals(appConfig.getTerminalId())) {
                return true;
            } else {
                return false;
            }

        } else {
            return true;
        }
    }

    /**
     * In select mode the status area is removed from layout with GONE, whereas
     * setBulbPreferredStateView uses INVISIBLE.
     */
    @Override
    protected void bindSelectionState(IotDevice viewModel) {
        super.bindSelectionState(viewModel);
        if (statusLayout != null) {
            statusLayout.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * This refresh is driven by the presenter: it repaints the status, reloads presets, then
     * derives power from the relay state. For example, relay 1 gives on, while relay 0 or null
     * gives off. The spinner follows whether a control request is still pending for this device.
     */
    @Override
    public void updateLightState(DeviceListItemViewModel iotDevice, LightState lightState) {
        setLightStatusView(iotDevice, lightState);
        setBulbPreferredStateView(iotDevice);

        boolean powerState = lightState.getRelayState() != null && lightState.getRelayState() > 0;
        boolean controlInProgress = DeviceUtils.checkControlInProgress(iotDevice.getDeviceContext());
        setPowerButtonView(powerState, controlInProgress, isOnline2(iotDevice));
    }

    /**
     * Returning false hides the whole status indicator set (swatch, brightness and circadian icon)
     * in setLightStatusView.
     */
    protected abstract boolean isBrightnessSupported();

    /**
     * Returns the stored state for preset index 0 to 3. A null result makes onPresetSelected do
     * nothing.
     */
    protected abstract LightState getPresetState(int presetIndex);

    /**
     * Called from bindDeviceModel with the bound device's state, and only when it has a device
     * context.
     */
    protected abstract void updateDeviceState(DeviceState deviceState);

    /**
     * Adapts showNextPanel to the Kotlin accessibility callback, which expects a Unit-returning
     * function.
     */
    private Unit showNextPanelAction() {
        showNextPanel();
        return null;
    }

    /**
     * Preset labels are one-based: getPreset1Text labels preferredView0, and getPreset5Text labels
     * the circadian slot.
     */
    private String getPreset5Text() {
        return getContext().getString(StringIds.bulb_preset, 5);
    }

    private String getPreset4Text() {
        return getContext().getString(StringIds.bulb_preset, 4);
    }

    private String getPreset3Text() {
        return getContext().getString(StringIds.bulb_preset, 3);
    }

    private String getPreset2Text() {
        return getContext().getString(StringIds.bulb_preset, 2);
    }

    private String getPreset1Text() {
        return getContext().getString(StringIds.bulb_preset, 1);
    }

    /**
     * Lets the subclass configure the circadian slot after the four colour presets are painted.
     */
    @Nullable
    protected abstract void setupPreferredActionView(BulbPreferredStateView circadianStateView);

    /**
     * Decides whether this bulb shows the preset panel at all. When it returns false, the status
     * layout is hidden and showNextPanel refuses to flip.
     */
    public abstract boolean isBulbPreferredStateVisible(DeviceListItemViewModel iotDevice);

    /**
     * presetNo is zero-based from onClick, and the spoken confirmation adds one, so tapping
     * preferredView2 announces preset 3. The panel flips back even with no presenter attached, but
     * not when the preset state is null.
     */
    protected void onPresetSelected(int presetNo) {
        LightState presetState = getPresetState(presetNo);
        if (presetState == null) {
            return;
        }
        if (getPresenter() != null) {
            if (deviceListDelegate != null) {
                deviceListDelegate.selectGroup(Timeouts.EIGHT_SECONDS);
            }
            getPresenter().applyPresetState((DeviceListItemViewModel) viewModel, presetState);
        }

        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(this,
                getContext().getString(StringIds.already_set_preset, presetNo + 1));

        showPreviousPanel();
    }

    private void updatePresenterModel(DeviceListItemViewModel deviceListItemViewModel) {
        if (getPresenter() != null) {
            getPresenter().onDeviceModelBound(deviceListItemViewModel);
        }
    }

    /**
     * The status view is painted from the device's current light state before the presenter is
     * told about the model. The device-state and power-icon steps run only when a device context
     * exists.
     */
    private void bindDeviceModel(DeviceListItemViewModel deviceListItemViewModel) {
        LightState lightState = LightControlUtils.getCurrentLightState(deviceListItemViewModel.getDeviceContext());
        setLightStatusView(deviceListItemViewModel, lightState);

        updatePresenterModel(deviceListItemViewModel);
        setBulbPreferredStateView(deviceListItemViewModel);

        DeviceContext deviceContext = deviceListItemViewModel.getDeviceContext();
        if (deviceContext == null) {
            return;
        }

        updateDeviceState(deviceContext.getDeviceState());
        updatePowerButtonIcon();
    }

    /**
     * A null device still goes to the superclass but skips the light-specific binding.
     */
    @Override
    public void bindDevice(IotDevice device) {
        super.bindDevice(device);
        if (device != null) {
            bindDeviceModel((DeviceListItemViewModel) device);
        }
    }

    /**
     * Picks the JP icon for the two JP models and the regular icon otherwise. It reads the bound
     * model's context, and its only caller runs it after that context was found non-null.
     */
    private void updatePowerButtonIcon() {
        if (jpModels.contains(((DeviceListItemViewModel) viewModel).getDeviceContext().getDeviceModel())) {
            powerButtonView2.setImageDrawable(getContext().getDrawable(DrawableIds.icon_power_button_jp));
            return;
        } else {
            powerButtonView2.setImageDrawable(getContext().getDrawable(AccessibilityUtilsKt.getDevicePowerButtonResId(getContext())));
            return;
        }
    }

    private void setStatusColor(DeviceContext deviceContext, LightState lightState) {
        // Clears any effect image left by lightEffectHelper and restores the shape background
        // before tinting it.
        statusColorView.setImageDrawable(null);
        statusColorView.setBackgroundResource(DrawableIds.view_device_lb_item_status_color);
        Drawable background = statusColorView.getBackground();
        // The background may be either drawable type, so both are tinted with the same state
        // colour; any other type is left untinted.
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(LightColorHelper.getColorForState(deviceContext, lightState));
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(LightColorHelper.getColorForState(deviceContext, lightState));
        }
        // A positive colour temperature wins over hue and saturation for the spoken state. For
        // example, a state with 2700 reports the white-light text with 2700 even if hue is also
        // set.
        if (lightState.getColorTemperature() != null && lightState.getColorTemperature() > 0) {
            deviceItemState.setLightTemperature(getContext().getString(StringIds.desc_white_light_k, lightState.getColorTemperature().toString()));
        } else if (lightState.getHue() != null && lightState.getSaturation() != null) {
            deviceItemState.setLightColor(String.valueOf(LightColorHelper.getColorForState(deviceContext, lightState)));
        }
    }

    /**
     * Refuses to flip when presets are hidden for this bulb. ViewFlipper wraps at either end, so
     * showNext from the last child returns to the first.
     */
    private void showNextPanel() {
        if (!isBulbPreferredStateVisible((DeviceListItemViewModel) viewModel)) {
            return;
        }
        AppLog.debug(logTag, "show next");
        viewFlipper.setInAnimation(getContext(), AnimResources.enter_from_left);
        viewFlipper.setOutAnimation(getContext(), AnimResources.exit_to_right);
        viewFlipper.showNext();
        // Moves focus to the close button so TalkBack users land inside the preset panel; focus in
        // touch mode is only taken when TalkBack is on.
        closePresetView.setFocusable(true);
        closePresetView.setFocusableInTouchMode(AccessibilityUtilsKt.isTalkBackEnabled(getContext()));
        closePresetView.requestFocus();
    }

    /**
     * Uses the mirrored animations of showNextPanel, so the panels slide back the way they came.
     * Unlike showNextPanel, it has no visibility check.
     */
    protected void showPreviousPanel() {
        AppLog.debug(logTag, "show previous");
        viewFlipper.setInAnimation(getContext(), AnimResources.enter_from_right);
        viewFlipper.setOutAnimation(getContext(), AnimResources.exit_to_left);
        viewFlipper.showPrevious();
    }

    @Override
    protected void showOfflineState(){
        // An offline row hides the preset area from accessibility and drops all custom actions,
        // including the preset action.
        super.showOfflineState();
        if (presetSetView != null) {
            presetSetView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        AccessibilityUtilsKt.defaultDelegate(this).clearCustomActions();
    }

    @Override
    public void showLocationRequiredDialog() {
        // Shows no dialog itself; it passes the circadian location title and text to the list
        // delegate, and does nothing without one.
        if (deviceListDelegate !=null) {
            String title = getResources().getString(StringIds.location_required_title);
            String message = getResources().getString(StringIds.location_required_text_circadian);
            deviceListDelegate.updateItemName(title, message);
        }

    }

    @Override
    protected void hideOfflineState(){
        // Reverses showOfflineState: restores accessibility, announces the status and re-adds the
        // preset action.
        super.hideOfflineState();
        if (presetSetView != null) {
            presetSetView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        announceStatus(customActionText);
        addPresetAccessibilityAction();
    }


    @Override
    protected void onAttachedToWindow() {
        // On re-attach, the row re-registers its model with the presenter and reloads presets.
        super.onAttachedToWindow();
        if (viewModel != null) {
            updatePresenterModel((DeviceListItemViewModel) viewModel);
            setBulbPreferredStateView((DeviceListItemViewModel) viewModel);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps arrive on the preset containers, not the icons. The icon is the container's first
        // child, and its id gives the zero-based preset. A disabled or empty container, or one
        // whose first child matches none of the four ids, does nothing.
        ViewGroup presetViewGroup = (ViewGroup) v;
        View presetIcon = presetViewGroup.getChildAt(0);
        if (!v.isEnabled() || presetIcon == null) {
            return;
        }
        int viewId = presetIcon.getId();
        if (viewId == ViewIds.view_device_lb_item_preferered_0) {
            onPresetSelected(0);
        } else if (viewId == ViewIds.view_device_lb_item_preferered_1) {
            onPresetSelected(1);
        } else if (viewId == ViewIds.view_device_lb_item_preferered_2) {
            onPresetSelected(2);
        } else if (viewId == ViewIds.view_device_lb_item_preferered_3) {
            onPresetSelected(3);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Must complete before any bind call, since every view field used elsewhere is looked up
        // here and would otherwise be null.
        super.onFinishInflate();
        statusImage.setOnClickListener(presetClickListener);
        powerButtonView2 = findViewById(ViewIds.power_button_view);
        powerButtonView2.setOnClickListener(powerClickListener);
        viewFlipper = findViewById(ViewIds.view_flipper);
        statusLayout = findViewById(ViewIds.status_layout);
        statusColorView = findViewById(ViewIds.view_device_lb_status_color);
        statusColorView.setOnClickListener(statusClickListener);
        statusLayout.setOnClickListener(statusClickListener);
        statusColorView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        presetSetView = findViewById(ViewIds.view_device_set_preset);
        brightnessText = findViewById(ViewIds.view_device_lb_status_brightness);
        circadianView = findViewById(ViewIds.view_device_lb_status_circadian);
        preferredView0 = findViewById(ViewIds.view_device_lb_item_preferered_0);
        ((View) preferredView0.getParent()).setOnClickListener(this);
        // The accessibility button role is registered only if the container is visible at inflate
        // time; a container shown later does not get it here.
        if (((View) preferredView0.getParent()).getVisibility() == View.VISIBLE) {
            AccessibilityUtilsKt.defaultDelegate((View) preferredView0.getParent()).asButton().checkedState(() -> getPreset1Text());
        }
        preferredView1 = findViewById(ViewIds.view_device_lb_item_preferered_1);
        ((View) preferredView1.getParent()).setOnClickListener(this);
        if (((View) preferredView1.getParent()).getVisibility() == View.VISIBLE) {
            AccessibilityUtilsKt.defaultDelegate((View) preferredView1.getParent()).asButton().checkedState(() -> getPreset2Text());
        }
        preferredView2 = findViewById(ViewIds.view_device_lb_item_preferered_2);
        ((View) preferredView2.getParent()).setOnClickListener(this);
        if (((View) preferredView2.getParent()).getVisibility() == View.VISIBLE) {
            AccessibilityUtilsKt.defaultDelegate((View) preferredView2.getParent()).asButton().checkedState(() -> getPreset3Text());
        }
        preferredView3 = findViewById(ViewIds.view_device_lb_item_preferered_3);
        ((View) preferredView3.getParent()).setOnClickListener(this);
        if (((View) preferredView3.getParent()).getVisibility() == View.VISIBLE) {
            AccessibilityUtilsKt.defaultDelegate((View) preferredView3.getParent()).asButton().checkedState(() -> getPreset4Text());
        }
        preferredCircadianView = findViewById(ViewIds.view_device_lb_item_preferered_circadian);
        ((View) preferredCircadianView.getParent()).setOnClickListener(this);
        if (((View) preferredCircadianView.getParent()).getVisibility() == View.VISIBLE) {
            AccessibilityUtilsKt.defaultDelegate((View) preferredCircadianView.getParent()).asButton().checkedState(() -> getPreset5Text());
        }

        closePresetView = findViewById(ViewIds.close_preset);
        // Both the close button and the preset area background return to the status panel.
        closePresetView.setOnClickListener(closeClickListener);
        AccessibilityUtilsKt.defaultDelegate(closePresetView).asButton();
        presetView = findViewById(ViewIds.preset_view);
        presetView.setOnClickListener(closeClickListener);
        filledPresetView = findViewById(ViewIds.filled_preset_view);
        emptyPresetView = findViewById(ViewIds.empty_preset_view);
    }

    @Override
    public void onControlError(IOTResponse response) {
        // The toast always names the device, and the response message is appended only when it is
        // present and non-empty.
        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
            String errorMsg = response.getMsg();
            ToastUtils.showToast(getContext(),
                    getResources().getString(StringIds.error_fail_to_control) + viewModel.getName() + ", error: " + errorMsg);
        } else {
            ToastUtils.showToast(getContext(),
                    getResources().getString(StringIds.error_fail_to_control) + viewModel.getName());
        }
    }

    protected void setBulbPreferredStateView(DeviceListItemViewModel viewModel) {
        final boolean showPanel = isBulbPreferredStateVisible(viewModel);

        // INVISIBLE rather than GONE keeps the row's layout space when presets are hidden or in
        // select mode.
        statusLayout.setVisibility(!selectMode && showPanel ? View.VISIBLE : View.INVISIBLE);

        // Presets load only when the panel is shown and a presenter is attached.
        if (!showPanel || getPresenter() == null) {
            return;
        }

        getPresenter().loadPreferredStates(viewModel);
    }

    @Override
    public void setLightStatusView(DeviceListItemViewModel iotDevice, LightState preferredState) {
        // Ignores updates whose device id differs from the bound one.
        if (!isSameDevice(iotDevice)) {
            return;
        }

        DeviceContext device = iotDevice.getDeviceContext();

        // An offline or locked device hides the colour swatch, the brightness and the circadian
        // icon.
        if (!isOnline2(iotDevice)) {
            statusColorView.setVisibility(View.GONE);
            brightnessText.setVisibility(View.GONE);
            circadianView.setVisibility(View.GONE);
            return;
        }

        if (preferredState == null || !isBrightnessSupported()) {
            statusColorView.setVisibility(View.GONE);
            brightnessText.setVisibility(View.GONE);
            circadianView.setVisibility(View.GONE);
            return;
        }

        statusColorView.setVisibility(View.VISIBLE);
        brightnessText.setVisibility(View.VISIBLE);
        // The circadian icon appears only in circadian mode, alongside the swatch and brightness.
        circadianView.setVisibility(LightControlUtils.isCircadianMode(preferredState) ? View.VISIBLE : View.GONE);

        // Effect mode drops the solid background so the loaded effect image shows in the swatch.
        if (LorleTecKt.isLightingEffectActive(preferredState)) {
            statusColorView.setBackgroundResource(0);
            lightEffectHelper.bindPreset(statusColorView, device, preferredState, Glide.with(getContext()));
            deviceItemState.setLightEffect(getContext().getString(StringIds.value_home_with_light_effect));
        } else {
            setStatusColor(device, preferredState);
        }

        // Brightness shows as a percentage, so 75 becomes "75%"; the spoken descriptions are set
        // only when brightness is non-null.
        brightnessText.setText(preferredState.getBrightness() + "%");
        if (preferredState.getBrightness() != null) {
            brightnessText.setContentDescription(getContext().getString(StringIds.talkback_brightness, preferredState.getBrightness().toString()));
            deviceItemState.setBrightness(getContext().getString(StringIds.smart_action_device_brightness, preferredState.getBrightness().toString()));
        }
    }

    @Override
    public void setPowerButtonView(boolean isOn, boolean isOnInProgress, boolean isOnline) {
        // The superclass gets the on and online state, and this method also drives the larger
        // power button.
        super.setPowerButtonView(isOn, isOnline);
        // INVISIBLE keeps the button's space in select mode or while offline.
        powerButtonView2.setVisibility(!selectMode && isOnline ? View.VISIBLE : View.INVISIBLE);
        powerButtonView2.setPowerState(isOn);
        powerButtonView2.setEnabled(isOnline);
        powerButtonView2.setLoading(isOnInProgress);
        if (viewModel != null)
            powerButtonView2.setButtonDescription(isOn, viewModel.getName());
        // The on/off text for the item state is only updated while online, so an offline row keeps
        // its last value.
        if (isOnline) {
            deviceItemState.setOnOrOff(isOn ? getResources().getString(StringIds.common_on) : getResources().getString(StringIds.common_off));
        }
    }

    @Override
    public void setPreferredStateView(DeviceListItemViewModel iotDevice, List states) {
        // Paints stored presets onto the colour slots in list order: states[0] goes to
        // preferredView0 and so on. An invalid list leaves the slots untouched, and the circadian
        // slot is set up only after a valid list.
        if (!isSameDevice(iotDevice)) {
            return;
        }
        DeviceContext device = iotDevice.getDeviceContext();
        if (!areStatesValid(states)) {
            return;
        }
        BulbPreferredStateView[] preferredViews = new BulbPreferredStateView[]{
                preferredView0, preferredView1, preferredView2, preferredView3
        };

        for (int i = 0; i < states.size(); i++) {
            LightSnapshot preferredState = LightSnapshot.fromLightState((LightState) states.get(i));
            BulbPreferredStateView view = preferredViews[i];
            view.setColor(LightColorHelper.getColorForPreset(device, preferredState));
            view.setCurrentBrightness(Utils.get(preferredState.getBrightness(), 1));
            view.setContentDescription(getContext().getString(StringIds.talkback_brightness, String.valueOf(Utils.get(preferredState.getBrightness(), 1))));
        }
        setupPreferredActionView(preferredCircadianView);
    }

    public void setTimerDisplayText(String TimerDisplayText, long timerLastingTime) {
    }

    /**
     * A list is valid only if it is non-null, non-empty and free of null entries; [s0, null]
     * fails.
     */
    protected boolean areStatesValid(List states) {
        if (states == null) {
            return false;
        }
        if (states.isEmpty()) {
            return false;
        }
        for (Object state : states) {
            if (state == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Two models match when their device ids compare equal, and CompareToBuilder treats two null
     * ids as equal. A missing model or context on either side never matches.
     */
    private boolean isSameDevice(DeviceListItemViewModel deviceListItemViewModel) {
        if (deviceListItemViewModel == null || viewModel == null
                || deviceListItemViewModel.getDeviceContext() == null || ((DeviceListItemViewModel) viewModel).getDeviceContext() == null) {
            return false;
        }
        CompareToBuilder compareToBuilder = new CompareToBuilder();
        compareToBuilder.append(((DeviceListItemViewModel) viewModel).getDeviceContext().getDeviceId(), deviceListItemViewModel.getDeviceContext().getDeviceId());
        return compareToBuilder.toComparison() == 0;
    }
}
