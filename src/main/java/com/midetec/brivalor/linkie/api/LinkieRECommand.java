/*
 * Models the JSON messages exchanged with the range extender: each top-level field is one module,
 * named on the wire by its SerializedName key, and each module holds one field per method. A
 * command is usually built with one module set through a typed constructor or the Module
 * dispatcher. An optional context can be added by setContext, and toString renders the result
 * through Utils.toJSON. The same types are filled from device replies, so method classes carry
 * both request parameters and reply fields, such as the download status values read during
 * firmware upgrades.
 */
package com.midetec.brivalor.linkie.api;

import com.google.gson.annotations.SerializedName;
import com.midetec.common.utils.Utils;
import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.Cloud;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods.Bind;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods.GetInfo;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods.Unbind;
import com.midetec.tpcommon.model.smartlife.iot.common.debug.methods.SetServerURL;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.DownloadFirmware;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.SetDevAlias;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.SetDevLocation;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.TimeSetting;

import java.util.List;

public class LinkieRECommand {

    @SerializedName("smartlife.iot.brivalor.accessControl")
    public AccessControl accessControl;

    /**
     * Unlike the other modules this field has no SerializedName, and it is the only one setContext
     * fills in after construction.
     */
    public Context context;

    @SerializedName("smartlife.common.led")
    public Led led;

    @SerializedName("smartlife.common.cloud")
    public LinkieCloud cloud;

    /**
     * Two different system modules exist. This one goes under the smartlife.common.system key and
     * carries system actions such as firmware download, while sysInfo below goes under the plain
     * system key and carries get_sysinfo.
     */
    @SerializedName("smartlife.common.system")
    public RESystem system;

    @SerializedName("system")
    public SysInfo sysInfo;

    @SerializedName("smartlife.iot.brivalor.wireless")
    public Wireless wireless;

    @SerializedName("smartlife.common.dateTime")
    public TimeSetting dateTime;

    /**
     * Sets the one field whose type matches the module's runtime class, checked in the order
     * shown; a null or unmatched module leaves every field null. TimeSetting can only be set
     * through this constructor, since no typed constructor takes it.
     */
    public LinkieRECommand(Module module)
    {
        if (module instanceof SysInfo)
        {
            this.sysInfo = (SysInfo) module;
        }
        else if (module instanceof RESystem)
        {
            this.system = (RESystem) module;
        }
        else if (module instanceof LinkieCloud)
        {
            this.cloud = (LinkieCloud) module;
        }
        else if (module instanceof Wireless)
        {
            this.wireless = (Wireless) module;
        }
        else if (module instanceof AccessControl)
        {
            this.accessControl = (AccessControl) module;
        }
        else if (module instanceof Led)
        {
            this.led = (Led) module;
        }
        else if (module instanceof TimeSetting)
        {
            this.dateTime = (TimeSetting) module;
        }
        else if (module instanceof Context)
        {
            this.context = (Context) module;
        }
    }

    /**
     * Creates the context on first use and keeps it afterwards, so a second call only replaces
     * source. It can be added to a command that already holds another module, which the
     * constructors alone cannot do.
     */
    public void setContext(String source)
    {
        if (context == null)
        {
            context = new Context();
        }
        context.source = source;
    }

    @Override
    public String toString()
    {
        return Utils.toJSON(this);
    }

    /**
     * Typed constructors set exactly their own module and skip the instanceof chain; the
     * argument's static type picks the constructor at compile time.
     */
    public LinkieRECommand(SysInfo sysInfo)
    {
        this.sysInfo = sysInfo;
    }

    public LinkieRECommand(RESystem system)
    {
        this.system = system;
    }

    public LinkieRECommand(LinkieCloud cloud)
    {
        this.cloud = cloud;
    }

    public LinkieRECommand(Wireless wireless)
    {
        this.wireless = wireless;
    }

    public LinkieRECommand(AccessControl accessControl)
    {
        this.accessControl = accessControl;
    }

