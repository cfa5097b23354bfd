/*
 * Models the JSON body exchanged with the hub, used both to build requests and to parse replies,
 * as KasaHubFirmwareUpgradeAgent does. Each field of KasaHubCommand is one module, keyed by its
 * serialized name. Each module class holds one field per method, and each method object carries
 * its parameters going out and the hub's reply fields coming back. Each constructor sets at most
 * one module, and each module constructor sets exactly one method, leaving every other field null.
 * toString renders the whole object as JSON through Utils.toJSON.
 */
package com.midetec.hub.kasa.api;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.midetec.common.utils.Utils;
import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.DownloadFirmware;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.DownloadStatus;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.GetTime;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.GetTimeZone;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.SetTimeZone;

import java.util.List;

public class KasaHubCommand {

    /**
     * Serialized under the plain key "system", unlike the other modules, which use the
     * smartlife.hub. prefix.
     */
    @SerializedName("system")
    public SysInfo sysInfo;

    @SerializedName("smartlife.hub.system")
    public HubSystem system;

    @SerializedName("smartlife.hub.cloud")
    public Cloud cloud;

    @SerializedName("smartlife.hub.upgrade")
    public Upgrade upgrade;

    @SerializedName("smartlife.hub.device")
    public HubDevice device;

    @SerializedName("smartlife.hub.dateTime")
    public HubDateTime dateTime;

    @SerializedName("smartlife.hub.audio")
    public Audio audio;

    @SerializedName("smartlife.hub.led")
    public LED led;

    @SerializedName("smartlife.hub.siren")
    public HubSiren hubSiren;

    public Context context;

    /**
     * Picks the field from the runtime class of module, testing the types in the order written.
     * Any other Module subclass, or null, leaves every field null, because instanceof is false for
     * null.
     */
    public KasaHubCommand(Module module) {
        if (module instanceof SysInfo) {
            sysInfo = (SysInfo) module;
        } else if (module instanceof HubSystem) {
            system = (HubSystem) module;
        } else if (module instanceof Cloud) {
            cloud = (Cloud) module;
        } else if (module instanceof Upgrade) {
            upgrade = (Upgrade) module;
        } else if (module instanceof HubDevice) {
            device = (HubDevice) module;
        } else if (module instanceof HubDateTime) {
            dateTime = (HubDateTime) module;
        } else if (module instanceof Audio) {
            audio = (Audio) module;
        } else if (module instanceof LED) {
            led = (LED) module;
        } else if (module instanceof HubSiren) {
            hubSiren = (HubSiren) module;
        } else if (module instanceof Context) {
            context = (Context) module;
        }
    }

    /**
     * Creates the context on first use and otherwise reuses it. A later call therefore overwrites
     * source on the existing object, and a context given to the constructor is kept rather than
     * replaced.
     */
    public void setContext(String source) {
        if (context == null) {
            context = new Context();
        }
        context.source = source;
    }

    @Override
    public String toString() {
        return Utils.toJSON(this);
    }

    /**
     * Unlike the Module constructor above, these typed constructors are chosen at compile time
     * from the argument's static type.
     */
    public KasaHubCommand(SysInfo sysInfo) {
        this.sysInfo = sysInfo;
    }

    public KasaHubCommand(HubSystem system) {
        this.system = system;
    }

    public KasaHubCommand(Cloud cloud) {
        this.cloud = cloud;
    }

    public KasaHubCommand(Upgrade upgrade) {
        this.upgrade = upgrade;
    }

    public KasaHubCommand(HubDevice device) {
        this.device = device;
    }

    public KasaHubCommand(HubDateTime dateTime) {
        this.dateTime = dateTime;
    }

    public KasaHubCommand(Audio audio) {
        this.audio = audio;
    }

    public KasaHubCommand(LED led) {
        this.led = led;
    }

    public KasaHubCommand(HubSiren hubSiren) {
        this.hubSiren = hubSiren;
    }

