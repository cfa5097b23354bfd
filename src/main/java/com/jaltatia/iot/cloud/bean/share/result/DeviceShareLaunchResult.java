package com.jaltatia.iot.cloud.bean.share.result;

import com.jaltatia.iot.cloud.bean.share.common.LaunchFailBean;

import java.util.List;

/** Reply to a share launch: the shares that failed. */
public class DeviceShareLaunchResult {

    private List<LaunchFailBean> failList;

    public List<LaunchFailBean> getFailList() {
        return failList;
    }
}
