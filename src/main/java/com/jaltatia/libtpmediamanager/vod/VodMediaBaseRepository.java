/*
 * Base for playback repositories that resolves the VodClient for its device and leaves onCleared
 * empty, so clearing a store releases nothing at this level.
 */
package com.jaltatia.libtpmediamanager.vod;

import com.jaltatia.libtpappcommonmedia.bean.TPMediaDeviceContext;
import com.jaltatia.libtpmediamanager.VodMediaManager;
import com.jaltatia.libtpmediamanager.base.DeviceRepository;

import vodclient.VodClient;

public abstract class VodMediaBaseRepository extends DeviceRepository {


    public VodMediaBaseRepository(TPMediaDeviceContext tpDeviceContext) {
        super(tpDeviceContext);
    }

    protected VodClient getClient() {
        // Looked up on each call by the device id digest from the context, so no client reference
        // is kept.
        return VodMediaManager.getInstance().getClient(deviceContext.getDeviceIdMd5());
    }

    @Override
    public void onCleared() {

    }
}
