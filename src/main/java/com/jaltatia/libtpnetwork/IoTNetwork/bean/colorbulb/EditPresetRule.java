/*
 * Holds one edited entry of a custom preset list: the entry's position index and the light state
 * stored there. It has plain getters and setters only, with no checks on the index.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.colorbulb;

import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;

/**
 * 编辑自定义预设的预设列表项结果
 */
public class EditPresetRule {
    private int index;
    private LightStateBean state;

    public int getIndex() {
        return index;
    }

    public LightStateBean getState() {
        return state;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setState(LightStateBean state) {
        this.state = state;
    }
}
