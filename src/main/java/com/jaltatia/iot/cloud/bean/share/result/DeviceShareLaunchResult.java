package com.jaltatia.iot.cloud.bean.share.result;

import com.jaltatia.iot.cloud.bean.share.common.LaunchFailBean;

import java.util.List;

/**
 * The shares a launch could not create.
 */
public class DeviceShareLaunchResult {

    private List<LaunchFailBean> failList;

    public List<LaunchFailBean> getFailList() {
        return failList;
    }
}
