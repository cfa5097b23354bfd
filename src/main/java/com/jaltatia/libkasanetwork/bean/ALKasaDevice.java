/*
 * Presents one Kasa device by combining up to four sources: a cloud thing record, a UDP discovery
 * context, a TDP discovery record, and a merged DeviceContextImpl that most state queries read.
 * Each identity getter offers the candidates from these sources to getSuitableValue in a fixed
 * order, ending with an empty-string fallback. createUpdateDeviceContext writes those getter
 * results back into the merged context and sets up its parent context. Because several getters
 * also read the merged context, each rebuild feeds earlier values forward. The setters for the
 * thing record and the TDP device, and most constructors, finish by calling
 * createUpdateDeviceContext, so the merged context follows whichever sources are attached.
 */
package com.jaltatia.libkasanetwork.bean;

import app.support.MacAddressUtils;

import app.iot.util.CameraStateUtils;
import app.iot.util.IotUtils;
import app.iot.util.LightStates;
import app.iot.util.PlugOrDimmerUtils;
import app.iot.util.SmartPlugSwitchUtils;
import app.iot.util.LightStateFactory;

import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.jaltatia.libcloud.bean.TCDeviceBean;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libtdp.bean.TDPIoTDevice;
import com.jaltatia.libtdp.bean.TDPKasaDevice;
import com.jaltatia.libutility.enumerate.EnumDeviceType;
import com.jaltatia.tdp.bean.BaseTDPDevice;
import com.midetec.common.utils.TextUtils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerDeviceState;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;
import com.midetec.kasa.IKasaDeviceInfo;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

import app.logging2.AppLog;
import app.util2.Codec;
import app.util2.TextUtils2;

public class ALKasaDevice extends BaseALIoTDevice implements Serializable {
    /**
     * Merged context that brightness, power and online checks read; it is created lazily and is
     * also returned by getDeviceContext and getLocalIoTDevice.
     */
    private com.midetec.iot.context.DeviceContextImpl kasaDeviceInfo;
    /**
     * Context taken from UDP discovery; most identity getters offer it as their first candidate.
     */
    private com.midetec.iot.context.DeviceContextImpl kasaUDPDevice;
    /**
     * TDP discovery record; it is the first choice for getIp and getTDPDevice, and the source of
     * the klap version.
     */
    protected TDPKasaDevice tdpKasaDevice;
    /**
     * Cloud thing record; its presence alone makes the device count as bound to the cloud and as
     * supporting the IoT cloud.
     */
    private ThingDevice thingDevice;

    /**
     * createUpdateDeviceContext runs at once, so the merged context exists and is filled from the
     * thing record before the object is used.
     */
    public ALKasaDevice(ThingDevice thingDevice) {
        this.thingDevice = thingDevice;
        createUpdateDeviceContext();
    }

    /**
     * Copies the child's address, role, type, model, alias, hardware version, URL, IP and
     * local/remote flags into a new context flagged as parent. The bound state is computed again
     * instead of copied, and the device id is set later by the caller.
     */
    private DeviceContextImpl createParentDeviceContext(DeviceContextImpl deviceContextImpl) {
        DeviceContextImpl parent = new DeviceContextImpl();
        parent.setDeviceAddress(deviceContextImpl.getDeviceAddress());
        parent.setRole(deviceContextImpl.getRole());
        parent.setDeviceType(deviceContextImpl.getDeviceType());
        parent.setDeviceModel(deviceContextImpl.getDeviceModel());
        parent.setDeviceAlias(deviceContextImpl.getDeviceAlias());
        parent.setHardwareVersion(deviceContextImpl.getHardwareVersion());
        parent.setModel(deviceContextImpl.getModel());
        parent.setAppServerUrl(deviceContextImpl.getAppServerUrl());
        parent.setIPAddress(deviceContextImpl.getIPAddress());
        parent.setIsLocal(deviceContextImpl.isLocal());
        parent.setIsRemote(deviceContextImpl.isRemote());
        parent.setIsBoundToCloud(getBoundCloudState());
        parent.setIsParent(true);
        return parent;
    }

    /**
     * A thing record wins outright. Otherwise the context's own flag is used, and a null flag or a
     * missing context gives false.
     */
    private boolean getBoundCloudState() {
        if (thingDevice != null) {
            return true;
        }
        if (kasaDeviceInfo != null && kasaDeviceInfo.isBoundToCloud() != null) {
            return kasaDeviceInfo.isBoundToCloud();
        }
        return false;
    }

    /**
     * Returns the short model name. The thing model is cut at the first "(", so "HS100(US)"
     * becomes "HS100" before it is offered last, after the UDP, context and TDP models.
     */
    private String getModel() {
        String kasaUdpModel = null;
        if (kasaUDPDevice != null) kasaUdpModel = kasaUDPDevice.getModel();
        String deviceInfoModel = null;
        if (kasaDeviceInfo != null) deviceInfoModel = kasaDeviceInfo.getModel();
        String tdpDeviceModel = null;
        if (tdpKasaDevice != null) tdpDeviceModel = tdpKasaDevice.getDeviceModel();
        String thingModel = null;
        // split returns the whole string when there is no "(", so index 0 always exists.
        if (thingDevice != null) thingModel = thingDevice.getModel().split("\\(")[0];
        return getSuitableValue(kasaUdpModel, deviceInfoModel, tdpDeviceModel, thingModel, "");
    }

