package com.jaltatia.iot.cloud.bean.thing.result;

import java.util.List;

/**
 * Results of settings sent to the children of a hub through the cloud, in request order.
 */
public class SubThingSettingResultListResult {
    private List<SubThingSettingResult> resultList;

    public List<SubThingSettingResult> getResultList() {
        return resultList;
    }
}
