package com.jaltatia.iot.model.smart;

import com.jaltatia.iot.cloud.bean.smart.common.SmartTemplate;

/** A template card backed by a template the cloud (or the bundled asset) gives. */
public class SmartTemplateEntityBean extends SmartTemplateBaseBean {
    private final SmartTemplate entity;

    public SmartTemplateEntityBean(SmartTemplate entity) {
        this.entity = entity;
        // view type of cloud template items
        type = 1;
    }

    public SmartTemplate getEntity() {
        return entity;
    }
}