    public LinkieRECommand(Led led)
    {
        this.led = led;
    }

    public LinkieRECommand(Context context)
    {
        this.context = context;
    }

    /**
     * Each constructor sets one method field, so a Wireless instance built this way names a single
     * method, and the method's class decides which key it is sent under.
     */
    public static class Wireless extends Module {
        public StartScan start_scan;
        public GetAPList get_ap_list;
        public SetUplink set_uplink;
        public SetDownlink set_downlink;
        public ApplyChanges apply_changes;
        public GetUplink get_uplink;
        public GetDownlink get_downlink;
        public GetUplinkRssi get_uplink_rssi;
        public GetClientList get_client_list;

        public Wireless(StartScan startScan)
        {
            this.start_scan = startScan;
        }

        public Wireless(GetAPList getAPList)
        {
            this.get_ap_list = getAPList;
        }

        public Wireless(SetUplink setUplink)
        {
            this.set_uplink = setUplink;
        }

        public Wireless(SetDownlink setDownlink)
        {
            this.set_downlink = setDownlink;
        }

        public Wireless(ApplyChanges applyChanges)
        {
            this.apply_changes = applyChanges;
        }

        public Wireless(GetUplink getUplink)
        {
            this.get_uplink = getUplink;
        }

        public Wireless(GetDownlink getDownlink)
        {
            this.get_downlink = getDownlink;
        }

        public Wireless(GetUplinkRssi getUplinkRssi)
        {
            this.get_uplink_rssi = getUplinkRssi;
        }

        public Wireless(GetClientList getClientList)
        {
            this.get_client_list = getClientList;
        }

        public static class StartScan extends Method {
            public String band;
        }

        public static class GetAPList extends Method {
            public Boolean scan;
            public String band;
            public java.util.List<NetworkInfo> ap_info;
        }

        /**
         * Shared fields for uplink and downlink settings. SetUplink and SetDownlink add nothing,
         * and only their type decides whether the same values land in set_uplink or set_downlink.
         */
        public static class NetworkMethod extends Method {

            public Boolean enable;
            public String ssid;
            public String encryption;
            public String wpa_mode;
            public String key_index;
            public String passphrase;
            public Boolean apply;
            public String band;
            public Boolean ssid_hidden;
        }

        public static class SetUplink extends NetworkMethod {
        }

        public static class SetDownlink extends NetworkMethod {
        }

        /**
         * delay is an Integer, so leaving it null is distinct from sending zero.
         */
        public static class ApplyChanges extends Method {
            public Integer delay;
        }

        public static class GetUplink extends Method {
            public List<NetworkInfo> uplink_info;
        }

        public static class GetDownlink extends Method {
            public List<NetworkInfo> downlink_info;
        }

        /**
         * rssi_info holds RssiInfo entries, each giving a band, an rssi value and a connected
         * flag.
         */
        public static class GetUplinkRssi extends Method {
            public String band;
            public List<RssiInfo> rssi_info;
        }

        public static class GetClientList extends Method {
            public List<Client> client_info;
        }

        /**
         * List entry for GetClientList; like RssiInfo it extends Method although here it appears
         * only inside a list.
         */
        public static class Client extends Method {
            public Integer conn_time;
            public String mac_addr;
            public String ip_addr;
            public Integer link_speed;
            public String network_type;
            public String hostname;
        }

        public static class RssiInfo extends Method {
            public Integer rssi;
            public String band;
            public Boolean connected;
        }
    }

    /**
     * Adds get_fw_list to the cloud methods inherited from Cloud. The four other constructors pass
     * their method to Cloud's constructor, while the GetFWList one assigns the new field after
     * Cloud's no-argument constructor runs.
     */
    public static class LinkieCloud extends Cloud {
        public LinkieCloud(Bind bind)
        {
            super(bind);
        }

        public LinkieCloud(Unbind unbind)
        {
            super(unbind);
        }

