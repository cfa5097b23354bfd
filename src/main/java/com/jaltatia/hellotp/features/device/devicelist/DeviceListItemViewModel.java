/*
 * List row for a single device, wrapping a base device and its DeviceContext. create sets the
 * subtitle, checked and highlighted flags and derives the next scheduled action from the context's
 * schedule trait. updateDeviceContext swaps the context and refreshes that action. Identity comes
 * from the context: getId and getName read it, and equals and hashCode compare it, which the
 * adapter's indexOf and selection lookups depend on.
 */
package com.jaltatia.hellotp.features.device.devicelist;

import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.model.NextActionItem;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceState;

import app.device3.IotDevice;
import app.device.util.DeviceUtils;

public class DeviceListItemViewModel implements IotDevice {
    private boolean checked;

    private boolean highlighted;

    private NextActionDisplay nextAction;
    private String subtitle;

    private BaseALIoTDevice device;

    private DeviceContext deviceContext;

    DeviceListItemViewModel(BaseALIoTDevice device, DeviceContext deviceTrait) {
        this.device = device;
        this.deviceContext = deviceTrait;
    }

    public static DeviceListItemViewModel create(BaseALIoTDevice device, DeviceContext deviceContext, String subtitle, boolean isChecked, boolean isHighlighted) {
        DeviceListItemViewModel model = new DeviceListItemViewModel(device, deviceContext);
        model.setSubtitle(subtitle);
        model.setChecked(isChecked);
        model.setHighlighted(isHighlighted);
        // When there is no schedule state or no next action, nextAction stays null.
        DeviceState scheduleState = DeviceUtils.getStateWithTrait(deviceContext, "traits.devices.Schedule");
        if (scheduleState != null) {
            NextActionItem nextActionItem = NextActionItem.getNextActionItem(scheduleState);
            // A missing time difference is set to 0 on the state object itself, before it is
            // passed to NextActionDisplay.
            if(scheduleState.getDeviceTimeDifference() == null) scheduleState.setDeviceTimeDifference(0L);
            if (nextActionItem != null) {
                model.setNextAction(
                        new NextActionDisplay(nextActionItem, scheduleState.getDeviceTimeDifference()));
            }
        }
        return model;
    }

    @Override
    public boolean isOnline() {
        // A new checker is built on every call, so reachability reflects the current context.
        ReachabilityChecker checker = new ReachabilityChecker(deviceContext);
        return checker.isReachable();
    }

    @Override
    public BaseALIoTDevice getBaseDevice() {
        return device;
    }

    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        DeviceListItemViewModel that = (DeviceListItemViewModel) other;
        // Only the device context counts; subtitle, flags and base device are ignored, so two rows
        // for the same context are equal.
        return this.deviceContext != null ? this.deviceContext.equals(that.deviceContext) : that.deviceContext == null;
    }

    public NextActionDisplay getNextAction() {
        return nextAction;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    @Override
    public String getId() {
        return deviceContext.getDeviceId();
    }

    @Override
    public String getName() {
        return deviceContext.getDeviceAlias();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int hashCode() {
        // Hashes the context alone, or returns 0 when it is null, matching equals.
        return deviceContext != null ? deviceContext.hashCode() : 0;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setNextAction(NextActionDisplay nextAction) {
        this.nextAction = nextAction;
    }

    /**
     * Unlike create, this passes the time difference on as is. If the new context yields no next
     * action, the previous one is kept.
     */
    public void updateDeviceContext(DeviceContext context) {
        deviceContext = context;

        DeviceState scheduleState = DeviceUtils.getStateWithTrait(context, "traits.devices.Schedule");
        if (scheduleState != null) {
            NextActionItem nextActionItem = NextActionItem.getNextActionItem(scheduleState);
            if (nextActionItem != null) {
                setNextAction(new NextActionDisplay(nextActionItem, scheduleState.getDeviceTimeDifference()));
            }
        }
    }
}
