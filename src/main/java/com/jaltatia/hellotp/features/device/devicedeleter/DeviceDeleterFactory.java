/*
 * Chooses the DeviceDeleter for a device context. Every deleter it builds shares the single
 * LocalDeviceDeleter and AppConfig given to the constructor.
 */
package com.jaltatia.hellotp.features.device.devicedeleter;

import app.config.AppConfig;
import app.device.util.DeviceUtils;

import cloud.zalvito.CloudBindUtils;

import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

public class DeviceDeleterFactory {

    private final AppConfig settings;

    private LocalDeviceDeleter localDeleter;

    public interface DeleteCallback {
        void onStart();
        void onSuccess();
        void onError(IOTResponse error, Object data);
    }

    public DeviceDeleterFactory(AppConfig settings, LocalDeviceDeleter localDeleter) {
        this.settings = settings;
        this.localDeleter = localDeleter;
    }

    /**
     * The checks run in order and the first match wins. Router children get IotChildDeviceDeleter.
     * Next, devices that need no unbind reset get RemoteDeviceDeleter. Routers, IP cameras and
     * hubs then get a FactoryResetDeleter wrapped around a CloudDeviceDeleter, and everything else
     * gets a plain CloudDeviceDeleter. So a hub that is also a router child never gets the reset
     * fallback.
     */
    public DeviceDeleter getDeleter(DeviceContext context) {
        LocalDeviceDeleter local = localDeleter;

        if (DeviceUtils.isChildOfRouter(context)) {
            return new IotChildDeviceDeleter(local, settings);
        }

        if (CloudBindUtils.isUnbindResetNotRequired(context)) {
            return new RemoteDeviceDeleter(local, settings);
        }

        DeviceType type = DeviceType.getDeviceTypeFrom(context);

        if (type == DeviceType.SMART_ROUTER ||
                type == DeviceType.IP_CAMERA ||
                type == DeviceType.HUB) {
            CloudDeviceDeleter remoteDeleter = new CloudDeviceDeleter(local, settings);
            return new FactoryResetDeleter(local, remoteDeleter, settings);
        }

        return new CloudDeviceDeleter(local, settings);
    }
}
