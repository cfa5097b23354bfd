/*
 * Wraps one device object of type T together with an account context and an MD5 device id, and
 * forwards most queries to that device. When no device is attached, the queries return null, false
 * or 0 instead of throwing. isOwner decides ownership from the first source that has data: the
 * cloud record role, then the thing record role, then local discovery data compared against the
 * account's cloud user name. The gateway URL lookup prefers the V2 address and falls back to the
 * plain one.
 */
package com.jaltatia.libbasenetwork.base;

import androidx.annotation.Nullable;

import app.util2.Codec;
import app.util2.TextUtils2;
import com.jaltatia.libcloud.bean.TCDeviceBean;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.jaltatia.libcloud.enumerate.EnumUserRole;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libtdp.bean.TDPIoTDevice;
import com.midetec.kasa.IKasaDeviceInfo;

import java.io.Serializable;
import java.util.Map;

import cloud.CloudContext;

public class TPBaseDeviceContext<T extends BaseALIoTDevice> implements Serializable {
    /**
     * Used only as a fallback: getDeviceIdMD5 returns this value until a device is attached, and
     * the device's own value after that.
     */
    protected String deviceIdMD5;
    protected CloudContext tcAccountContext;
    protected T iotDevice;

    public TPBaseDeviceContext() {
    }

    public TPBaseDeviceContext(String deviceIdMD5, CloudContext tcAccountContext) {
        this.deviceIdMD5 = deviceIdMD5;
        this.tcAccountContext = tcAccountContext;
    }

    @Nullable
    public String getDeviceId() {
        if (iotDevice != null) {
            return iotDevice.getDeviceId();
        }
        return null;
    }

    public T getIoTDevice() {
        return iotDevice;
    }

    /**
     * The first source with data decides the answer. For example, a cloud record with a non-owner
     * role returns false even if the thing record says owner.
     */
    public boolean isOwner() {
        if (iotDevice == null) {
            return false;
        }

        TCDeviceBean cloudDevice = iotDevice.getCloudIoTDevice();
        // A cloud record whose role is null does not decide anything, so the check moves on to the
        // thing record.
        if (cloudDevice != null && cloudDevice.getRole() != null) {
            return cloudDevice.getRole() == EnumUserRole.ROLE_OWNER;
        }

        ThingDevice thingDevice = iotDevice.getThingDevice();
        if (thingDevice != null && thingDevice.getThingInfo() != null) {
            // The thing info stores the role as a number, so it is compared with the numeric value
            // of ROLE_OWNER rather than with the enum.
            return thingDevice.getThingInfo().getRole() == EnumUserRole.ROLE_OWNER.getValue();
        }

        TPDiscoverDevice tpDiscoverDevice = iotDevice.getTDPDevice();
        if (tpDiscoverDevice != null) {
            TDPIoTDevice tdpDevice = tpDiscoverDevice.getTdpIoTDevice();
            if (tdpDevice != null) {
                // The TDP owner field holds a hex MD5 of the cloud user name, so the comparison
                // ignores case. Both this branch and the Kasa branch read tcAccountContext and its
                // account, so these must be set whenever discovery data is present.
                return Codec.md5Hex(tcAccountContext.getAccount().getCloudUserName()).equalsIgnoreCase(tdpDevice.getOwner());
            }

            IKasaDeviceInfo kasaDevice = tpDiscoverDevice.getKasaUdpDevice();
            if (kasaDevice != null) {
                String userName = tcAccountContext.getAccount().getCloudUserName();
                // The user name is matched ignoring case, but the bound email must match exactly.
                return userName.equalsIgnoreCase(kasaDevice.getUsername()) || userName.equals(kasaDevice.getBoundEmail());
            }
        }
        return false;
    }

    @Nullable
    public T getCameraDevice() {
        return getIoTDevice();
    }

    @Nullable
    public T getRobotDevice() {
        return getIoTDevice();
    }

    public void setIoTDevice(T iotDevice) {
        this.iotDevice = iotDevice;
    }