    /**
     * Merges into the existing context instead of replacing it, so fields set earlier survive
     * unless the incoming context overrides them; a null input changes nothing.
     */
    private void mergeDeviceContextFrom(DeviceContextImpl infoResp) {
        if (infoResp == null) return;
        if (kasaDeviceInfo == null) {
            kasaDeviceInfo = new DeviceContextImpl();
        }
        kasaDeviceInfo.mergeFrom(infoResp);
    }

    /**
     * Rebuilds the merged context from the current sources, then attaches, updates or clears its
     * parent context. It is safe to call again after any source changes.
     */
    public void createUpdateDeviceContext() {
        if (kasaDeviceInfo == null) {
            kasaDeviceInfo = new DeviceContextImpl();
        }
        // Each setter below reads back through the class getters, and several of those also read
        // kasaDeviceInfo. A value already held in the context can therefore survive when every
        // other source is empty.
        kasaDeviceInfo.setDeviceId(getDeviceId());
        kasaDeviceInfo.setDeviceAddress(getDeviceMac());
        kasaDeviceInfo.setRole(isUserRoleTypeDevice() ? 1 : 0);
        kasaDeviceInfo.setDeviceType(getDeviceType());
        kasaDeviceInfo.setDeviceModel(getDeviceModel());
        kasaDeviceInfo.setDeviceAlias(getDeviceName());
        kasaDeviceInfo.setHardwareVersion(getDeviceHwVer());
        kasaDeviceInfo.setModel(getModel());
        kasaDeviceInfo.setFirmwareId(getDeviceFwId());
        kasaDeviceInfo.setHardwareId(getDeviceHwId());
        kasaDeviceInfo.setOemId(getDeviceOemId());
        kasaDeviceInfo.setAppServerUrl(getAppServerUrl());
        // getIp reads only the TDP and UDP records, so with neither attached the IP becomes ""
        // here, unless the parent branch below restores it.
        kasaDeviceInfo.setIPAddress(getIp());
        // Local means a discovery source is attached. A device built only from a thing record is
        // marked not local at this point.
        kasaDeviceInfo.setIsLocal((this.tdpKasaDevice != null) || (this.kasaUDPDevice != null));
        kasaDeviceInfo.setIsBoundToCloud(getBoundCloudState());
        try {
            // Category lookup by type and model is best effort; any failure is logged and leaves
            // the previous category in place.
            SmartDevice smartDevice = DeviceFactory.resolve(getDeviceType(), getModel());
            if (smartDevice != null) {
                kasaDeviceInfo.setDeviceCategory(smartDevice.getDeviceCategory());
            }
        } catch (Exception e) {
            AppLog.logVerboseTagged("kasaDevice", "init category exception");
        }

        //init parentDeviceContext by the info of DeviceContext
        DeviceContextImpl parentDeviceContext = kasaDeviceInfo.getParentDeviceContext();
        // getOriginalDeviceId falls back to the parent context's id, so once a parent id is stored
        // it keeps this branch active on later rebuilds even without the thing record's original
        // name.
        String mappedDeviceId = getOriginalDeviceId();
        String edgeThingName = getParentDeviceId();

        // With an original id, a parent context is created from a snapshot of this context or
        // reused, and its id is set to that original id.
        if (!TextUtils.isEmpty(mappedDeviceId)) {
            if (parentDeviceContext == null) {
                parentDeviceContext = createParentDeviceContext(kasaDeviceInfo);
            } else {
                // Only for plugs and bulbs that are not reachable locally: they take the local
                // flag and IP from the existing parent, which can see the device on the network.
                if (isKasaIoTDevice() && BooleanUtils.isFalse(kasaDeviceInfo.isLocal())) {
                    //This is used to get is_local from deviceContext in parent DeviceContext
                    kasaDeviceInfo.setIsLocal(parentDeviceContext.isLocal());
                    kasaDeviceInfo.setIPAddress(parentDeviceContext.getIPAddress());
                }
            }
            parentDeviceContext.setDeviceId(mappedDeviceId);
            kasaDeviceInfo.setParentDeviceContext(parentDeviceContext);
        } else {
            // A parent is dropped only when there is neither an original id nor an edge thing
            // name; with just an edge name, any existing parent is kept unchanged.
            if (TextUtils.isEmpty(edgeThingName)) {
                kasaDeviceInfo.setParentDeviceContext(null);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ALKasaDevice)) {
            return false;
        }
        // Identity is the MD5 of the chosen device id. Two devices that both fall through to ""
        // compare equal.
        return getDeviceIdMD5().equals(((ALKasaDevice) o).getDeviceIdMD5());
    }

    @Override
    public String getAppServerUrl() {
        // The V2 URL from the thing record comes first, then the context's URL, then the older
        // thing URL, and finally "".
        if (this.thingDevice != null && !TextUtils.isEmpty(this.thingDevice.getPcAppServerUrlV2())) {
            return this.thingDevice.getPcAppServerUrlV2();
        } else if (kasaDeviceInfo != null && !TextUtils.isEmpty(kasaDeviceInfo.getAppServerUrl())) {
            return kasaDeviceInfo.getAppServerUrl();
        } else if (this.thingDevice != null && !TextUtils.isEmpty(this.thingDevice.getPcAppServerUrl())) {
            return this.thingDevice.getPcAppServerUrl();
        } else {
            return "";
        }
    }

