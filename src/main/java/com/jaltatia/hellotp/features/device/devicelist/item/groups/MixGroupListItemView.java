/*
 * Renders one group row in the device list and derives its warning line from group data each time
 * it is bound. bindDevice hides the warning area, then updateGroupState picks one case in priority
 * order: empty group, all devices offline, some offline, then for TRV groups a shared heating
 * target, all in summer mode or a device error. Status text goes both to the visible label and to
 * deviceItemState, so the row's item state holds the same string. The on and off buttons call the
 * presenter's selectGroup and deselectGroup with the group id, and accessibility custom actions on
 * the row click those two buttons.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.groups;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appcontext.AppContextHolder;
import app.core.AppController;
import app.device3.IotDevice;
import app.login.presenter.PresenterProvider;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.thermostat.ThermostatHelper;
import app.util2.Codec;
import app.util5.GroupInfoUtils;
import cloud.CloudContext;

import com.jaltatia.hellotp.features.device.devicelist.item.AbstractDeviceListItemView;
import com.jaltatia.hellotp.features.groups.detail.GroupDetailsActivity;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;

import kotlin.Unit;

/**
 * Device list item for a group of devices.
 */
public class MixGroupListItemView
        extends AbstractDeviceListItemView<GroupListItemView, GroupListItemActions, MixGroupsListItemViewModel>
        implements GroupListItemView {

    /**
     * Looked up in onFinishInflate; every state method below relies on that having run.
     */
    private View powerButtonOn;
    private View powerButtonOff;
    private TextView statusText;
    private View unresponsiveView;
    private ImageView stateImage;
    private View buttonControl;

    /**
     * The on button selects the group by id through the presenter; the off button below deselects
     * it.
     */
    private View.OnClickListener powerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getPresenter().selectGroup(viewModel.getId());
        }
    };

    private View.OnClickListener powerOffClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getPresenter().deselectGroup(viewModel.getId());
        }
    };

    public MixGroupListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MixGroupListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MixGroupListItemView(Context context) {
        super(context);
    }

    /**
     * Shows the warning area with the overheat icon and the TRV device error text.
     */
    private void showOverheatState(){
        unresponsiveView.setVisibility(View.VISIBLE);
        stateImage.setImageResource(DrawableIds.ic_overheat_warning);
        setStatusText(getResources().getString(StringIds.trv_device_error));
    }

    /**
     * Shows the warning area with the sleep icon and the all-in-summer-mode text.
     */
    private void showSleepModeState(){
        unresponsiveView.setVisibility(View.VISIBLE);
        stateImage.setImageResource(DrawableIds.ic_trv_sleep_mode);
        setStatusText(getResources().getString(StringIds.group_trv_device_all_in_summer_mode));
    }

    private void setUnresponsiveVisible(boolean visible) {
        if (visible) {
            unresponsiveView.setVisibility(View.VISIBLE);
        } else {
            unresponsiveView.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in order and the first match wins; for example, a TRV group with one offline
     * device gets the "some offline" warning, not a heating line. A fully online non-TRV group, or
     * a TRV group that matches none of the three inner checks, keeps the warning hidden as
     * bindDevice left it.
     */
    private void updateGroupState(String groupId) {
        if (GroupInfoUtils.isEmptyGroup(groupId)) {
            showNonEmptyGroupMessage();
        } else if (GroupInfoUtils.isAllDevicesOffline(groupId)) {
            setCheckEnabled(true);
        } else if (GroupInfoUtils.hasOfflineDevices(GroupInfoUtils.getGroupInfo(groupId))) {
            setCheckEnabled(false);
        } else if (GroupInfoUtils.isTrvGroup(groupId)) {
            if(hasUniformTargetTemp(groupId)) {
                showHeatingState(groupId);
            }else if (GroupInfoUtils.isAllInSummerMode(groupId)) {
                showSleepModeState();
            }else if (GroupInfoUtils.hasDeviceError(groupId)) {
                showOverheatState();
            }
        }
    }

    /**
     * Writing to deviceItemState as well keeps the row's stored group status equal to the label.
     */
    private void setStatusText(String text){
        statusText.setText(text);
        deviceItemState.setGroupStatus(text);
    }

    /**
     * True when each thing in the group, looked up by the MD5 hex of its name, is an energy device
     * with a local sub-device whose frost protection is inactive, and all share one target
     * temperature. Targets 21 and 21 give true; 21 and 22 give false at the second device. A
     * missing group or any missing, non-energy or frost-protected device gives false; a group with
     * no thing names gives true because the loop never runs.
     */
    private boolean hasUniformTargetTemp(String groupId){

        CloudContext scope = AppContextHolder.getContext();
        GroupRepository groupRepository = (GroupRepository) PresenterProvider.providePresenter(scope, GroupRepository.class);
        GroupInfo groupInfo = groupRepository.getGroup(groupId);
        if (groupInfo == null) {
            return false;
        }

        // -200 marks that no target temperature has been read yet
        float temp = -200;
        TPIoTClientManager manager = (TPIoTClientManager) PresenterProvider.providePresenter(scope, TPIoTClientManager.class);
        for (String deviceId : groupInfo.getThingNames()) {
            BaseALIoTDevice ioTDevice = manager.getDevice(Codec.md5Hex(deviceId));
            if(ioTDevice != null && ioTDevice.isEnergy()){
                if(ioTDevice.getLocalIoTDevice() == null){
                    return false;
                }
                IoTSubDevice subDevice = (IoTSubDevice) ioTDevice.getLocalIoTDevice();
                if(subDevice == null){
                    return false;
                }else if(!ThermostatHelper.isFrostProtectionInactive(subDevice)){
                    return false;
                }else if (temp == -200) {
                    // The first device sets the reference target; each later one must equal it
                    // exactly, compared as a float.
                    temp = subDevice.getTargetTemp();
                } else if (temp != subDevice.getTargetTemp()) {
                    return false;
                }
            }else{
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        powerButtonOn = findViewById(ViewIds.power_button_on);
        powerButtonOn.setOnClickListener(powerOnClickListener);
        powerButtonOff = findViewById(ViewIds.power_button_off);
        powerButtonOff.setOnClickListener(powerOffClickListener);
        unresponsiveView = findViewById(ViewIds.device_unresponsive_view);
        stateImage = (ImageView) findViewById(ViewIds.iv_current_state);
        statusText = (TextView) findViewById(ViewIds.device_unresponsive_text);
        buttonControl = findViewById(ViewIds.button_control);

        powerButtonOn.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        powerButtonOff.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public void onDeviceActionRequested(Activity activity, int actionId) {
        GroupDetailsActivity.start(activity, viewModel.getId());
    }

    /**
     * Hiding the warning before super.bindDevice clears what a previous bind showed;
     * updateGroupState then shows it again only when a case matches.
     */
    @Override
    public void bindDevice(IotDevice item) {
        setUnresponsiveVisible(false);
        super.bindDevice(item);
        if (item != null) {
            updateGroupState(item.getId());
            final String turnOn = getResources().getString(StringIds.smart_action_device_turn_on);
            final String turnOff = getResources().getString(StringIds.smart_action_device_turn_off);

            // Each custom action performs a click on the hidden button, so it runs the same
            // listener as a tap would.
            AccessibilityUtilsKt.defaultDelegate(this).withCustomAction(powerButtonOn.getId(),turnOn ,
                    () -> clickPowerOn(turnOn));

            AccessibilityUtilsKt.defaultDelegate(this).withCustomAction(powerButtonOff.getId(),turnOff ,
                    () -> clickPowerOff(turnOff));
            setupAccessibilityActions();
        }

    }

    @Override
    public void showNonEmptyGroupMessage() {
        setUnresponsiveVisible(true);
        resetPowerButtons();
        stateImage.setImageResource(DrawableIds.ic_overheat_warning);
        String warningMessage = getResources().getString(StringIds.device_list_group_no_devices_in_group);
        setStatusText(warningMessage);
    }

    @Override
    public void onGroupChanged() {
        resetPowerButtons();
    }

    /**
     * Clears the activated look of both buttons so neither shows as chosen.
     */
    private void resetPowerButtons() {
        powerButtonOn.setActivated(false);
        powerButtonOff.setActivated(false);
    }

    @Override
    public GroupListItemActions createPresenter() {
        AppController appController = AppController.getInstance();
        return new GroupListItemPresenter(appController);
    }

    @Override
    protected void bindSelectionState(IotDevice item) {
        super.bindSelectionState(item);
        // Hide the power buttons in selection mode
        buttonControl.setVisibility(selectMode ? INVISIBLE : VISIBLE);
    }

    @Override
    protected void setDeviceImage(IotDevice item) {
        super.updateStatusImage(item, true);
    }

    @Override
    public void setCheckEnabled(boolean enabled){
        setUnresponsiveVisible(true);
        resetPowerButtons();
        stateImage.setImageResource(DrawableIds.ic_overheat_warning);
        if(enabled){
            String warningMessage = getResources().getString(StringIds.device_list_group_warning_all);
            setStatusText(warningMessage);
        }else{
            String warningMessage = getResources().getString(StringIds.device_list_group_warning_some);
            setStatusText(warningMessage);
        }
    }

    /**
     * Returns null to satisfy the Unit return type of the Kotlin lambda; here the announcement
     * comes before the click, while clickPowerOff clicks first.
     */
    private Unit clickPowerOn(String turnOn){
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(powerButtonOn, turnOn);
        powerButtonOn.performClick();
        return null;
    }

    private Unit clickPowerOff(String turnOff){
        powerButtonOff.performClick();
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(powerButtonOff, turnOff);
        return null;
    }

    /**
     * Reads the target temperature and unit from the first thing only, which matches the group
     * because hasUniformTargetTemp has already confirmed that all targets are equal. Returns
     * without touching the view when the group, its first device or a local IoTSubDevice is
     * missing.
     */
    private void showHeatingState(String groupId){
        CloudContext scope = AppContextHolder.getContext();
        GroupRepository groupRepository = (GroupRepository) PresenterProvider.providePresenter(scope, GroupRepository.class);
        GroupInfo groupInfo = groupRepository.getGroup(groupId);
        if (groupInfo == null || groupInfo.getThingNames() == null || groupInfo.getThingNames().size() == 0) {
            return;
        }
        TPIoTClientManager manager = (TPIoTClientManager) PresenterProvider.providePresenter(scope, TPIoTClientManager.class);
        BaseALIoTDevice ioTDevice = manager.getDevice(Codec.md5Hex(groupInfo.getThingNames().get(0)));
        if(ioTDevice == null || ioTDevice.getLocalIoTDevice() == null || !(ioTDevice.getLocalIoTDevice() instanceof IoTSubDevice)){
            return;
        }
        unresponsiveView.setVisibility(View.VISIBLE);
            stateImage.setImageResource(DrawableIds.ic_trv_heating);
            IoTSubDevice subDevice = (IoTSubDevice) ioTDevice.getLocalIoTDevice();
            String status = getContext().getString(StringIds.trv_heating_to_v2,
                    ThermostatHelper.formatTemperature(subDevice.getTargetTemp(), subDevice.getEnumTempUnit()));
            setStatusText(status);
    }
}
