package com.jaltatia.iot.cloud.bean.thing.params;

/** Body of the legacy settings update of a thing. */
public class KasaSettingParams {
}