    @Override
    public int getBindCount() {
        return 0;
    }

    @Override
    public int getBrightness() {
        if (kasaDeviceInfo == null) {
            return 0;
        }

        // Brightness is read for bulbs and for the dimmer models listed in isKasaDimmer; any other
        // type, or a missing value, gives 0.
        if (isKasaBulb() || isKasaDimmer()) {
            LightState lightState = LightStateFactory.getLightState(kasaDeviceInfo);
            if (lightState != null && lightState.getBrightness() != null) return lightState.getBrightness();
        }
        return 0;
    }

    @Override
    public String getCategory() {
        if (thingDevice != null)
            return thingDevice.getCategory();
        else
            return null;
    }

    @Override
    public TCDeviceBean getCloudIoTDevice() {
        return null;
    }

    @Override
    public int getColorTemp() {
        if (kasaDeviceInfo == null) {
            return 0;
        }

        // Colour temperature, hue and saturation are read only for bulbs; dimmers have no colour
        // state here.
        if (isKasaBulb()) {
            LightState lightState = LightStateFactory.getLightState(kasaDeviceInfo);
            if (lightState != null && lightState.getColorTemperature() != null)
                return lightState.getColorTemperature();
        }
        return 0;
    }

    public DeviceContextImpl getDeviceContext() {
        return kasaDeviceInfo;
    }

    /**
     * Candidate order: UDP record, merged context, thing record, then "".
     */
    public String getDeviceFwId() {
        String kasaUdpFwId = null;
        if (kasaUDPDevice != null) kasaUdpFwId = kasaUDPDevice.getFirmwareId();
        String deviceInfoFwId = null;
        if (kasaDeviceInfo != null) deviceInfoFwId = kasaDeviceInfo.getFirmwareId();
        String adapterFwId = null;
        if (thingDevice != null) adapterFwId = thingDevice.getFwId();
        return getSuitableValue(kasaUdpFwId, deviceInfoFwId, adapterFwId, "");
    }

    @Override
    public String getDeviceFwVer() {
        // The candidates are gathered in a different order than they are passed. The order offered
        // is UDP, merged context, thing record.
        String kasaUdpFirmwareVer = null;
        if (kasaUDPDevice != null) kasaUdpFirmwareVer = kasaUDPDevice.getSoftwareVersion();
        String adapterFwVer = null;
        if (thingDevice != null) adapterFwVer = thingDevice.getFwVer();
        String deviceInfoFwVer = null;
        if (kasaDeviceInfo != null) deviceInfoFwVer = kasaDeviceInfo.getSoftwareVersion();
        return getSuitableValue(kasaUdpFirmwareVer, deviceInfoFwVer, adapterFwVer, "");
    }

    public String getDeviceHwId() {
        String kasaUdpHwId = null;
        if (kasaUDPDevice != null) kasaUdpHwId = kasaUDPDevice.getHardwareId();
        String deviceInfoHwId = null;
        if (kasaDeviceInfo != null) deviceInfoHwId = kasaDeviceInfo.getHardwareId();
        String adapterHwId = null;
        if (thingDevice != null) adapterHwId = thingDevice.getHwId();
        return getSuitableValue(kasaUdpHwId, deviceInfoHwId, adapterHwId, "");
    }

    @Override
    public String getDeviceHwVer() {
        // Offered in the order UDP, TDP, merged context, thing record, which differs from the
        // order the locals are declared.
        String kasaUdpHardwareVer = null;
        if (kasaUDPDevice != null) kasaUdpHardwareVer = kasaUDPDevice.getHardwareVersion();
        String tdpDeviceHwVer = null;
        if (tdpKasaDevice != null) tdpDeviceHwVer = tdpKasaDevice.getHardwareVersion();
        String adapterHwVer = null;
        if (thingDevice != null) adapterHwVer = thingDevice.getHwVer();
        String deviceInfoHwVer = null;
        if (kasaDeviceInfo != null) deviceInfoHwVer = kasaDeviceInfo.getHardwareVersion();
        return getSuitableValue(kasaUdpHardwareVer, tdpDeviceHwVer, deviceInfoHwVer, adapterHwVer, "");
    }

    @Override
    public String getDeviceIcon() {
        return null;
    }

    @Override
    public String getDeviceId() {
        // Thing name first, then the UDP id, then the context id. Because the context receives
        // this result on every rebuild, the last id seen stays available after the other sources
        // go away.
        if (thingDevice != null && !TextUtils2.isEmpty(thingDevice.getThingName())) {
            return this.thingDevice.getThingName();
        } else if (kasaUDPDevice != null && !TextUtils2.isEmpty(kasaUDPDevice.getDeviceId())) {
            return kasaUDPDevice.getDeviceId();
        } else if (kasaDeviceInfo != null && !TextUtils2.isEmpty(kasaDeviceInfo.getDeviceId())) {
            return kasaDeviceInfo.getDeviceId();
        } else {
            return "";
        }
    }

