package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result;

/**
 * The data of a rejected shadow update: the shadow version the cloud currently holds.
 */
public class ShadowFailResult {
    private long curVersion;

    public long getCurVersion() {
        return curVersion;
    }
}