    public KasaHubCommand(Context context) {
        this.context = context;
    }

    /**
     * Top-level context module whose only payload is source, which setContext fills.
     */
    public static class Context extends Module {
        public String source;
    }

    /**
     * Module serialized under "system". It carries only the get_sysinfo method, whose reply fills
     * a single System record.
     */
    public static class SysInfo extends Module {

        public GetSysInfo get_sysinfo;

        public SysInfo(GetSysInfo get_sysinfo) {
            this.get_sysinfo = get_sysinfo;
        }

        /**
         * Declares no request parameters, only the system record filled from the reply.
         */
        public static class GetSysInfo extends Method {
            public System system;
        }

        /**
         * Per-device record, also used by HubDevice for its device lists. Inside SysInfo the
         * simple name System means this class rather than java.lang.System. Because it is a
         * non-static inner class, creating one with new needs an enclosing SysInfo instance.
         */
        public class System {
            public String deviceId;
            public String alias;
            public String dev_name;
            public String model;
            public String type;
            public String oemId;
            public String hw_ver;
            public String sw_ver;
            /**
             * Boxed types let a field stay null when the hub omits it, so a reader must check for
             * null before unboxing, as KasaHubFirmwareUpgradeAgent does for flash_sec and
             * reboot_sec.
             */
            public Boolean bind_status;
            public Long last_activity_timestamp;
            public Integer child_num;
            public Boolean updating;
            public Boolean online;
            public String status;
            public String hwId;
            public String account_id;
            public Integer rssi;
            public String mac;
            public String camera_switch;
            public String resolution;
            public String battery_charging;
            public Integer battery_percent;
            public List<Integer> newFeature;
            public String power;
            public Integer stream_version;
            public List<Integer> c_opt;
            public Long system_time;
        }
    }

    /**
     * Hub settings module; each of its five constructors fills one method and leaves the other
     * four null.
     */
    public static class HubSystem extends Module {
        public SetOnboardingStatus set_onboarding_status;
        public GetOnboardingStatus get_onboarding_status;
        public SetDevLocation set_dev_location;
        public SetAlias set_alias;
        public SetChangeLocalPassword set_change_local_password;

        public HubSystem(SetOnboardingStatus set_onboarding_status) {
            this.set_onboarding_status = set_onboarding_status;
        }

        public HubSystem(GetOnboardingStatus get_onboarding_status) {
            this.get_onboarding_status = get_onboarding_status;
        }

        public HubSystem(SetDevLocation set_dev_location) {
            this.set_dev_location = set_dev_location;
        }

        public HubSystem(SetAlias set_alias) {
            this.set_alias = set_alias;
        }

        public HubSystem(SetChangeLocalPassword set_change_local_password) {
            this.set_change_local_password = set_change_local_password;
        }

        public static class SetOnboardingStatus extends Method {
            public String value;
        }

        public static class GetOnboardingStatus extends Method {
            public String value;
        }

        public static class SetDevLocation extends Method {
            public Double latitude;
            public Double longitude;
        }

        public static class SetAlias extends Method {
            public String value;
        }

        /**
         * Holds c_opt as a single Integer, while the System record holds c_opt as a list.
         */
        public static class SetChangeLocalPassword extends Method {
            public Integer c_opt;
            public String passphrase;
        }
    }

    /**
     * Cloud module: get_info's fields hold the connection and binding state, and set_bind sends a
     * username and password.
     */
    public static class Cloud extends Module {

        public GetInfo get_info;
        public SetServerMod set_server_mod;
        public SetBind set_bind;

        public Cloud(GetInfo get_info) {
            this.get_info = get_info;
        }

        @Deprecated
        public Cloud(SetServerMod set_server_mod) {
            this.set_server_mod = set_server_mod;
        }

        public Cloud(SetBind set_bind) {
            this.set_bind = set_bind;
        }