    @Override
    public String getDeviceIdMD5() {
        // Follows the same chain as getDeviceId and hashes the chosen id. The TDP fallback is
        // returned as is because that record already holds an MD5.
        if (thingDevice != null && !TextUtils2.isEmpty(thingDevice.getThingName())) {
            return Codec.md5Hex(thingDevice.getThingName());
        } else if (kasaUDPDevice != null && !TextUtils2.isEmpty(kasaUDPDevice.getDeviceId())) {
            return Codec.md5Hex(kasaUDPDevice.getDeviceId());
        } else if (kasaDeviceInfo != null && !TextUtils2.isEmpty(kasaDeviceInfo.getDeviceId())) {
            return Codec.md5Hex(kasaDeviceInfo.getDeviceId());
        } else if (tdpKasaDevice != null && !TextUtils2.isEmpty(tdpKasaDevice.getDeviceIdMd5())) {
            return tdpKasaDevice.getDeviceIdMd5();
        } else {
            return "";
        }
    }

    @Override
    public String getDeviceLocation() {
        return "kasa_location";
    }

    @Override
    public String getDeviceMac() {
        String kasaUdpMac = null;
        if (kasaUDPDevice != null) kasaUdpMac = kasaUDPDevice.getDeviceAddress();
        String deviceInfoMac = null;
        if (kasaDeviceInfo != null) deviceInfoMac = kasaDeviceInfo.getDeviceAddress();
        String tdpMac = null;
        if (tdpKasaDevice != null) tdpMac = tdpKasaDevice.getMac();
        String adapterMac = null;
        if (thingDevice != null) adapterMac = thingDevice.getMac();
        // The chosen address, from UDP, context, TDP, thing or "", is passed through the MAC
        // normaliser, so callers get one format whatever the source.
        return MacAddressUtils.normalizeMacAddress(getSuitableValue(kasaUdpMac, deviceInfoMac, tdpMac, adapterMac, ""));
    }

    @Override
    public String getDeviceModel() {
        String kasaUdpModel = null;
        if (kasaUDPDevice != null) kasaUdpModel = kasaUDPDevice.getDeviceModel();
        String deviceInfoModel = null;
        if (kasaDeviceInfo != null) deviceInfoModel = kasaDeviceInfo.getDeviceModel();
        String adapterModel = null;
        if (thingDevice != null) adapterModel = thingDevice.getModel();
        String tdpModel = null;
        if (tdpKasaDevice != null) tdpModel = tdpKasaDevice.getDeviceModel();
        // Offers the full thing model without cutting it at "(", unlike getModel, and puts it
        // before the TDP model.
        return getSuitableValue(kasaUdpModel, deviceInfoModel, adapterModel, tdpModel, "");
    }

    @Override
    public String getDeviceName() {
        // The context alias comes first, so a name written into the context outranks the thing
        // nickname. createUpdateDeviceContext writes this same result back, so the alias tends to
        // stay once it is set.
        if (kasaDeviceInfo != null && !TextUtils2.isEmpty(kasaDeviceInfo.getDeviceAlias())) {
            return kasaDeviceInfo.getDeviceAlias();
        } else if (thingDevice != null && !TextUtils2.isEmpty(thingDevice.getNickname())) {
            return this.thingDevice.getNickname();
        } else if (kasaUDPDevice != null && !TextUtils2.isEmpty(kasaUDPDevice.getDeviceAlias())) {
            return kasaUDPDevice.getDeviceAlias();
        } else {
            return "";
        }
    }

    /**
     * Candidate order: UDP record, merged context, thing record, then "".
     */
    public String getDeviceOemId() {
        String kasaUdpOemId = null;
        if (kasaUDPDevice != null) kasaUdpOemId = kasaUDPDevice.getOemId();
        String deviceInfoOemId = null;
        if (kasaDeviceInfo != null) deviceInfoOemId = kasaDeviceInfo.getOemId();
        String adapterOemId = null;
        if (thingDevice != null) adapterOemId = thingDevice.getOemId();
        return getSuitableValue(kasaUdpOemId, deviceInfoOemId, adapterOemId, "");
    }

    @Override
    public String getDeviceRegion() {
        // The region comes only from the thing record's info; without it the result is "".
        if (thingDevice != null && thingDevice.getThingInfo() != null && !StringUtils.isEmpty(thingDevice.getThingInfo().getRegion())) {
            return this.thingDevice.getThingInfo().getRegion();
        } else {
            return "";
        }
    }

    @Override
    public String getDeviceType() {
        String kasaUdpType = null;
        if (kasaUDPDevice != null) kasaUdpType = kasaUDPDevice.getDeviceType();
        String tdpType = null;
        if (tdpKasaDevice != null) tdpType = tdpKasaDevice.getDeviceType();
        String adapterType = null;
        if (thingDevice != null) adapterType = thingDevice.getDeviceType();
        String deviceInfoType = null;
        if (kasaDeviceInfo != null) deviceInfoType = kasaDeviceInfo.getDeviceType();
        // The passed order is UDP, thing, TDP, context, which differs from the order the locals
        // are declared. The type chosen here drives every isKasa* check below.
        return getSuitableValue(kasaUdpType, adapterType, tdpType, deviceInfoType, "");
    }

