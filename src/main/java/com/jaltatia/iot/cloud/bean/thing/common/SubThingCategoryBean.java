package com.jaltatia.iot.cloud.bean.thing.common;

/** A category of sub things a hub can take, such as "subg.trv". */
public class SubThingCategoryBean {
    private String category;

    public SubThingCategoryBean(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