        public static class GetInfo extends Method {
            public String username;
            public Integer illegal_type;
            public Integer stop_connect;
            public Integer tcsp_status;
            public String default_svr;
            public String tcsp_info;
            public Boolean binded;
            public String sef_domain;
            public Integer fw_notify_type;
            public String fw_dl_page;
            public Boolean cld_connection;
        }

        public static class SetServerMod extends Method {
            public String mode;
        }

        public static class SetBind extends Method {
            public String username;
            public String password;
        }
    }

    /**
     * Firmware module: set_download_firmware starts a download and reports timings, and
     * get_download_status reuses the shared DownloadStatus method.
     */
    public static class Upgrade extends Module {
        public SetDownloadFirmware set_download_firmware;
        public DownloadStatus get_download_status;

        public Upgrade(SetDownloadFirmware set_download_firmware) {
            this.set_download_firmware = set_download_firmware;
        }

        public Upgrade(DownloadStatus get_download_status) {
            this.get_download_status = get_download_status;
        }

        /**
         * Adds flash_sec and reboot_sec to the inherited download method.
         * KasaHubFirmwareUpgradeAgent sets the inherited url on the request and reads these two
         * fields from the reply.
         */
        public static class SetDownloadFirmware extends DownloadFirmware {
            public Integer flash_sec;
            public Integer reboot_sec;
        }
    }

    /**
     * Module for devices attached to the hub. Inside this class its nested Context shadows
     * KasaHubCommand.Context, so ControlDevice.context is a HubDevice.Context. Its GetSysInfo is a
     * separate class from SysInfo.GetSysInfo.
     */
    public static class HubDevice extends Module {
        public GetSysInfo get_sysinfo;
        public GetDiscoveryResult get_discovery_result;
        public DeleteDevice delete_device;
        public ControlDevice control_device;
        public SetDiscoveryMode set_discovery_mode;

        public HubDevice(GetSysInfo get_sysinfo) {
            this.get_sysinfo = get_sysinfo;
        }

        public HubDevice(GetDiscoveryResult get_discovery_result) {
            this.get_discovery_result = get_discovery_result;
        }

        public HubDevice(DeleteDevice delete_device) {
            this.delete_device = delete_device;
        }

        public HubDevice(ControlDevice control_device) {
            this.control_device = control_device;
        }

        public HubDevice(SetDiscoveryMode set_discovery_mode) {
            this.set_discovery_mode = set_discovery_mode;
        }

        /**
         * The reply lists one System record per device, where SysInfo.GetSysInfo holds a single
         * record.
         */
        public static class GetSysInfo extends Method {
            public Boolean verbose;
            public List<SysInfo.System> system;
        }

        public static class GetDiscoveryResult extends Method {
            public List<SysInfo.System> devices;
        }

        public static class DeleteDevice extends Method {
            public String deviceId;
            public Boolean reset;
        }

        /**
         * request_data is sent as an untyped JSON object and response_data holds the reply.
         * KasaHubStubClient treats the presence of request_data as the sign of a child-device
         * request.
         */
        public static class ControlDevice extends Method {
            public JsonObject request_data;
            public JsonObject response_data;
            public Context context;
        }

        public static class SetDiscoveryMode extends Method {
            public String method;
            public Integer timeout;
        }

        /**
         * Extends Method, not Module, and adds deviceId to the source field that the top-level
         * Context also has.
         */
        public static class Context extends Method {
            public String deviceId;
            public String source;
        }

    }

    /**
     * Date-time module built on the shared GetTime, GetTimeZone and SetTimeZone methods; each
     * constructor sets one of them.
     */
    public static class HubDateTime extends Module {
        public GetTime get_time;
        public GetTimeZone get_time_zone;
        public SetTimeZone set_time_zone;


        public HubDateTime(SetTimeZone set_time_zone) {
            this.set_time_zone = set_time_zone;
        }

        public HubDateTime(GetTimeZone get_time_zone) {
            this.get_time_zone = get_time_zone;
        }

        public HubDateTime(GetTime get_time) {
            this.get_time = get_time;
        }
    }