    @Override
    public String getDynamicLightEffectId() {
        return null;
    }

    @Override
    public EnumDeviceType getEnumDeviceType() {
        return EnumDeviceType.fromType(getDeviceType());
    }

    @Override
    public String getFamilyId() {
        if (thingDevice != null)
            return thingDevice.getFamilyId();
        else
            return null;
    }

    @Override
    public int getFanSpeedLevel() {
        return 0;
    }

    @Override
    public int getHue() {
        if (kasaDeviceInfo == null) {
            return 0;
        }

        if (isKasaBulb()) {
            LightState lightState = LightStateFactory.getLightState(kasaDeviceInfo);
            if (lightState != null && lightState.getHue() != null) return lightState.getHue();
        }
        return 0;
    }

    @Override
    public String getIp() {
        // TDP wins even when its IP is empty; the UDP record is consulted only when there is no
        // TDP record.
        if (tdpKasaDevice != null) {
            return tdpKasaDevice.getIp();
        } else if (kasaUDPDevice != null) {
            return kasaUDPDevice.getIPAddress();
        } else {
            return "";
        }
    }

    @Override
    public long getLatestLogTimestamp() {
        return 0L;
    }

    @Override
    public com.midetec.iot.context.DeviceContextImpl getLocalIoTDevice() {
        return kasaDeviceInfo;
    }

    @Override
    public int getOnBoardingTime() {
        if (thingDevice != null) {
            return thingDevice.getOnBoardingTime();
        } else {
            return 0;
        }
    }

    @Override
    public String getOriginalDeviceId() {
        // The thing record's original name comes first; otherwise the id stored on the parent
        // context is used, as set by createUpdateDeviceContext.
        if (thingDevice != null && !StringUtils.isEmpty(thingDevice.getOriginalThingName())) {
            return this.thingDevice.getOriginalThingName();
        } else if (kasaDeviceInfo != null) {
            DeviceContextImpl parentDeviceContext = kasaDeviceInfo.getParentDeviceContext();
            if (parentDeviceContext != null && !TextUtils.isEmpty(parentDeviceContext.getDeviceId())) {
                return parentDeviceContext.getDeviceId();
            }
        }
        return "";
    }

    @Override
    public String getOriginalDeviceIdMD5() {
        return null;
    }

    @Override
    public String getParentDeviceIDMD5() {
        // Hashes the thing record's edge thing name; with no such name the result is "", not a
        // hash of "".
        if (thingDevice != null && !StringUtils.isEmpty(thingDevice.getEdgeThingName())) {
            return Codec.md5Hex(thingDevice.getEdgeThingName());
        } else {
            return "";
        }
    }

    @Override
    public String getParentDeviceId() {
        if (thingDevice != null && !StringUtils.isEmpty(thingDevice.getEdgeThingName())) {
            return thingDevice.getEdgeThingName();
        } else {
            return "";
        }
    }

    @Override
    public String getRoomId() {
        if (thingDevice != null)
            return thingDevice.getRoomId();
        else
            return null;
    }

    @Override
    public int getSaturation() {
        if (kasaDeviceInfo == null) {
            return 0;
        }

        if (isKasaBulb()) {
            LightState lightState = LightStateFactory.getLightState(kasaDeviceInfo);
            if (lightState != null && lightState.getSaturation() != null)
                return lightState.getSaturation();
        }
        return 0;
    }

    @Override
    public String getSpecs() {
        return null;
    }

    /**
     * A new wrapper is built on each call; TDP is preferred over the UDP record, and null means
     * neither discovery source is attached.
     */
    @Override
    public TPDiscoverDevice getTDPDevice() {
        if (tdpKasaDevice != null) {
            return new TPDiscoverDevice(tdpKasaDevice);
        } else if (kasaUDPDevice != null) {
            return new TPDiscoverDevice(kasaUDPDevice);
        } else {
            return null;
        }
    }

    @Override
    public ThingDevice getThingDevice() {
        return thingDevice;
    }

    @Override
    public String getThingGatewayUrl() {
        return null;
    }

    @Override
    public String getThingGatewayUrlV2() {
        return null;
    }

    @Override
    public String getThingModelId() {
        if (thingDevice != null)
            return thingDevice.getThingModelId();
        else
            return null;
    }

    @Override
    public FenreNo getFenreNo() {
        return null;
    }

    @Override
    public Integer getTimeDiff() {
        return null;
    }

    @Override
    public boolean isCommonDevice() {
        // Without a thing record the device counts as common.
        if (thingDevice != null) {
            return thingDevice.isCommonDevice();
        } else {
            return true;
        }
    }

    @Override
    public boolean isDataFromThing() {
        return false;
    }

    @Override
    public boolean isDeviceOffLine() {
        // Offline means neither the local nor the remote flag is true; a null flag counts as not
        // set.
        if (kasaDeviceInfo != null) {
            return !BooleanUtils.isTrue(kasaDeviceInfo.isLocal()) && !BooleanUtils.isTrue(kasaDeviceInfo.isRemote());
        } else
            return super.isDeviceOffLine();
    }

