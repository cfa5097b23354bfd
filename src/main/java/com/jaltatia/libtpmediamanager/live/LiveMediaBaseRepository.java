/*
 * Base for live-stream repositories: it keeps the device context and provides an empty onCleared,
 * so subclasses only need to implement loadCacheData.
 */
package com.jaltatia.libtpmediamanager.live;

import com.jaltatia.libtpappcommonmedia.bean.TPMediaDeviceContext;
import com.jaltatia.libtpmediamanager.StreamDisplayManager;
import com.jaltatia.libtpmediamanager.base.DeviceRepository;

import liveclient.StreamClient;

public abstract class LiveMediaBaseRepository extends DeviceRepository {

    public LiveMediaBaseRepository(TPMediaDeviceContext tpDeviceContext) {
        super(tpDeviceContext);
    }

    protected StreamClient getClient() {
        // The client is looked up on every call by the context's device id digest, so the
        // repository keeps no reference of its own.
        return StreamDisplayManager.getInstance().getClient(deviceContext.getDeviceIdMd5());
    }

    @Override
    public void onCleared() {

    }

}
