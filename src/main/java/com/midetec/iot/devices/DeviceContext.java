/*
 * Declares the accessors code uses to read one device: identity and model data, network and server
 * addresses, credentials and keys, onboarding and online state, timestamps, and links to parent
 * and child contexts. DeviceCommandQueue.insert reads getDeviceId to choose the executor and
 * rejects any request whose id is empty. Implementations also supply copies of themselves through
 * clone and getLightweightDeviceContext.
 */
package com.midetec.iot.devices;

import com.jaltatia.libtdp.bean.common.TDPTpapInfo;
import com.midetec.common.schema.Attributes;
import com.midetec.iot.IOTRequestSendHelper;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DeviceCipher;
import com.midetec.iot.devices.common.DeviceNewFeature;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.NetworkType;
import com.midetec.iot.devices.common.OnboardingSource;
import com.midetec.iot.devices.common.OnboardingStatus;
import com.midetec.iot.devices.common.PowerSource;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.common.QuickResponseFile;
import com.midetec.iot.discovery.DiscoveryType;

import java.util.Date;
import java.util.List;
import java.util.Map;

@Attributes
public interface DeviceContext
{

    Long getId();

    String getTerminalId();

    String getDeviceName();

    String getDeviceType();

    String getDeviceAlias();

    String getModel();

    String getHardwareId();

    String getHardwareVersion();

    String getFirmwareId();

    String getSoftwareVersion();

    String getDeviceModel();

    NetworkType getNetworkType();

    String getManufacturer();


    String getDeviceAddress();

    /**
     * Must be non-empty for a request to be queued. It is also part of the executor name, so two
     * contexts with the same id share one command executor.
     */
    String getDeviceId();

    String getSerialNo();

    String getBoundEmail();

    OnboardingSource getOnboardingSource();

    OnboardingStatus getOnboardingStatus();

    String getPassword();

    String getDeviceKey();

    String getUsername();

    String getRegion();

    Integer getRSSI();

    String getIPAddress();

    String getDeviceServer();

    Integer getHoldOn();

    Date getCreatedOn();

    Date getUpdatedOn();

    Long getOnboardedOn();

    Protocol getProtocol();

    Long getAccountId();

    IOTRequestSendHelper getIOTRequestSendHelper();

    String getDeviceData();

    DeviceState getDeviceState();

    Boolean ageDevice(DiscoveryType discoveryType);

    List<DeviceContext> getChildDevices();

    /**
     * The wildcard value type lets callers read entries as DeviceContext but not put new entries
     * into the returned map.
     */
    @Deprecated
    Map<String, ? extends DeviceContext> getVirtualDevices();

    DeviceContext getParentDeviceContext();

    Integer getMaxThresholdEnable();

    Integer getStreamVersion();

    Integer getKlapVer();

    Integer getRole();

    List<QuickResponseFile> getQuickResponseFiles();

    Integer getCloudTTL();

    Integer getLocalTTL();

    Integer getCloudStatus();

    Boolean getANS();

    String getAppServerUrl();

    DeviceCipher getDeviceCipher();

    Integer getEndPoint();

    DeviceNewFeature getDeviceNewFeature();

    String getEnvironment();

    String getSource();

    Integer getDeviceCheckState();

    DeviceCategory getDeviceCategory();

    /**
     * Boxed Boolean and Integer results can be null, and unboxing a null one in a condition or in
     * arithmetic throws NullPointerException, so check it before use.
     */
    Boolean isDeviceOnline();

    Integer getBatteryLevel();

    Boolean isLocal();

    Boolean isRemote();

    PowerSource getPowerSource();

    String getDeviceToken();

    Integer getAddressLength();

    Boolean isParent();

    Boolean isSameRegion();

    String getAccountRegion();

    DeviceContext clone();

    DeviceContext getLightweightDeviceContext();

    Boolean isBoundToCloud();

    Boolean getKlap();

    Boolean getTpapPreferred();

    TDPTpapInfo getTpapInfo();

    String getOemId();
}
