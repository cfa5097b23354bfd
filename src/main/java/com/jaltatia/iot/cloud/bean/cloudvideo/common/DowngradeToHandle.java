/*
 * Carries one subscription that needs a downgrade: its ID, when the downgrade happens and the new
 * device count. Nothing is validated; an unset timestamp or count reads as 0, and an unset ID
 * reads as null.
 */
package com.jaltatia.iot.cloud.bean.cloudvideo.common;

/**
 * 需要降级处理的订阅信息
 **/
public class DowngradeToHandle {

    /**
     * 降级时间戳
     */
    private long downgradeTimestamp;
    /**
     * 新的设备数量
     */
    private int newDeviceNum;
    /**
     * 订阅 ID
     */
    private String subscriptionId;

    public long getDowngradeTimestamp() {
        return downgradeTimestamp;
    }

    public int getNewDeviceNum() {
        return newDeviceNum;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setDowngradeTimestamp(long downgradeTimestamp) {
        this.downgradeTimestamp = downgradeTimestamp;
    }

    public void setNewDeviceNum(int newDeviceNum) {
        this.newDeviceNum = newDeviceNum;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
