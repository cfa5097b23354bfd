/*
 * Resolves the IoTClient a device repository talks through: the device's own client, its parent's
 * client, or a camera-client delegate when the parent reports isDorviDor. The constructor makes
 * the first choice from the ThingContext and the client manager inherited from
 * ThingRepositoryBase. getIoTClient re-resolves a sub device's parent client on every call before
 * returning it, so callers see the manager's current client. A new empty IoTClient takes the place
 * of any client the manager does not have, so the field is not left null.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotnetwork.ThingContext;

import app.dormenex.meta.IoTClient;
import app.logging2.AppLog;
import app.util2.Codec;
import app.iot.camera.IoTCameraClientDelegate;

public class IoTBaseRepository extends ThingRepositoryBase {

    /**
     * Not null after construction: both the constructor and the refresh end with either a new
     * delegate, a manager client, or a new empty IoTClient.
     */
    @NonNull
    private IoTClient mIoTClient;

    public IoTBaseRepository(ThingContext thingContext) {
        super(thingContext);

        // A sub device with a known parent ID MD5 uses the parent's client. A camera hub parent is
        // wrapped in an IoTCameraClientDelegate around its camera client.
        if (thingContext.getIoTDevice() != null && thingContext.getIoTDevice().isTapoSubDevice() && !TextUtils.isEmpty(thingContext.getIoTDevice().getParentDeviceIDMD5())) {
            String parentDeviceIdMd5 = thingContext.getIoTDevice().getParentDeviceIDMD5();
            BaseALIoTDevice baseALIoTDevice = mClientManager.getBaseALIoTDevice(parentDeviceIdMd5);
            if (baseALIoTDevice != null && baseALIoTDevice.isDorviDor()) {
                mIoTClient = new IoTCameraClientDelegate(mClientManager.getCameraClient(parentDeviceIdMd5));
            } else {
                mIoTClient = mClientManager.getIoTClient(parentDeviceIdMd5);
            }
        } else if (thingContext.getIoTDevice() != null && (thingContext.getIoTDevice().isTapoPowerStrip() || thingContext.getIoTDevice().isTapoSwitchStrip()) && !TextUtils.isEmpty(thingContext.getIoTDevice().getOriginalDeviceId())) {
            // Strip outlets are looked up under the MD5 hex of the original device ID, the same
            // hashed form used as a client-manager key in the other branches.
            String parentDeviceIdMd5 = Codec.md5Hex(thingContext.getIoTDevice().getOriginalDeviceId());
            mIoTClient = mClientManager.getIoTClient(parentDeviceIdMd5);
        } else {
            // Any other device, including a sub device with no parent ID MD5, uses the client
            // stored under its own device ID MD5.
            mIoTClient = mClientManager.getIoTClient(thingContext.getDeviceIdMD5());
        }
        if (mIoTClient == null) {
            mIoTClient = new IoTClient();
        }
    }

    /**
     * No repository-held state to release; RepositoryStore.clear calls this when the store is
     * emptied.
     */
    @Override
    protected void onCleared() {

    }

    @Override
    protected void loadCacheData() {

    }

    public IoTClient getIoTClient() {
        // Refreshing first means a parent client changed in the manager after construction is
        // picked up here.
        updateSubIoTParentClientIfNeeded();
        return mIoTClient;
    }

    /** Whether the device answers on a local HTTP, KLAP or TPAP transport. */
    public boolean isHttpTMPAvailable() {
        // Goes through getIoTClient, so the sub-device parent refresh runs before the connection
        // check.
        return getIoTClient().isConnected();
    }

    /**
     * For a sub device, resolves the client of its parent device again and logs the change.
     */
    public void updateSubIoTParentClientIfNeeded() {
        // The casts require mThingContext to still be a ThingContext; a different context type set
        // through setIoTDeviceContext would throw ClassCastException here.
        if (((ThingContext) mThingContext).isSubDevice()) {
            long startCheckTimestamp = System.currentTimeMillis();
            String parentDeviceId = null;
            if (((ThingContext) mThingContext).getIoTDevice() != null) {
                parentDeviceId = ((ThingContext) mThingContext).getIoTDevice().getParentDeviceIDMD5();
            }
            // Without a parent ID MD5 the client stays as it is and nothing is logged.
            if (!TextUtils.isEmpty(parentDeviceId)) {
                BaseALIoTDevice baseALIoTDevice = mClientManager.getBaseALIoTDevice(parentDeviceId);
                boolean isDorviDorDevice = baseALIoTDevice != null && baseALIoTDevice.isDorviDor();
                String preClientLog = "PreClient: " + mIoTClient;
                if (isDorviDorDevice) {
                    // An existing delegate keeps its identity and only has its camera client
                    // replaced, so anyone holding the delegate sees the new camera client.
                    if (mIoTClient instanceof IoTCameraClientDelegate) {
                        ((IoTCameraClientDelegate) mIoTClient).replaceCameraClient(mClientManager.getCameraClient(parentDeviceId));
                    } else {
                        mIoTClient = new IoTCameraClientDelegate(mClientManager.getCameraClient(parentDeviceId));
                    }
                } else {
                    // As in the constructor, an empty IoTClient is used when the manager has no
                    // client for the parent, so mIoTClient never becomes null.
                    IoTClient parentClient = mClientManager.getIoTClient(parentDeviceId);
                    mIoTClient = parentClient != null ? parentClient : new IoTClient();
                }
                String updatedClientLog = "Updated Client: " + mIoTClient;
                // Elapsed wall-clock milliseconds spent on the lookup, used only in the debug log.
                long costCheckTimeMills = System.currentTimeMillis() - startCheckTimestamp;
                AppLog.logDebugTagged("IoTBaseRepository", "updateSubIoTParentClientIfNeeded DeviceId: " + ((ThingContext) mThingContext).getDeviceId() + ". PreClient: " + preClientLog + " Updated Client: " + updatedClientLog + ". Cost time: " + costCheckTimeMills + "ms.");
            }
        }
    }
}
