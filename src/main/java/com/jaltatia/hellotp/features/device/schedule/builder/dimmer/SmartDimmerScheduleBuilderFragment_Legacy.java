/*
 * Lets the user choose what a dimmer schedule does: last-on, off, one of four preferred-brightness
 * presets read from the device state, or the device's current brightness as a custom level.
 * onViewCreated binds the views, loads the presets and selects last-on by default.
 * applyScheduleAction maps a saved schedule back onto the views, and applySwitchState writes the
 * current choice into a schedule. The choice is held in the activated flags of the On and Off
 * views plus selectedState, the light state saved with a CUSTOM_DIMMER action. selectView keeps
 * On, Off and custom mutually exclusive.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.dimmer;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.features.device.schedule.builder.base.AbstractDeviceScheduleBuilderFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.BulbPreferredStateView;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerDeviceState;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.lighting2.LightColorHelper;
import app.lighting2.LightControlUtils;

import app.activity.ActivityResult;
import app.activity.MainThreadEventBus;

import app.device.util.DeviceUtils;

public class SmartDimmerScheduleBuilderFragment_Legacy extends AbstractDeviceScheduleBuilderFragment {

    private static final String TAG = SmartDimmerScheduleBuilderFragment_Legacy.class.getName();

    /**
     * The activated flag of each of these two views records an On or Off choice. They are bound in
     * onViewCreated after initView, so they are still null while initView runs.
     */
    protected View lastOnView;
    protected View offView;

    protected TextView presetText0;
    protected TextView presetText1;
    protected TextView presetText2;
    protected TextView presetText3;
    protected BulbPreferredStateView presetIcon0;
    protected BulbPreferredStateView presetIcon1;
    protected BulbPreferredStateView presetIcon2;
    protected BulbPreferredStateView presetIcon3;
    protected TextView customText;
    protected ImageView customIconView;
    protected GradientDrawable customIconBackground;
    protected ArrayList<TextView> presetTexts = new ArrayList(11);
    protected ArrayList<BulbPreferredStateView> presetIcons = new ArrayList(4);
    /**
     * Maps a preset index (0–3) to its icon, so applyLightState can find the icon for a matching
     * preferred state by its LightState index.
     */
    protected Map<Integer, BulbPreferredStateView> presetIconsByIndex = new HashMap();

    /**
     * Preferred states in preset order; entry i feeds preset icon i and preset label i.
     */
    protected List lightStates; // List<LightState>
    /**
     * Light state saved with a CUSTOM_DIMMER action. It is set by a preset click, the custom icon
     * or a loaded schedule, and it is left untouched when On or Off is chosen, because
     * applySwitchState checks those views first.
     */
    protected LightState selectedState;
    private TextView titleText;

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_smart_dimmer_schedule_builder_legacy;
    }

    /**
     * Returns an immutable empty list when there is no dimmer state, and a new empty ArrayList
     * when the device reports no preferred states. Otherwise it returns whatever list the device
     * state gives back.
     */
    private List preferredStatesOf(SmartDimmerDeviceState dimmerDeviceState) {
        if (dimmerDeviceState == null) {
            return Collections.emptyList();
        }

        List<LightState> lightStates = dimmerDeviceState.getPreferredStates();
        if (lightStates == null) {
            return new ArrayList<>();
        }
        return lightStates;
    }

    private void updateTitle(DeviceContext deviceContext) {
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        Object[] objArr = new Object[1];
        // The device's display name fills the single placeholder of the schedule title string.
        objArr[0] = deviceType.getDisplayString(getContext(), deviceContext);
        this.titleText.setText(getString(StringIds.schedule_set_my_device_to, objArr));
    }

    /**
     * Binds the four preset icons in one order to presetIcons and to presetIconsByIndex keys 0–3,
     * so list position, map key and lightStates index all agree. Icons start empty and
     * non-circadian, and the custom icon background starts at color 0.
     */
    public void initView(View view) {
        AppLog.info(TAG, "initView...");
        this.presetIcon0 = (BulbPreferredStateView) view.findViewById(ViewIds.bulb_schedule_preset_icon_0);
        this.presetIcon0.setOnClickListener(this);
        this.presetIcon0.setIsCircadianMode(false);
        this.presetIcon0.setEmptyStateView();
        this.presetIconsByIndex.put(0, this.presetIcon0);
        this.presetIcons.add(this.presetIcon0);
        this.presetIcon1 = (BulbPreferredStateView) view.findViewById(ViewIds.bulb_schedule_preset_icon_1);
        this.presetIcon1.setOnClickListener(this);
        this.presetIcon1.setIsCircadianMode(false);
        this.presetIcon1.setEmptyStateView();
        this.presetIconsByIndex.put(1, this.presetIcon1);
        this.presetIcons.add(this.presetIcon1);
        this.presetIcon2 = (BulbPreferredStateView) view.findViewById(ViewIds.bulb_schedule_preset_icon_2);
        this.presetIcon2.setOnClickListener(this);
        this.presetIcon2.setIsCircadianMode(false);
        this.presetIcon2.setEmptyStateView();
        this.presetIconsByIndex.put(2, this.presetIcon2);
        this.presetIcons.add(this.presetIcon2);
        this.presetIcon3 = (BulbPreferredStateView) view.findViewById(ViewIds.bulb_schedule_preset_icon_3);
        this.presetIcon3.setOnClickListener(this);
        this.presetIcon3.setIsCircadianMode(false);
        this.presetIcon3.setEmptyStateView();
        this.presetIconsByIndex.put(3, this.presetIcon3);
        this.presetIcons.add(this.presetIcon3);
        this.customIconView = (ImageView) view.findViewById(ViewIds.bulb_schedule_custom_icon);
        this.customIconView.setOnClickListener(this);
        this.customIconBackground = (GradientDrawable) this.customIconView.getBackground();
        this.customIconBackground.setColor(0);
        this.presetText0 = (TextView) view.findViewById(ViewIds.bulb_schedule_preset_text_0);
        this.presetTexts.add(this.presetText0);
        this.presetText1 = (TextView) view.findViewById(ViewIds.bulb_schedule_preset_text_1);
        this.presetTexts.add(this.presetText1);
        this.presetText2 = (TextView) view.findViewById(ViewIds.bulb_schedule_preset_text_2);
        this.presetTexts.add(this.presetText2);
        this.presetText3 = (TextView) view.findViewById(ViewIds.bulb_schedule_preset_text_3);
        this.presetTexts.add(this.presetText3);
        this.customText = (TextView) view.findViewById(ViewIds.bulb_schedule_custom_text);
    }

    @Override
    protected void applyScheduleAction(Schedule schedule) {
        // A null schedule, a null action, or any action other than these three leaves the current
        // selection unchanged.
        if (!(schedule == null || schedule.getAction() == null)) {
            switch ((Action) schedule.getAction()) {
                case ON:
                    selectView(this.lastOnView);
                    return;
                case OFF:
                    selectView(this.offView);
                    return;
                case CUSTOM_DIMMER:
                    // The stored light state becomes selectedState with its relay set to 1, then
                    // it is shown as a preset if it matches one, or otherwise as the custom level.
                    this.selectedState = schedule.getLightState();
                    this.selectedState.setRelayState(1);
                    applyLightState(this.selectedState);
                    return;
                default:
                    break;
            }
        }
    }

    protected void selectDefaultState() {
        selectView(this.lastOnView);
    }

    private void applyLightState(LightState lightState) {
        // When a preferred state matches, clicking its icon replaces selectedState with that
        // preset's own entry from lightStates. If no icon exists for the matched index, nothing is
        // selected and selectedState stays the schedule's state.
        LightState presetLightState = LightControlUtils.findMatchingState(this.mDeviceContext, lightState, this.lightStates);
        if (presetLightState != null) {
            View presetView = (View) this.presetIconsByIndex.get(presetLightState.getIndex());
            if (presetView != null) {
                onClick(presetView);
                return;
            }
            return;
        }
        applyCustomState(lightState);
    }

    /**
     * Marks only the icon at the given position as selected; a position outside 0–3 deselects all
     * four.
     */
    protected void selectPresetIcon(int position) {
        for (int i = 0; i < this.presetIcons.size(); i++) {
            if (i == position) {
                ((BulbPreferredStateView) this.presetIcons.get(i)).setIsSlected(true);
            } else {
                ((BulbPreferredStateView) this.presetIcons.get(i)).setIsSlected(false);
            }
        }
    }

    /**
     * Expects lightStates to hold at least four entries. Each icon gets the color derived from its
     * state and its brightness, and each label shows the brightness with a percent sign, so 40
     * becomes "40%".
     */
    protected void updatePresetValues() {
        this.presetIcon0.setColor(LightColorHelper.getColorForState(this.mDeviceContext, (LightState) this.lightStates.get(0)));
        this.presetIcon0.setCurrentBrightness(((LightState) this.lightStates.get(0)).getBrightness());
        this.presetIcon1.setColor(LightColorHelper.getColorForState(this.mDeviceContext, (LightState) this.lightStates.get(1)));
        this.presetIcon1.setCurrentBrightness(((LightState) this.lightStates.get(1)).getBrightness());
        this.presetIcon2.setColor(LightColorHelper.getColorForState(this.mDeviceContext, (LightState) this.lightStates.get(2)));
        this.presetIcon2.setCurrentBrightness(((LightState) this.lightStates.get(2)).getBrightness());
        this.presetIcon3.setColor(LightColorHelper.getColorForState(this.mDeviceContext, (LightState) this.lightStates.get(3)));
        this.presetIcon3.setCurrentBrightness(((LightState) this.lightStates.get(3)).getBrightness());
        this.presetText0.setText(((LightState) this.lightStates.get(0)).getBrightness() + "%");
        this.presetText1.setText(((LightState) this.lightStates.get(1)).getBrightness() + "%");
        this.presetText2.setText(((LightState) this.lightStates.get(2)).getBrightness() + "%");
        this.presetText3.setText(((LightState) this.lightStates.get(3)).getBrightness() + "%");
    }

    @Override
    protected Schedule applySwitchState(Schedule schedule) {
        // Checks run in priority order: last-on, then off, then a stored light state saved as
        // CUSTOM_DIMMER with its relay set to 1. If none applies, the schedule's action is left as
        // it was.
        if (this.lastOnView.isActivated()) {
            schedule.setAction(Action.ON);
        } else if (this.offView.isActivated()) {
            schedule.setAction(Action.OFF);
        } else if (this.selectedState != null) {
            this.selectedState.setRelayState(1);
            schedule.setAction(Action.CUSTOM_DIMMER);
            schedule.setLightState(this.selectedState);
        }
        return schedule;
    }

    protected void clearPresetSelection() {
        for (int i = 0; i < this.presetIcons.size(); i++) {
            ((BulbPreferredStateView) this.presetIcons.get(i)).setIsSlected(false);
        }
    }

    /**
     * A null view is ignored. Choosing On or Off clears the other option, the presets and the
     * custom icon. Choosing a preset or the custom icon clears On, Off and the custom styling, so
     * callers must mark a preset or restyle the custom icon afterwards.
     */
    protected void selectView(View view) {
        if (view != null) {
            view.setActivated(true);
            if (view == this.lastOnView) {
                this.offView.setActivated(false);
                clearPresetSelection();
                clearCustomSelection();
            } else if (view == this.offView) {
                this.lastOnView.setActivated(false);
                clearPresetSelection();
                clearCustomSelection();
            } else {
                this.offView.setActivated(false);
                this.lastOnView.setActivated(false);
                clearCustomSelection();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.button_last_on) {
            selectView(view);
        } else if (id == ViewIds.button_off) {
            selectView(view);
        } else if (id == ViewIds.bulb_schedule_preset_icon_0) {
            selectView(view);
            selectPresetIcon(0);
            this.selectedState = getLightState(0);
        } else if (id == ViewIds.bulb_schedule_preset_icon_1) {
            selectView(view);
            selectPresetIcon(1);
            this.selectedState = getLightState(1);
        } else if (id == ViewIds.bulb_schedule_preset_icon_2) {
            // Example: tapping preset 2 clears On, Off and custom, marks only icon 2, and stores
            // lightStates.get(2), which applySwitchState later saves as CUSTOM_DIMMER.
            selectView(view);
            selectPresetIcon(2);
            this.selectedState = getLightState(2);
        } else if (id == ViewIds.bulb_schedule_preset_icon_3) {
            selectView(view);
            selectPresetIcon(3);
            this.selectedState = getLightState(3);
        } else if (id == ViewIds.bulb_schedule_custom_icon) {
            // selectView runs first because it resets the custom styling, which
            // useDeviceBrightness then applies.
            selectView(view);
            useDeviceBrightness();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registering here pairs with unregistering in onDestroy. While registered, ActivityResult
        // events arrive through onEventMainThread.
        MainThreadEventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainThreadEventBus.getInstance().unregister(this);
    }

    public void onEventMainThread(ActivityResult activityResult) {
        // Forwards the posted result to this fragment's own onActivityResult.
        onActivityResult(activityResult.getRequestCode(), activityResult.getResultCode(), activityResult.getData());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // initView must run before updatePresetValues. The On and Off views must be bound before
        // selectDefaultState, because selectView dereferences both of them.
        initView(view);
        this.lightStates = loadPreferredStates();
        updatePresetValues();
        this.lastOnView = view.findViewById(ViewIds.button_last_on);
        this.lastOnView.setOnClickListener(this);
        this.offView = view.findViewById(ViewIds.button_off);
        this.offView.setOnClickListener(this);
        this.titleText = (TextView) view.findViewById(ViewIds.text_set_control_title);
        updateTitle(this.mDeviceContext);
        selectDefaultState();
        super.onViewCreated(view, bundle);
    }

    /**
     * Background color 0 is the unselected look, the same one set in initView.
     */
    private void clearCustomSelection() {
        this.customIconView.setSelected(false);
        this.customIconView.setActivated(false);
        this.customIconBackground.setColor(0);
    }

    /**
     * Builds a new state with the relay set to 1 from the device's current brightness, shows it on
     * the custom icon and label, and stores it as selectedState. The presets are deselected first.
     */
    protected void useDeviceBrightness() {
        clearPresetSelection();
        SmartDimmerDeviceState deviceState = (SmartDimmerDeviceState) DeviceUtils.getStateOfClass(this.mDeviceContext, SmartDimmerDeviceState.class);
        LightState lightState = new LightState();
        lightState.setRelayState(1);
        lightState.setBrightness(deviceState.getBrightness());
        this.customText.setText(deviceState.getBrightness() + "%");
        this.customIconBackground.setColor(LightColorHelper.getColorForState(this.mDeviceContext, lightState));
        this.customIconView.setSelected(true);
        this.customIconView.setActivated(true);
        this.selectedState = lightState;
    }

    private void applyCustomState(LightState lightState) {
        if (this.customIconView != null) {
            // selectView resets the custom background, so the color, label and selection flags are
            // applied after it.
            selectView(this.customIconView);
            clearPresetSelection();
            this.customIconBackground.setColor(LightColorHelper.getColorForState(this.mDeviceContext, lightState));
            this.customText.setText(lightState.getBrightness() + "%");
            this.customIconView.setSelected(true);
            this.customIconView.setActivated(true);
        }
    }

    @Override
    protected String getSwitchStateString() {
        // Uses the same priority as applySwitchState; any other case, including no selection at
        // all, reports "custom".
        if (this.lastOnView.isActivated()) {
            return "last_on_state";
        }
        if (this.offView.isActivated()) {
            return "off";
        }
        return "custom";
    }

    protected List loadPreferredStates() {
        return preferredStatesOf((SmartDimmerDeviceState) DeviceUtils.getStateOfClass(this.mDeviceContext, SmartDimmerDeviceState.class));
    }

    protected LightState getLightState(int position) {
        // Position follows preset order; a position outside the list makes get throw
        // IndexOutOfBoundsException.
        return (LightState) this.lightStates.get(position);
    }
}
