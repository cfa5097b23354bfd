package com.jaltatia.iot.model.home;

/**
 * A cached entry of the home list. HomeListUtils.cloneHomeList copies each one into a fresh bean;
 * its callers set and read no fields, so the copy carries nothing beyond the new instance.
 */
public class HomeCacheBean {

    public void cloneHomeCacheBean(HomeCacheBean source) {
    }
}