        public LinkieCloud(SetServerURL setServerURL)
        {
            super(setServerURL);
        }

        public LinkieCloud(GetInfo getInfo)
        {
            super(getInfo);
        }

        public LinkieCloud(GetFWList getFWList)
        {
            this.get_fw_list = getFWList;
        }

        public GetFWList get_fw_list;

        public static class GetFWList extends Method {
            public java.util.List<FwInfo> fw_list;
        }

        /**
         * One firmware entry: fw_type and fw_location are Integers, while version, release date,
         * logs and URLs are kept as strings.
         */
        public static class FwInfo extends Method {

            public Integer fw_type;
            public String fw_ver;
            public Integer fw_location;
            public String fw_release_date;
            public String fw_release_log;
            public String fw_url;
            public String fw_release_log_url;
        }
    }

    public static class ActionStatus
    {
        public Integer code;
    }

    /**
     * Extends the common system module with credential, flash and download-status methods.
     * download_firmware itself comes from the parent via super, and it is the field the upgrade
     * agent fills with the firmware URL.
     */
    public static class RESystem extends com.midetec.tpcommon.model.smartlife.iot.common.system.System {

        public RESystem(SetAdminCredential setAdminCredential)
        {
            this.set_admin_credential = setAdminCredential;
        }

        public RESystem(DownloadFirmware downloadFirmware)
        {
            super(downloadFirmware);
        }

        public RESystem(FlashFirmware flashFirmware)
        {
            this.flash_firmware = flashFirmware;
        }

        public RESystem(DownloadStatus downloadStatus)
        {
            this.get_download_status = downloadStatus;
        }

        public RESystem(SetDevAlias setDevAlias)
        {
            this.set_dev_alias = setDevAlias;
        }

        public RESystem(SetDevLocation setDevLocation)
        {
            this.set_dev_location = setDevLocation;
        }

        public SetAdminCredential set_admin_credential;
        public FlashFirmware flash_firmware;
        public DownloadStatus get_download_status;

        public static class SetAdminCredential extends Method {
            public String username;
            public String password;
        }

        /**
         * Has no fields of its own; it names the flash method only by being set.
         */
        public static class FlashFirmware extends Method {

        }

        /**
         * Filled from the device's reply. The upgrade agent copies ratio, flash_sec, reboot_sec
         * and status into the download progress, flash time, reboot time and status of a
         * FirmwareDownloadProgress.
         */
        public static class DownloadStatus extends Method {
            public Integer ratio;
            public Integer flash_sec;
            public Integer reboot_sec;
            public String status;
        }
    }

    /**
     * The LED enable value is a String in both methods, not a Boolean as in Wireless.
     */
    public static class Led extends Module
    {
        public SetStatus set_status;
        public GetStatus get_status;

        public Led(SetStatus setStatus)
        {
            this.set_status = setStatus;
        }

        public Led(GetStatus getStatus)
        {
            this.get_status = getStatus;
        }

        public static class SetStatus extends Method {
            public String enable;
        }

        public static class GetStatus extends Method {
            public String enable;
        }
    }

    /**
     * One method per constructor, covering a list reset, reads of settings and lists, and adding
     * or deleting single rules by MAC address and type.
     */
    public static class AccessControl extends Module
    {
        public ResetACLList reset_acl_list;
        public GetAclSetting get_acl_setting;
        public SetAclSetting set_acl_setting;
        public GetAclList get_acl_list;
        public AddAclRule add_acl_rule;
        public DeleteAclRule del_acl_rule;

        public AccessControl(ResetACLList resetACLList)
        {
            this.reset_acl_list = resetACLList;
        }

        public AccessControl(GetAclSetting getAclSetting)
        {
            this.get_acl_setting = getAclSetting;
        }

        public AccessControl(SetAclSetting setAclSetting)
        {
            this.set_acl_setting = setAclSetting;
        }

        public AccessControl(GetAclList getAclList)
        {
            this.get_acl_list = getAclList;
        }

