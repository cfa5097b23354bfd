/*
 * Three connectivity states of a home, from none to online.
 */
package com.jaltatia.libtpnetwork.enumerate;

public enum EnumHomeState {
    /**
     * 即当前未连接互联网
     * */
    NO_INTERNET,
    LOCAL_OFFLINE,
    ONLINE
}
