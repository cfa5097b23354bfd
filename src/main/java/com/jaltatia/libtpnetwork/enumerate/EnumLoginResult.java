/*
 * Result of a login: cloud success, local success or failure.
 */
package com.jaltatia.libtpnetwork.enumerate;

public enum EnumLoginResult {
    CLOUD_SUCCESS,
    LOCAL_SUCCESS,
    FAIL
}