        public AccessControl(AddAclRule addAclRule)
        {
            this.add_acl_rule = addAclRule;
        }

        public AccessControl(DeleteAclRule deleteAclRule)
        {
            this.del_acl_rule = deleteAclRule;
        }

        public static class ResetACLList extends Method {
            public String aclType;
        }

        public static class GetAclSetting extends Method {
            public String mode;
            public Integer max_rules;
            public Boolean enable;
        }

        public static class SetAclSetting extends Method {
            public String mode;
            public Boolean enable;
        }

        /**
         * The three lists share AclInfo entries made of a MAC address and a name.
         */
        public static class GetAclList extends Method {
            public java.util.List<AclInfo> white_list;
            public java.util.List<AclInfo> black_list;
            public java.util.List<AclInfo> reserved_list;
        }

        public static class AclInfo extends Method {
            public String mac_addr;
            public String name;
        }

        public static class AddAclRule extends Method {
            public String mac_addr;
            public String name;
            public String type;
        }

        public static class DeleteAclRule extends Method {
            public String mac_addr;
            public String type;
        }
    }

    /**
     * Sent under the plain system key; its only method is get_sysinfo, whose reply groups system,
     * wireless and plug data.
     */
    public static class SysInfo extends Module
    {
        public GetSysInfo get_sysinfo;

        public SysInfo(GetSysInfo getSysInfo)
        {
            this.get_sysinfo = getSysInfo;
        }

        public static class GetSysInfo extends Method {
            public System system;

            /**
             * Mapped from the brivalor.wireless key, which contains a dot and so cannot be written
             * as a Java field name.
             */
            @SerializedName("brivalor.wireless")
            public REWireless reWireless;
            public Plug plug;
        }

        /**
         * These four classes are inner, not static, so creating one in Java code requires an
         * enclosing SysInfo instance.
         */
        public class NextAction
        {
            public String id;
            public Integer action;
            public Integer schd_sec;
            public Integer type;
        }

        public class Plug
        {
            public String feature;
            public Integer on_time;
            public String relay_status;
            public NextAction next_action;
        }

        /**
         * Inside SysInfo this name hides java.lang.System, so code here must write the full name
         * to reach the platform class.
         */
        public class System
        {
            public String type;
            public String model;
            public String deviceId;
            public String hwId;
            public String oemId;
            public String alias;
            public String sw_ver;
            public String hw_ver;
            public String dev_name;
            public Long system_time;
            public Boolean updating;
            public String ethernet_mac;
            public String led_status;
            public Double latitude;
            public Double longitude;
        }

        /**
         * Per-band fields come in w2g and w5g pairs: uplink enabled, connected and time, MAC,
         * downlink enabled, rssi and client count.
         */
        public class REWireless
        {
            public Boolean w2g_uplink_enabled;
            public Boolean w2g_uplink_connected;
            public String w2g_uplink_time;
            public Boolean w5g_uplink_enabled;
            public Boolean w5g_uplink_connected;
            public String w5g_uplink_time;
            public String w2g_mac;
            public String w5g_mac;
            public Boolean w2g_downlink_enabled;
            public Boolean w5g_downlink_enabled;
            public Integer w2g_rssi;
            public Integer w5g_rssi;
            public Integer w2g_client_count;
            public Integer w5g_client_count;
        }
    }

    public static class Context extends Module
    {
        public String source;
    }

    /**
     * Plain entry class, not a Method, shared by GetAPList, GetUplink and GetDownlink, so one set
     * of fields covers scan results and both link settings.
     */
    public static class NetworkInfo
    {
        public String ssid;
        public String bssid;
        public Integer rssi;
        public Boolean enable;
        public String band;
        public String wpa_mode;
        public String encryption;
        public String key_index;
        public String passphrase;
        public String channel;
        public String channel_status;
        public String mac_addr;
        public Boolean connected;
        public Integer uplink_speed;
        public Boolean ssid_hidden;
        public Boolean secured;
    }
}
