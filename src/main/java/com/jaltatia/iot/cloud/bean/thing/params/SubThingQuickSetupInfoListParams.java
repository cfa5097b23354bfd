package com.jaltatia.iot.cloud.bean.thing.params;

/** Body of the quick setup settings of newly added sub-things. */
public class SubThingQuickSetupInfoListParams {
}
