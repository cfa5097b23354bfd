/*
 * Describes a device by id, name and online status, plus an enabled flag that callers can read and
 * set.
 */
package app.iot.device;

public interface IoTDevice {

    /**
     * 设备ID
     */
    public String getId();

    /**
     * 设备名称
     */
    public String getName();

    /**
     * 设备开关状态
     */
    public boolean isEnabled();

    /**
     * 是否在线
     */
    public boolean isOnline();

    /**
     * 设置开关状态
     */
    public void setEnabled(boolean enabled);


}
