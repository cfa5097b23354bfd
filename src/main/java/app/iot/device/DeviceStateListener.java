/*
 * Callback interface for device updates, with a getter and setter for an enabled flag.
 */
package app.iot.device;

public interface DeviceStateListener {

    /**
     * 更新设备
     */
    void onDeviceUpdated(IoTDevice device);

    /**
     * 设置设备状态
     */
    void setEnabled(boolean enabled);

    /**
     * 获取设备状态
     */
    boolean isEnabled();
}