    @Override
    public boolean isDeviceOn() {
        if (kasaDeviceInfo == null)
            return false;

        // Each type reads its power state through its own helper. Types other than plug, bulb,
        // camera and RE plug, including hubs, report off.
        if (isKasaPlug()) {
            return PlugOrDimmerUtils.isPowerOn(kasaDeviceInfo);
        } else if (isKasaBulb()) {
            return LightStates.isLightOn(kasaDeviceInfo);
        } else if (isKasaCamera()) {
            // The camera counts as on whenever it is not reported off, so an unknown camera state
            // reads as on.
            return !CameraStateUtils.isCameraOff(kasaDeviceInfo);
        } else if (isKasaREPlug()) {
            return SmartPlugSwitchUtils.isSmartPlugSwitchOn(kasaDeviceInfo);
        }
        return false;
    }

    @Override
    public boolean isDynamicLightEffectEnable() {
        return false;
    }

    @Override
    public boolean isFirmwareSupportIoTCloud() {
        return thingDevice != null;
    }

    @Override
    public boolean isHasThingOrCloudDevice() {
        return thingDevice != null;
    }

    @Override
    public boolean isKasaBulb() {
        return EnumDeviceType.KASA_BULB == EnumDeviceType.fromType(getDeviceType());
    }

    @Override
    public boolean isKasaCamera() {
        return EnumDeviceType.KASA_CAMERA == EnumDeviceType.fromType(getDeviceType());
    }

