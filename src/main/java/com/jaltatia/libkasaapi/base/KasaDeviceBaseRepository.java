/*
 * Base repository for one Kasa device. The constructor takes the client that the inherited client
 * manager holds for the device's MD5 id, or a new client if it holds none, and keeps it in a
 * protected field for subclasses. Both lifecycle hooks are empty.
 */
package com.jaltatia.libkasaapi.base;

import com.jaltatia.libkasanetwork.bean.KasaDeviceContext;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase;
import com.midetec.iot.devices.DeviceContext;

import app.kasa2.KasaClient;

public class KasaDeviceBaseRepository extends ThingRepositoryBase {
    protected KasaClient cache;

    public KasaDeviceBaseRepository(KasaDeviceContext context) {
        super(context);
        this.cache = mClientManager.getDeviceClient(context.getDeviceIdMD5());
        if (this.cache == null) {
            this.cache = new KasaClient();
        }
    }

    @Override
    protected void loadCacheData() {
    }

    @Override
    protected void onCleared() {

    }

    /**
     * Returns null when there is no context or the context carries no IoT device.
     */
    public DeviceContext getIoTDeviceContext2() {
        return mThingContext != null && ((KasaDeviceContext) mThingContext).getIoTDevice() != null ? ((KasaDeviceContext) mThingContext).getIoTDevice().getDeviceContext() : null;
    }



}
