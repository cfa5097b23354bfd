/*
 * Holds one flag, set only in the constructor, saying whether the bulb switches on and off
 * gradually.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.colorbulb;

/** A bulb's gradual on/off setting (get/set_on_off_gradually_info). */
public class OnOffGraduallyBean {
    private boolean enable;

    public OnOffGraduallyBean(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
