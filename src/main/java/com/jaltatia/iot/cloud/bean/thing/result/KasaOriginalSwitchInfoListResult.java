package com.jaltatia.iot.cloud.bean.thing.result;

/** Switch info of an original legacy-protocol thing. */
public class KasaOriginalSwitchInfoListResult {
}