    /**
     * A plug whose context model is one of these listed names. KP405 is included here but not in
     * isKasaSwitchDimmer, which adds HS200 and HS210 instead.
     */
    public boolean isKasaDimmer() {
        if (EnumDeviceType.KASA_PLUG == EnumDeviceType.fromType(getDeviceType())
                && kasaDeviceInfo != null
                && ("KS220M".equals(kasaDeviceInfo.getModel())
                || "ES20M".equals(kasaDeviceInfo.getModel())
                || "KP405".equals(kasaDeviceInfo.getModel())
                || "HS220".equals(kasaDeviceInfo.getModel())
                || "KS230".equals(kasaDeviceInfo.getModel())
                || "KS220".equals(kasaDeviceInfo.getModel()))) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isKasaHub() {
        return EnumDeviceType.KASA_HUB == EnumDeviceType.fromType(getDeviceType());
    }

    /**
     * True only for the plug and bulb types. createUpdateDeviceContext uses this to borrow local
     * reachability from the parent context.
     */
    public boolean isKasaIoTDevice() {
        EnumDeviceType kasaDeviceType = getEnumDeviceType();
        if (kasaDeviceType == EnumDeviceType.KASA_PLUG || kasaDeviceType == EnumDeviceType.KASA_BULB) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isKasaVeldeRix() {
        // A bulb whose context model matches one of the five listed names exactly; a missing
        // context gives false.
        if (EnumDeviceType.KASA_BULB == EnumDeviceType.fromType(getDeviceType())
                && kasaDeviceInfo != null
                && ("KL400L5".equals(kasaDeviceInfo.getModel())
                || "KL400L10".equals(kasaDeviceInfo.getModel())
                || "KL400L20".equals(kasaDeviceInfo.getModel())
                || "KL420L5".equals(kasaDeviceInfo.getModel())
                || "KL430".equals(kasaDeviceInfo.getModel()))) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isKasaPlug() {
        return EnumDeviceType.KASA_PLUG == EnumDeviceType.fromType(getDeviceType());
    }

    // Plugdimmer: KP405
    public boolean isKasaPlugDimmer() {
        // A plug whose context model is exactly KP405.
        if (EnumDeviceType.KASA_PLUG == EnumDeviceType.fromType(getDeviceType())
                && kasaDeviceInfo != null
                && "KP405".equals(kasaDeviceInfo.getModel())) {
            return true;
        }
        return false;
    }

    public boolean isKasaRE() {
        return EnumDeviceType.KASA_RANGE_EXTENDER == EnumDeviceType.fromType(getDeviceType());
    }

    @Override
    public boolean isKasaREPlug() {
        return EnumDeviceType.KASA_RE_PLUG == EnumDeviceType.fromType(getDeviceType());
    }

    public boolean isKasaRouter() {
        return EnumDeviceType.KASA_SMART_ROUTER == EnumDeviceType.fromType(getDeviceType());
    }

    @Override
    public boolean isKasaSupportColorBulb() {
        boolean isColorBulb = false;
        if (kasaDeviceInfo != null && isKasaBulb()) {
            // Colour support is decided by whether the context has the ColorSpectrum trait
            // registered, not by the model name.
            isColorBulb = IotUtils.isRegisteredModel(kasaDeviceInfo, "traits.devices.ColorSpectrum");
        }
        return isColorBulb;
    }

    /**
     * A plug whose context model matches one of these seven names; the match is exact, so any
     * suffix on the model prevents it.
     */
    public boolean isKasaSwitchDimmer() {
        if (EnumDeviceType.KASA_PLUG == EnumDeviceType.fromType(getDeviceType())
                && kasaDeviceInfo != null
                && ("KS220M".equals(kasaDeviceInfo.getModel())
                || "ES20M".equals(kasaDeviceInfo.getModel())
                || "HS220".equals(kasaDeviceInfo.getModel())
                || "KS230".equals(kasaDeviceInfo.getModel())
                || "KS220".equals(kasaDeviceInfo.getModel())
                || "HS200".equals(kasaDeviceInfo.getModel())
                || "HS210".equals(kasaDeviceInfo.getModel()))) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isLocalOnly() {
        if (kasaDeviceInfo != null) {
            // A null flag counts as false, as in isOnline. Without a context, a device
            // with no cloud record counts as local only.
            return BooleanUtils.isTrue(kasaDeviceInfo.isLocal()) && !BooleanUtils.isTrue(kasaDeviceInfo.isRemote());
        } else {
            return thingDevice == null;
        }
    }

    public boolean isNewKlapDevice() {
        // Needs a TDP record with a klap version of 1 or more; intValue unboxes the version.
        return (tdpKasaDevice != null && tdpKasaDevice.getKlapVersion().intValue() >= 1);
    }

    @Override
    public boolean isOnline() {
        if (kasaDeviceInfo != null) {
            // Online if either the local or the remote flag is true; without a context the base
            // class decides.
            return BooleanUtils.isTrue(kasaDeviceInfo.isLocal()) || BooleanUtils.isTrue(kasaDeviceInfo.isRemote());
        } else
            return super.isOnline();
    }

    @Override
    public boolean isSupportChild() {
        return false;
    }

    @Override
    public boolean isSupportCloudConnect() {
        return false;
    }

    @Override
    public boolean isSupportDeviceShare() {
        return false;
    }

    @Override
    public boolean isSupportIoTCloud() {
        return this.thingDevice != null;
    }

    @Override
    public boolean isSupportLED() {
        return false;
    }

    @Override
    public boolean isSupportSunriseSunset() {
        return false;
    }

    @Override
    public boolean isTapoSubDevice() {
        return false;
    }

    @Override
    public boolean isThingOnline() {
        if (thingDevice != null)
            return thingDevice.isThingOnline();
        else
            return false;
    }

    @Override
    public boolean isUserRoleTypeDevice() {
        // Role 1 in the thing info marks a user-role device; createUpdateDeviceContext stores it
        // as role 1, otherwise 0.
        return thingDevice != null && this.thingDevice.getThingInfo() != null && this.thingDevice.getThingInfo().getRole() == 1;
    }


    @Override
    public void setCloudIoTDevice(TCDeviceBean cloudDevice) {

    }

    @Override
    public void setCommonDevice(boolean commonDevice) {
        // Without a thing record there is nowhere to store the flag, so the call does nothing.
        if (thingDevice != null) {
            thingDevice.setCommonDevice(commonDevice);
        }
    }

    @Override
    public void setDataFromThing(boolean isDataFromThing) {

    }

    /**
     * Changes only the cached state in the merged context; nothing is sent to the device. Without
     * a context the call does nothing.
     */
    @Override
    public void setDeviceOn(boolean isOn) {
        if (kasaDeviceInfo == null)
            return;

        DeviceState deviceState;
        if (isKasaREPlug()) {
            // RE plugs keep their switch as a virtual SmartPlugDeviceState under the
            // IOT.SMARTPLUGSWITCH key instead of as the main device state.
            deviceState = IotUtils.getVirtualDeviceState(kasaDeviceInfo, SmartPlugDeviceState.class, "IOT.SMARTPLUGSWITCH");
        } else {
            deviceState = kasaDeviceInfo.getDeviceState();
        }
        // A missing state is only logged. The plug, bulb and camera branches below then create and
        // install a fresh state.
        if (deviceState == null) {
            AppLog.logWarning("error: setDeviceOn state == null");
        }

        if (isKasaPlug()) {
            // Plugs and dimmers both store power as relay state 1 or 0. Any other state object is
            // replaced by a new plug state holding just the relay value.
            if (deviceState instanceof SmartPlugDeviceState) {
                ((SmartPlugDeviceState) deviceState).setRelayState(isOn ? 1 : 0);
            } else if (deviceState instanceof SmartDimmerDeviceState) {
                ((SmartDimmerDeviceState) deviceState).setRelayState(isOn ? 1 : 0);
            } else {
                SmartPlugDeviceState smartPlugDeviceState = new SmartPlugDeviceState();
                smartPlugDeviceState.setRelayState(isOn ? 1 : 0);
                kasaDeviceInfo.setDeviceState(smartPlugDeviceState);
            }
        } else if (isKasaBulb()) {
            // An existing light state is kept and only its relay is changed, so brightness and
            // colour survive a toggle.
            if (deviceState instanceof LightDeviceState) {
                LightDeviceState deviceState1 = (LightDeviceState) deviceState;
                LightState lightState = deviceState1.getLightState();
                if (lightState == null) {
                    lightState = new LightState();
                }
                lightState.setRelayState(isOn ? 1 : 0);
                deviceState1.setLightState(lightState);
            } else {
                LightDeviceState deviceState1 = new LightDeviceState();
                deviceState1.setLightState(LightStateFactory.fromRelayState(isOn));
                kasaDeviceInfo.setDeviceState(deviceState1);
            }
        } else if (isKasaCamera()) {
            CameraDeviceState cameraDeviceState;
            if (deviceState instanceof CameraDeviceState) {
                cameraDeviceState = (CameraDeviceState) deviceState;
            } else {
                cameraDeviceState = new CameraDeviceState();
                kasaDeviceInfo.setDeviceState(cameraDeviceState);
            }
            cameraDeviceState.setSwitchState(isOn ? CameraSwitchState.ON : CameraSwitchState.OFF);
        } else if (isKasaREPlug()) {
            if (deviceState instanceof SmartPlugDeviceState) {
                SmartPlugDeviceState smartPlugDeviceState = (SmartPlugDeviceState) deviceState;
                smartPlugDeviceState.setRelayState(isOn ? 1 : 0);
            }
        }
    }

    @Override
    public void setLocalIoTDevice(Object object) {
        // Objects of any other type are ignored, and the merge does not trigger a rebuild.
        if (object instanceof DeviceContextImpl) {
            mergeDeviceContextFrom((DeviceContextImpl) object);
        }
    }

    @Override
    public void setTDPDevice(TPDiscoverDevice tdpDevice) {
        // Each field is replaced only when the wrapped object has the expected type, and cleared
        // when it is null. An object of any other type leaves the old field in place.
        if (tdpDevice != null) {
            TDPIoTDevice tpDeviceTmp = tdpDevice.getTdpIoTDevice();
            if (tpDeviceTmp instanceof TDPKasaDevice) {
                tdpKasaDevice = (TDPKasaDevice) tpDeviceTmp;
            } else if (tpDeviceTmp == null) {
                tdpKasaDevice = null;
            }

            IKasaDeviceInfo kasaUdpDeviceTmp = tdpDevice.getKasaUdpDevice();
            if (kasaUdpDeviceTmp instanceof com.midetec.iot.context.DeviceContextImpl) {
                kasaUDPDevice = (com.midetec.iot.context.DeviceContextImpl) kasaUdpDeviceTmp;
            } else if (kasaUdpDeviceTmp == null) {
                kasaUDPDevice = null;
            }

            // Merges whichever UDP record is now held, which may be the earlier one, into the
            // context before the rebuild.
            mergeDeviceContextFrom(kasaUDPDevice);
        } else {
            // A null discovery device detaches both discovery sources, so the rebuild marks the
            // device as not local.
            tdpKasaDevice = null;
            kasaUDPDevice = null;
        }

        // Rebuilding after the fields change makes the IP, local flag and identity in the context
        // reflect the new sources.
        createUpdateDeviceContext();
    }

    @Override
    public void setThingDevice(ThingDevice thingDevice) {
        // Replacing or clearing the thing record changes the id, bound state and parent handling,
        // so the context is rebuilt at once.
        this.thingDevice = thingDevice;
        createUpdateDeviceContext();
    }

    @Override
    public void setFenreNo(FenreNo shadow) {

    }

    @Override
    public void updateFenreNo(long stamp, Map<String, Object> acceptedObject, Map<String, Object> deltaObject) {

    }

    /**
     * A non-null context is merged into a fresh one with no rebuild, so its stored values are kept
     * as they are. A null context builds an empty device from the other sources, all of which are
     * unset at this point.
     */
    public ALKasaDevice(DeviceContextImpl deviceContextImpl, boolean isBackupFromCache) {
        if (deviceContextImpl != null) {
            mergeDeviceContextFrom(deviceContextImpl);
        } else {
            createUpdateDeviceContext();
        }
    }

    public ALKasaDevice(DeviceContextImpl kasaUdpDevice) {
        // The UDP record becomes both a source and the starting content of the merged context, and
        // the rebuild then lays the getter results over it.
        this.kasaUDPDevice = kasaUdpDevice;
        mergeDeviceContextFrom(this.kasaUDPDevice);
        createUpdateDeviceContext();
    }

    public ALKasaDevice(TDPKasaDevice tdpKasaDevice) {
        // Only the TDP record is known, so the rebuild marks the device local and takes its IP
        // from that record.
        this.tdpKasaDevice = tdpKasaDevice;
        createUpdateDeviceContext();
    }

    /**
     * Restores a device from a cached local context. getLocalDevice must be non-null because it is
     * dereferenced at once, and the cached context object is used directly instead of being merged
     * into a new one.
     */
    public ALKasaDevice(KasaLocalContext kasaLocalContext) {
        if (kasaLocalContext.getThingDevice() != null) {
            this.thingDevice = kasaLocalContext.getThingDevice();
        }
        this.kasaDeviceInfo = kasaLocalContext.getLocalDevice();
        // Cached data cannot show current reachability, so both the context and its parent start
        // as not local until discovery attaches a source again.
        this.kasaDeviceInfo.setIsLocal(false);
        DeviceContextImpl parent = this.kasaDeviceInfo.getParentDeviceContext();
        if (parent != null) {
            parent.setIsLocal(false);
        }
        // No rebuild runs here, so the cached identity, parent context and state stay exactly as
        // restored until a setter triggers createUpdateDeviceContext.
        this.isBackupFromCache = true;
        this.deviceState = kasaLocalContext.getDeviceState();
    }
}
