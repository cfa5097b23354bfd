package com.jaltatia.iot.cloud.bean.thing.common;

import java.util.List;

/** The categories of sub things a hub supports. */
public class ThingSupportCategory {
    private List<SubThingCategoryBean> deviceCategoryList;

    public List<SubThingCategoryBean> getDeviceCategoryList() {
        return deviceCategoryList;
    }
}
