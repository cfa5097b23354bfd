/*
 * Adds index, limit and two optional filter lists on top of DeviceListParams; each constructor
 * passes its first string to the parent and stores index and limit as given, with no bounds
 * checks, so negative or zero values pass through unchanged.
 */
package com.jaltatia.cloud.bean.device.params;

import java.util.Arrays;
import java.util.List;

public class DeviceListPageParams extends DeviceListParams {

    private int index;
    private int limit;
    private List<String> deviceTypeList;
    private List<String> deviceExtensionCodeList;

    public DeviceListPageParams() {
    }

    public List<String> getDeviceExtensionCodeList() {
        return deviceExtensionCodeList;
    }

    public List<String> getDeviceTypeList() {
        return deviceTypeList;
    }

    public int getIndex() {
        return index;
    }

    public int getLimit() {
        return limit;
    }

    public void setDeviceExtensionCodeList(List<String> deviceExtensionCodeList) {
        this.deviceExtensionCodeList = deviceExtensionCodeList;
    }

    public void setDeviceTypeList(List<String> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * The only constructor that forwards a second argument to the parent; both lists stay null
     * here.
     */
    public DeviceListPageParams(String baseParam, String extraParam, int index, int limit) {
        super(baseParam, extraParam);
        this.index = index;
        this.limit = limit;
    }

    /**
     * Keeps the caller's list reference as is; the parent gets null as its second argument and
     * deviceExtensionCodeList stays null.
     */
    public DeviceListPageParams(String baseParam, int index, int limit, List<String> deviceTypeList) {
        super(baseParam, null);
        this.index = index;
        this.limit = limit;
        this.deviceTypeList = deviceTypeList;
    }

    public DeviceListPageParams(String baseParam, int index, int limit, List<String> deviceTypeList,
            List<String> deviceExtensionCodeList) {
        super(baseParam, null);
        this.index = index;
        this.limit = limit;
        this.deviceTypeList = deviceTypeList;
        this.deviceExtensionCodeList = deviceExtensionCodeList;
    }

    public DeviceListPageParams(String baseParam, int index, int limit, String... deviceTypes) {
        super(baseParam, null);
        this.index = index;
        this.limit = limit;
        // Arrays.asList wraps the varargs array in a fixed-size list, so add or remove on it
        // throws UnsupportedOperationException; with no type arguments the list is empty, not
        // null. For example, ("b", 0, 20, "X", "Y") gives index 0, limit 20 and deviceTypeList [X,
        // Y].
        this.deviceTypeList = Arrays.asList(deviceTypes);
    }
}
