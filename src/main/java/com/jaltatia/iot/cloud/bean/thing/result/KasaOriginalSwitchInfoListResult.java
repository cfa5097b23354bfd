package com.jaltatia.iot.cloud.bean.thing.result;

/** Switch info of an original Kasa thing. */
public class KasaOriginalSwitchInfoListResult {
}
