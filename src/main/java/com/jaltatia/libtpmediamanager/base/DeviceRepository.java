/*
 * Base for cached per-device repositories, which CacheProvider builds through a constructor taking
 * the context, fills via loadCacheData and releases via onCleared.
 */
package com.jaltatia.libtpmediamanager.base;

import com.jaltatia.libtpappcommonmedia.bean.TPMediaDeviceContext;

/**
 * 设备缓存仓库基类
 */
public abstract class DeviceRepository {

    /**
     * Subclasses read the device id digest from this context to find their client.
     */
    protected TPMediaDeviceContext deviceContext;

    /**
     * 清除
     */
    public abstract void onCleared();

    /**
     * 加载缓存数据
     */
    public abstract void loadCacheData();

    public DeviceRepository(TPMediaDeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }
}