    public CloudContext getTcAccountContext() {
        return tcAccountContext;
    }

    public CloudContext getAccountContext() {
        return tcAccountContext;
    }

    public void setTcAccountContext(CloudContext tcAccountContext) {
        this.tcAccountContext = tcAccountContext;
    }

    public boolean isSubDevice() {
        if (iotDevice == null) {
            return false;
        }

        return iotDevice.isTapoSubDevice();
    }

    public boolean isSupportChild() {
        if (iotDevice == null) {
            return false;
        }

        return iotDevice.isSupportChild();
    }

    public boolean isTapoSwitchChildDevice() {
        if (iotDevice == null) {
            return false;
        }
        return iotDevice.isTapoSwitchChildDevice();
    }

    public boolean isTapoPowerStripChildDevice() {
        if (iotDevice == null) {
            return false;
        }
        return iotDevice.isTapoPowerStripChildDevice();
    }

    public boolean isWiFiSwitchDevice() {
        if (iotDevice == null) {
            return false;
        }
        return iotDevice.isWiFiSwitchDevice();
    }

    private String getThingGatewayUrl() {
        if (iotDevice != null) {
            return iotDevice.getThingGatewayUrl();
        }
        return null;
    }

    /**
     * Returns null in this class.
     */
    @Nullable
    public String getThingModelId() {
        return null;
    }

    @Nullable
    public ThingModel getThingModel() {
        return null;
    }

    @Nullable
    public String getThingNewCloudGatewayUrlRenewal() {
        if (iotDevice != null && iotDevice.getThingDevice() != null) {
            return iotDevice.getThingDevice().getThingNewCloudGatewayUrlRenewal();
        }
        return null;
    }

    /**
     * A null or empty V2 URL falls back to getThingGatewayUrl, which is itself null when no device
     * is attached.
     */
    public String getThingGatewayUrlV2() {
        String gatewayUrlV2 = null;
        if (iotDevice != null) {
            gatewayUrlV2 = iotDevice.getThingGatewayUrlV2();
        }
        if (!TextUtils2.isEmpty(gatewayUrlV2)) {
            return gatewayUrlV2;
        }
        return getThingGatewayUrl();
    }

    public String getThingName() {
        if (iotDevice != null && iotDevice.getThingDevice() != null) {
            return iotDevice.getThingDevice().getThingName();
        }
        return null;
    }


    public FenreNo getFenreNo() {
        if (iotDevice != null) {
            return iotDevice.getFenreNo();
        }
        return null;
    }

    public String getThingUrl() {
        if (iotDevice != null && iotDevice.getThingDevice() != null) {
            return iotDevice.getThingDevice().getThingUrlRenewal();
        }
        return null;
    }

    /**
     * When no device is attached this does nothing, so the value is dropped rather than kept for
     * later.
     */
    public void setFenreNo(FenreNo fenreNo) {
        if (iotDevice != null) {
            iotDevice.setFenreNo(fenreNo);
        }
    }

    public boolean isThingOnline() {
        return iotDevice != null && iotDevice.isThingOnline();
    }

    public String getDeviceIdMD5() {
        if (iotDevice != null) {
            return iotDevice.getDeviceIdMD5();
        }
        return deviceIdMD5;
    }

    public ThingDevice getThingDevice() {
        if (iotDevice != null) {
            return iotDevice.getThingDevice();
        }
        return null;
    }

    public void updateFenreNo(long version, Map<String, Object> state) {
        // Same as the three-argument form, with null metadata.
        updateFenreNo(version, state, null);
    }

    public void updateFenreNo(long version, Map<String, Object> state, Map<String, Object> metadata) {
        if (iotDevice != null) {
            iotDevice.updateFenreNo(version, state, metadata);
        }
    }

    public long getFenreNoVersion() {
        FenreNo fenreNo = getFenreNo();
        // Returns 0 both when there is no device and when there is no FenreNo, so callers cannot
        // tell these cases apart from a real version 0.
        return fenreNo != null ? fenreNo.getVersion() : 0;
    }
}
