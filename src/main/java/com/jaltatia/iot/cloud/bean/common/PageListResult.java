package com.jaltatia.iot.cloud.bean.common;

import java.util.List;

/**
 * One page of a cloud list: its items and the total the list holds.
 */
public class PageListResult<T> {
    private int total;
    private List<T> data;

    public int getTotal() {
        return total;
    }

    public List<T> getData() {
        return data;
    }
}
