/*
 * Wraps a DeviceContext in a LocalReachability. That object reports the device reachable when the
 * context marks it local and either its address check passes or it is a child device, or when the
 * context marks it remote.
 */
package com.jaltatia.hellotp.features.device;

import android.text.TextUtils;

import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.NetworkType;

import org.apache.commons.lang.BooleanUtils;

/**
 * Determines if a device is reachable by making use of it's {@link DeviceContext}.
 */
public class ReachabilityChecker {

    interface Reachability {
        boolean isReachable();
    }

    private class LocalReachability implements Reachability {

        private final DeviceContext context;

        private boolean isRemoteDevice() {
            // A null remote flag counts as not remote.
            return context.isRemote() != null && context.isRemote();
        }

        private boolean isLocalReachable() {
            boolean isReachable = BooleanUtils.isTrue(context.isLocal());
            // A non-empty IP address is required only when the network type is null, WIFI2G or
            // WIFI5G; any other known type passes, so WIFI5G with an empty IP fails.
            boolean validIp = context.getNetworkType() != null && (context.getNetworkType() == null ||
                    (context.getNetworkType() != NetworkType.WIFI2G && context.getNetworkType() != NetworkType.WIFI5G)) ? true :  !TextUtils.isEmpty(context.getIPAddress());
            return (isReachable && validIp) || (isReachable && DeviceFactory.isChildDevice(context));
        }

        @Override
        public boolean isReachable() {
            return isLocalReachable() || isRemoteDevice();
        }

        private LocalReachability(DeviceContext context) {
            this.context = context;
        }
    }

    private Reachability reachability;

    public ReachabilityChecker(final DeviceContext context) {
        reachability = new LocalReachability(context);
    }

    public boolean isReachable() {
        return reachability.isReachable();
    }

}
