package com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result;

import java.util.List;

/**
 * The alarm types (ringtones) a hub can play.
 */
public class AlarmTypeListBean {

    private List<String> alarmTypeList;

    public List<String> getAlarmTypeList() {
        return alarmTypeList;
    }

    public void setAlarmTypeList(List<String> alarmTypeList) {
        this.alarmTypeList = alarmTypeList;
    }
}