    /**
     * Audio module. Its SetState, GetState, SetConfig and GetConfig are separate classes from the
     * same-named ones in HubSiren, so each module's constructors accept only its own versions.
     */
    public static class Audio extends Module {

        public SetState set_state;
        public GetState get_state;
        public SetConfig set_config;
        public GetConfig get_config;
        public GetAudioFiles get_audio_files;
        public AddAudioFile add_audio_file;
        public DeleteAudioFile delete_audio_file;

        public Audio(SetState set_state) {
            this.set_state = set_state;
        }

        public Audio(GetState get_state) {
            this.get_state = get_state;
        }

        public Audio(SetConfig set_config) {
            this.set_config = set_config;
        }

        public Audio(GetConfig get_config) {
            this.get_config = get_config;
        }

        public Audio(GetAudioFiles get_audio_files) {
            this.get_audio_files = get_audio_files;
        }

        public Audio(AddAudioFile add_audio_file) {
            this.add_audio_file = add_audio_file;
        }

        public Audio(DeleteAudioFile delete_audio_file) {
            this.delete_audio_file = delete_audio_file;
        }

        /**
         * The reply holds the file list together with max_files.
         */
        public static class GetAudioFiles extends Method {
            public Integer max_files;
            public List<AudioFile> files;
        }

        public static class AddAudioFile extends Method {
            public String url;
            public String name;
        }

        public static class DeleteAudioFile extends Method {
            public String id;
        }

        /**
         * Extends Method, though it appears here only as an element of GetAudioFiles.files.
         */
        public static class AudioFile extends Method {
            public String id;
            public String name;
            public String type;
            public Integer length;
            public String state;
        }

        public static class SetState extends Method {
            public String id;
            public String value;
            public Integer volume;
            public Integer repeat;
            public Integer interval;
        }

        /**
         * Mirrors SetState's fields and adds the file's name, type and length plus time_left.
         */
        public static class GetState extends Method {
            public String id;
            public String name;
            public String type;
            public String value;
            public Integer volume;
            public Integer repeat;
            public Integer interval;
            public Integer length;
            public Integer time_left;
        }

        /**
         * SetConfig and GetConfig declare the same three fields, so a read configuration can be
         * copied field by field into a write.
         */
        public static class SetConfig extends Method {
            public Boolean enable;
            public Integer volume;
            public String id_default;
        }

        public static class GetConfig extends Method {
            public Boolean enable;
            public Integer volume;
            public String id_default;
        }
    }

    /**
     * LED module whose set and get methods each carry one string value.
     */
    public static class LED extends Module {

        public SetStatus set_status;
        public GetStatus get_status;

        public LED(SetStatus set_status) {
            this.set_status = set_status;
        }

        public LED(GetStatus get_status) {
            this.get_status = get_status;
        }

        public static class SetStatus extends Method {
            public String value;
        }

        public static class GetStatus extends Method {
            public String value;
        }
    }

    /**
     * Siren module. GetState adds time_left to the single value that SetState carries, and the
     * config pair share volume, duration and enable.
     */
    public static class HubSiren extends Module {

        public SetState set_state;
        public GetState get_state;
        public SetConfig set_config;
        public GetConfig get_config;

        public HubSiren(SetState set_state) {
            this.set_state = set_state;
        }

        public HubSiren(GetState get_state) {
            this.get_state = get_state;
        }

        public HubSiren(SetConfig set_config) {
            this.set_config = set_config;
        }

        public HubSiren(GetConfig get_config) {
            this.get_config = get_config;
        }


        public static class SetState extends Method {
            public String value;
        }

        public static class GetState extends Method {
            public String value;
            public Integer time_left;
        }

        public static class SetConfig extends Method {
            public Integer volume;
            public Integer duration;
            public Boolean enable;
        }

        public static class GetConfig extends Method {
            public Integer volume;
            public Integer duration;
            public Boolean enable;
        }
    }

}
