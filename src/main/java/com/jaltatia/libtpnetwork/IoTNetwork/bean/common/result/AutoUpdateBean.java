/*
 * Holds auto-update settings: whether auto-update is on, a time point and a random range. The only
 * constructor sets all three together, so there is no way to create one without supplying every
 * value.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result;

public class AutoUpdateBean {

    /**
     * 自动升级是否打开
     */
    private boolean enable;
    /**
     * 自动升级点
     */
    private int time;
    /**
     * 随机时间
     */
    private int random_range;

    public AutoUpdateBean(boolean enable, int time, int random_range) {
        this.enable = enable;
        this.time = time;
        this.random_range = random_range;
    }

    public int getRandom_range() {
        return random_range;
    }

    public int getTime() {
        return time;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setRandom_range(int random_range) {
        this.random_range = random_range;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
