/*
 * List categories stored, by constant name, in AndroidDeviceDetails rows.
 */
package com.midetec.android.db;

public enum DeviceListType
{
    DEVICE_LIST_TYPE_SAVED
    , DEVICE_LIST_TYPE_FILTERED
}
