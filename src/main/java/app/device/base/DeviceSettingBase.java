package app.device.base;

import app.tracking.SdkComponents;

/**
 * Base class that holds a shared {@link SdkComponents} instance.
 */
public abstract class DeviceSettingBase {

    protected SdkComponents target;

    /**
     * The shared instance is stored as given; subclasses reach it through target.
     */
    public DeviceSettingBase(SdkComponents target) {
        this.target = target;
    }

    /**
     * Does nothing by default; subclasses override to react to enable changes.
     */
    protected void onEnabledChanged(boolean isEnabled) {
    }
}
