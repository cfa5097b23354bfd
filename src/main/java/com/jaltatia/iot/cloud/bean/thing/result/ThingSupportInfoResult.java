package com.jaltatia.iot.cloud.bean.thing.result;

/** The support info of a thing for the requested types. */
public class ThingSupportInfoResult {
}
