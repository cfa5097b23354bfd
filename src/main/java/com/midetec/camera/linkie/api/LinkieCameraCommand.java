/*
 * Models one JSON request or reply to a camera as a set of optional modules. Each module is a
 * public field whose serialized key comes from @SerializedName, so a message usually fills one or
 * a few modules and leaves the rest null. A caller builds a command from one typed module, from a
 * value typed only as Module, or from a list of modules; the last two go through setModule, which
 * stores each entry in the field matching its runtime type. Each nested Module subclass holds
 * optional Method fields, one per action key, with one constructor per method type so a module can
 * be built around a single action. toString renders the whole tree through Utils.toJSON, and the
 * context field is read back by a custom Gson deserializer that keeps only its source value.
 */
package com.midetec.camera.linkie.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.camera.VideoChannel;
import com.midetec.iot.devices.camera.VideoChannelResolution;
import com.midetec.iot.devices.camera.impl.AllZendaVex;
import com.midetec.iot.devices.camera.impl.ZendaVex;
import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.DownloadFirmware;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.DownloadStatus;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.annotations.JsonAdapter;

/**
 * There is no no-argument constructor. If Gson creates one of these while reading JSON, it
 * allocates the object without running any constructor. Every field whose key is absent from the
 * input then stays null, and setModule plays no part in reading.
 */
public class LinkieCameraCommand
{
    @SerializedName("smartlife.cam.ipcamera.OSD")
    public OSD osd;

    @SerializedName("smartlife.cam.ipcamera.rtp")
    public Rtp rtp;

    @SerializedName("smartlife.cam.ipcamera.intelligence")
    public Intelligence intelligence;

    @SerializedName("smartlife.cam.ipcamera.vod")
    public VideoOnDemand videoOnDemand;

    @SerializedName("smartlife.cam.ipcamera.sdCard")
    public SdCard sdCard;

    @SerializedName("smartlife.cam.ipcamera.ptz")
    public PanTiltZoomControl panTiltZoomControl;

    @JsonAdapter(value = LinkieCameraCommandSourceDeserializer.class)
    public Context context;

    @SerializedName("smartlife.cam.ipcamera.battery")
    public Battery battery;

    @SerializedName("smartlife.cam.ipcamera.debug")
    public Debug debug;

    @SerializedName("smartlife.cam.ipcamera.siren")
    public CameraSiren cameraSiren;

    @SerializedName("smartlife.cam.ipcamera.camSchedule")
    public Schedule schedule;

    @SerializedName("smartlife.cam.ipcamera.upgrade")
    public Upgrade upgrade;

    @SerializedName("smartlife.cam.ipcamera.switch")
    public Switch cameraSwitch;

    @SerializedName("smartlife.cam.ipcamera.delivery")
    public Delivery delivery;

    @SerializedName("smartlife.cam.ipcamera.motionDetect")
    public MotionDetect motionDetect;

    @SerializedName("smartlife.cam.ipcamera.soundDetect")
    public SoundDetect soundDetect;

    @SerializedName("smartlife.cam.ipcamera.videoControl")
    public VideoControl videoControl;

    @SerializedName("smartlife.cam.ipcamera.led")
    public LED led;

    @SerializedName("smartlife.cam.ipcamera.dayNight")
    public DayNight dayNight;

    @SerializedName("smartlife.cam.ipcamera.relay")
    public Relay relay;

    @SerializedName("smartlife.cam.ipcamera.dateTime")
    public CameraTimeSetting dateTime;

    @SerializedName("smartlife.cam.ipcamera.cloud")
    public CameraCloud cloud;

    /**
     * This key is distinct from the plain "system" key of sysInfo below, so a CameraSystem and a
     * SysInfo can sit in the same command without colliding.
     */
    @SerializedName("smartlife.cam.ipcamera.system")
    public CameraSystem system;

    @SerializedName("smartlife.cam.ipcamera.audio")
    public Audio audio;

    @SerializedName("smartlife.cam.ipcamera.dndSchedule")
    public DoNotDisturb doNotDisturb;

    @SerializedName("smartlife.cam.ipcamera.wireless")
    public Wireless wireless;

    @SerializedName("smartlife.cam.ipcamera.upnpc")
    public UPNP upnp;

    /**
     * This is the only module key without the "smartlife.cam.ipcamera." prefix. It holds the
     * device-information query rather than the CameraSystem actions stored in the system field.
     */
    @SerializedName("system")
    public SysInfo sysInfo;

    /**
     * Passes each list entry through setModule in list order. When two entries share a type, the
     * later one replaces the earlier one, and entries that match no type, including null entries,
     * are skipped. An empty list gives a command with every field null, and a null list throws
     * NullPointerException on modules.size().
     */
    public LinkieCameraCommand(List<Module> modules)
    {
        for (int i = 0; i < modules.size(); i++)
        {
            Module module = modules.get(i);
            setModule(module);
        }
    }

    /**
     * Chooses the field by the module's runtime type and stops at the first match. Every module
     * class in this file extends Module directly, so at most one test can succeed and the order of
     * the checks does not change the result. A null module fails every instanceof test, and the
     * call does nothing. A new module class needs its own field and a test here; otherwise
     * commands built from a list or a Module-typed value drop it without any error.
     */
    private void setModule(Module module)
    {
        if (module instanceof SysInfo)
        {
            this.sysInfo = (SysInfo) module;
            return;
        }

        if (module instanceof Wireless)
        {
            this.wireless = (Wireless) module;
            return;
        }

        if (module instanceof CameraSystem)
        {
            this.system = (CameraSystem) module;
            return;
        }

        if (module instanceof CameraCloud)
        {
            this.cloud = (CameraCloud) module;
            return;
        }

        if (module instanceof CameraTimeSetting)
        {
            this.dateTime = (CameraTimeSetting) module;
            return;
        }

        if (module instanceof Relay)
        {
            this.relay = (Relay) module;
            return;
        }

        if (module instanceof DayNight)
        {
            this.dayNight = (DayNight) module;
            return;
        }

        if (module instanceof LED)
        {
            this.led = (LED) module;
            return;
        }

        if (module instanceof VideoControl)
        {
            this.videoControl = (VideoControl) module;
            return;
        }

        if (module instanceof SoundDetect)
        {
            this.soundDetect = (SoundDetect) module;
            return;
        }

        if (module instanceof MotionDetect)
        {
            this.motionDetect = (MotionDetect) module;
            return;
        }

        if (module instanceof Delivery)
        {
            this.delivery = (Delivery) module;
            return;
        }

        if (module instanceof Switch)
        {
            this.cameraSwitch = (Switch) module;
            return;
        }

        if (module instanceof Upgrade)
        {
            this.upgrade = (Upgrade) module;
            return;
        }

        if (module instanceof Schedule)
        {
            this.schedule = (Schedule) module;
            return;
        }

        if (module instanceof CameraSiren)
        {
            this.cameraSiren = (CameraSiren) module;
            return;
        }

        if (module instanceof Debug)
        {
            this.debug = (Debug) module;
            return;
        }

        if (module instanceof Battery)
        {
            this.battery = (Battery) module;
            return;
        }

        // Context is handled here too. A Context inside a module list therefore replaces any
        // context stored earlier, and a later setContext call writes into that same instance.
        if (module instanceof Context)
        {
            this.context = (Context) module;
            return;
        }

        if (module instanceof PanTiltZoomControl)
        {
            this.panTiltZoomControl = (PanTiltZoomControl) module;
            return;
        }

        if (module instanceof SdCard)
        {
            this.sdCard = (SdCard) module;
            return;
        }

        if (module instanceof VideoOnDemand)
        {
            this.videoOnDemand = (VideoOnDemand) module;
            return;
        }

        if (module instanceof Intelligence)
        {
            this.intelligence = (Intelligence) module;
            return;
        }

        if (module instanceof Rtp)
        {
            this.rtp = (Rtp) module;
            return;
        }

        if (module instanceof Audio)
        {
            this.audio = (Audio) module;
            return;
        }

        if (module instanceof DoNotDisturb)
        {
            this.doNotDisturb = (DoNotDisturb) module;
            return;
        }

        if (module instanceof OSD)
        {
            this.osd = (OSD) module;
            return;
        }

        if (module instanceof UPNP)
        {
            this.upnp = (UPNP) module;
            return;
        }
    }

    /**
     * Creates a Context only when none is stored yet. Otherwise it writes source into the existing
     * instance, which may be an object the caller passed to a constructor and still holds, so that
     * caller sees the change. A null str stores a null source, and nothing else in the Context is
     * touched.
     */
    public void setContext(String str)
    {
        if (this.context == null)
        {
            this.context = new Context();
        }
        this.context.source = str;
    }

    // Reads the context's "source"; a JSON null source is removed and left unset
    private static final class LinkieCameraCommandSourceDeserializer implements JsonDeserializer<Context>
    {
        /**
         * Builds a fresh Context from the parsed object and returns it non-null every time, even
         * for {} or when source is absent. Any other keys in the object are not read.
         * getAsJsonObject throws IllegalStateException when the context value is an array or a
         * primitive instead of an object.
         */
        @Override
        public Context deserialize(JsonElement json, Type type, JsonDeserializationContext deserializationContext) throws JsonParseException
        {
            JsonObject jsonObject = json.getAsJsonObject();
            Context context = new Context();
            if (jsonObject.has("source")) {
                // Removing the key changes only this parsed element tree, not the input text.
                // context.source stays null, the same result as when the key was never present.
                if (jsonObject.get("source").isJsonNull()) {
                    jsonObject.remove("source");
                } else if (jsonObject.get("source").isJsonPrimitive()) {
                    context.source = Utils.getAsString(jsonObject, "source");
                }
            }
            return context;
        }
    }

    /**
     * Delegates to Utils.toJSON, so logging or printing a command gives its JSON text instead of
     * Object's class-and-hash form.
     */
    @Override
    public String toString()
    {
        return Utils.toJSON(this);
    }

    /**
     * Java selects this overload only when the argument's static type is Module; a variable
     * declared as, say, SysInfo goes to the SysInfo constructor below instead. Both paths set the
     * same single field. Switch, MotionDetect, SoundDetect, VideoControl, LED, DayNight and
     * DoNotDisturb have no typed constructor, so passing one of them resolves here and reaches its
     * field through setModule.
     */
    public LinkieCameraCommand(Module module)
    {
        setModule(module);
    }

    /**
     * Each typed constructor stores its argument in one field without checking or copying it.
     * Passing null gives a command with no modules, and later changes to the module object show up
     * in this command.
     */
    public LinkieCameraCommand(SysInfo sysInfo)
    {
        this.sysInfo = sysInfo;
    }

    public LinkieCameraCommand(Wireless wireless)
    {
        this.wireless = wireless;
    }

    public LinkieCameraCommand(Relay relay)
    {
        this.relay = relay;
    }

    public LinkieCameraCommand(CameraSystem system)
    {
        this.system = system;
    }

    public LinkieCameraCommand(CameraCloud cloud)
    {
        this.cloud = cloud;
    }

    public LinkieCameraCommand(CameraTimeSetting dateTime)
    {
        this.dateTime = dateTime;
    }

    public LinkieCameraCommand(Upgrade upgrade)
    {
        this.upgrade = upgrade;
    }

    public LinkieCameraCommand(Schedule schedule)
    {
        this.schedule = schedule;
    }

    public LinkieCameraCommand(CameraSiren cameraSiren)
    {
        this.cameraSiren = cameraSiren;
    }

    public LinkieCameraCommand(Debug debug)
    {
        this.debug = debug;
    }

    public LinkieCameraCommand(Delivery delivery)
    {
        this.delivery = delivery;
    }

    public LinkieCameraCommand(Battery battery)
    {
        this.battery = battery;
    }

    /**
     * Unlike setContext, this keeps the given Context object itself, and a null argument leaves
     * context null.
     */
    public LinkieCameraCommand(Context context)
    {
        this.context = context;
    }

    public LinkieCameraCommand(PanTiltZoomControl panTiltZoomControl)
    {
        this.panTiltZoomControl = panTiltZoomControl;
    }

    public LinkieCameraCommand(SdCard sdCard)
    {
        this.sdCard = sdCard;
    }

    public LinkieCameraCommand(VideoOnDemand videoOnDemand)
    {
        this.videoOnDemand = videoOnDemand;
    }

    public LinkieCameraCommand(Intelligence intelligence)
    {
        this.intelligence = intelligence;
    }

    public LinkieCameraCommand(Rtp rtp)
    {
        this.rtp = rtp;
    }

    public LinkieCameraCommand(Audio audio)
    {
        this.audio = audio;
    }

    public LinkieCameraCommand(OSD osd)
    {
        this.osd = osd;
    }

    public LinkieCameraCommand(UPNP upnp)
    {
        this.upnp = upnp;
    }

    /**
     * Holds four independent actions, each a Method with one String value. Each one-argument
     * constructor fills exactly one field, so an OSD built in Java carries a single action. A
     * reply read by Gson can fill several fields at once.
     */
    public static class OSD extends Module
    {
        public GetOSDLogoEnable get_logo_is_enable;

        public GetOSDTimeEnable get_time_is_enable;

        public SetOSDLogoEnable set_logo_is_enable;

        public SetOSDTimeEnable set_time_is_enable;

        public OSD(GetOSDTimeEnable ext_get_time_is_enable)
        {
            this.get_time_is_enable = ext_get_time_is_enable;
        }

        public OSD(GetOSDLogoEnable ext_get_logo_is_enable)
        {
            this.get_logo_is_enable = ext_get_logo_is_enable;
        }

        public OSD(SetOSDTimeEnable ext_set_time_is_enable)
        {
            this.set_time_is_enable = ext_set_time_is_enable;
        }

        public OSD(SetOSDLogoEnable ext_set_logo_is_enable)
        {
            this.set_logo_is_enable = ext_set_logo_is_enable;
        }

        /**
         * The get and set variants share a single String value field. They differ only in type and
         * in the key they are stored under, so the constructor overload, not the field contents,
         * decides which key is filled.
         */
        public static class SetOSDLogoEnable extends Method
        {
            public String value;
        }

        public static class SetOSDTimeEnable extends Method
        {
            public String value;
        }

        public static class GetOSDLogoEnable extends Method
        {
            public String value;
        }

        public static class GetOSDTimeEnable extends Method
        {
            public String value;
        }
    }

    /**
     * NetworkInfo is neither a Module nor a Method. It is the element type of both
     * GetUplink.uplink_info and GetAPList.ap_info, so one class describes the current uplink and
     * every scan result. Every field is a boxed type, so a key missing from a reply reads as null,
     * never as false or 0.
     */
    public static class NetworkInfo
    {
        public String ssid;

        public Boolean connected;

        public Boolean enable;

        public String band;

        public String mac_addr;

        public String encryption;

        public String wpa_mode;

        public String bssid;

        public String key_index;

        public String passphrase;

        public Integer rssi;

        public Boolean secured;

        public Boolean ssid_hidden;

        public String channel;

        public Integer uplink_speed;

        public String channel_status;
    }

    /**
     * Six actions, each with its own one-argument constructor, plus a no-argument constructor that
     * prepares the four get actions together.
     */
    public static class UPNP extends Module
    {
        public GetUpnpInfo get_upnp_info;

        public GetPubIp get_pub_ip;

        public GetUpnpStatus get_upnp_status;

        public GetUpnpCommstatus get_upnp_commstatus;

        public SetUpnpInfo set_upnp_info;

        public SetUpnpCommstatus set_upnp_commstatus;

        public UPNP(GetUpnpInfo ext_get_upnp_info)
        {
            this.get_upnp_info = ext_get_upnp_info;
        }

        public UPNP(SetUpnpInfo ext_set_upnp_info)
        {
            this.set_upnp_info = ext_set_upnp_info;
        }

        public UPNP(GetUpnpStatus ext_get_upnp_status)
        {
            this.get_upnp_status = ext_get_upnp_status;
        }

        public UPNP(GetPubIp ext_get_pub_ip)
        {
            this.get_pub_ip = ext_get_pub_ip;
        }

        public UPNP(GetUpnpCommstatus ext_get_upnp_commstatus)
        {
            this.get_upnp_commstatus = ext_get_upnp_commstatus;
        }

        public UPNP(SetUpnpCommstatus ext_set_upnp_commstatus)
        {
            this.set_upnp_commstatus = ext_set_upnp_commstatus;
        }

        /**
         * Fills only the four get actions, each with an empty object, and leaves both set actions
         * null. Because this class has a no-argument constructor, Gson calls it when reading a
         * UPNP value. After parsing, the four get fields are non-null empty objects even when the
         * input lacks their keys, so a null check on them cannot show whether the camera answered.
         */
        public UPNP()
        {
            this.get_upnp_info = new GetUpnpInfo();
            this.get_upnp_status = new GetUpnpStatus();
            this.get_pub_ip = new GetPubIp();
            this.get_upnp_commstatus = new GetUpnpCommstatus();

        }

        /**
         * Carries the same three fields as one UpnpCommStatus entry, but flat, whereas
         * GetUpnpCommstatus returns them as a list under comm_list.
         */
        public static class SetUpnpCommstatus extends Method
        {
            public String comm_status;

            public String desc;

            public Long timestamp;
        }

        public static class GetUpnpCommstatus extends Method
        {
            public List<UpnpCommStatus> comm_list;
        }

        public static class GetPubIp extends Method
        {
            public String ip;
        }

        public static class GetUpnpStatus extends Method
        {
            public List<UpnpEntryInfo> entry_list;
        }

        /**
         * SetUpnpInfo and GetUpnpInfo have the same two String fields. enabled is a String in
         * both, not a Boolean, so a read value can be copied into a set request without
         * conversion.
         */
        public static class SetUpnpInfo extends Method
        {
            public String enabled;

            public String mode;
        }

        public static class GetUpnpInfo extends Method
        {
            public String enabled;

            public String mode;
        }
    }

    /**
     * One entry of GetUpnpStatus.entry_list. The two ports are Integers, while the protocol,
     * status, description and address are Strings.
     */
    public static class UpnpEntryInfo
    {
        public String proto;

        public String status;

        public Integer inner_port;

        public Integer ext_port;

        public String desc;

        public String ipaddr;
    }

    /**
     * One element of GetUpnpCommstatus.comm_list. Its timestamp is a Long, as in
     * SetUpnpCommstatus.
     */
    public static class UpnpCommStatus
    {
        public Long timestamp;

        public String comm_status;

        public String desc;
    }

    /**
     * Stored under the plain "system" key and offers only the get_sysinfo action. Its reply nests
     * a System object, and a Tpap object inside that.
     */
    public static class SysInfo extends Module
    {
        public GetSysInfo get_sysinfo;

        public SysInfo(GetSysInfo ext_get_sysinfo)
        {
            this.get_sysinfo = ext_get_sysinfo;
        }

        public static class GetSysInfo extends Method
        {
            public System system;
        }

        /**
         * This is a non-static inner class, so code outside SysInfo must create it through an
         * existing SysInfo instance, as in sysInfo.new System(). Inside SysInfo the simple name
         * System means this class and hides java.lang.System, so a call such as
         * System.currentTimeMillis() written in here would not compile.
         */
        public class System
        {
            public String sw_ver;

            public String hw_ver;

            public String oemId;

            public String hwId;

            public String model;

            public String dev_name;

            public String deviceId;

            public String alias;

            /**
             * c_opt is a list of Integers here, whereas SetChangeLocalPassword sends a single
             * Integer under the same name.
             */
            public List<Integer> c_opt;

            public String dnd_switch;

            public String camera_switch;

            public String power;

            public List<Integer> f_list;

            public Integer stream_version;

            public Tpap tpap;

            public Integer a_type;

            public String mic_mac;

            public String resolution;

            public String battery_charging;

            public String type;

            /**
             * battery_percent and battery_charging have the same names and types as in
             * Battery.GetStatus, so the two replies can be read the same way.
             */
            public Integer battery_percent;

            public Integer rssi;

            public Boolean online;

            public List<Integer> new_feature;

            public Long last_activity_timestamp;

            public String account_id;

            public Boolean updating;
        }

        /**
         * Also a non-static inner class, held by System.tpap. It is an inner class of SysInfo, not
         * of System, so constructing it needs a SysInfo instance only.
         */
        public class Tpap
        {
            public List<Integer> pake;

            public Integer port;

            public String owner;

            public Integer user_hash_type;

            public Integer dac;

            public Integer noc;

            public Integer tls;
        }
    }

    /**
     * Six wireless actions, each set by its own constructor. A Wireless built in Java therefore
     * carries one action, while a parsed reply may carry several.
     */
    public static class Wireless extends Module
    {
        public SetStartScan set_start_scan;

        public GetAPList get_ap_list;

        public SetUplink set_uplink;

        public GetUplink get_uplink;

        public SetApplyChanges set_apply_changes;

        public GetConnectStatus get_connect_status;

        public Wireless(SetStartScan ext_set_start_scan)
        {
            this.set_start_scan = ext_set_start_scan;
        }

        public Wireless(GetAPList ext_get_ap_list)
        {
            this.get_ap_list = ext_get_ap_list;
        }

        public Wireless(SetUplink ext_set_uplink)
        {
            this.set_uplink = ext_set_uplink;
        }

        public Wireless(GetUplink ext_get_uplink)
        {
            this.get_uplink = ext_get_uplink;
        }

        public Wireless(SetApplyChanges ext_set_apply_changes)
        {
            this.set_apply_changes = ext_set_apply_changes;
        }

        public Wireless(GetConnectStatus ext_get_connect_status)
        {
            this.get_connect_status = ext_get_connect_status;
        }

        /**
         * The connection status comes back as an Integer, and SetApplyChanges takes an Integer
         * delay.
         */
        public static class GetConnectStatus extends Method
        {
            public Integer status;
        }

        public static class SetApplyChanges extends Method
        {
            public Integer delay;
        }

        public static class GetUplink extends Method
        {
            public List<NetworkInfo> uplink_info;
        }

        /**
         * Sends the same credential fields that NetworkInfo reports (ssid, band, encryption,
         * wpa_mode, key_index, passphrase) plus a Boolean apply. It has none of the reported
         * fields such as rssi, bssid or channel.
         */
        public static class SetUplink extends Method
        {
            public Boolean apply;

            public String encryption;

            public String band;

            public String passphrase;

            public String wpa_mode;

            public String key_index;

            public String ssid;
        }

        /**
         * Repeats the scan_type and band of SetStartScan, and adds ap_info and a Boolean scan.
         * wpa3_supported is a String, not a Boolean.
         */
        public static class GetAPList extends Method
        {
            public String wpa3_supported;

            public List<NetworkInfo> ap_info;

            public Boolean scan;

            public String band;

            public String scan_type;
        }

        public static class SetStartScan extends Method
        {
            public String scan_type;

            public String band;
        }
    }

    /**
     * Sixteen actions, each with its own constructor. Several field names differ from their class
     * names: GetVideoOnDemandStatus is stored under get_vod_occupied_state,
     * ResetPlaybackConnection under reset_vod_connection, and GetCVRStatus and SetCVRStatus under
     * get_is_enable and set_is_enable. The field name is what Gson writes as the key.
     */
    public static class VideoOnDemand extends Module
    {

        public GetRecordZoneRange get_record_zone_range;

        public GetRecordZoneBrief get_record_zone_brief;

        public GetRecordZoneList get_record_zone_list;

        public GetDetectZoneRange get_detect_zone_range;

        public GetDetectZoneBrief get_detect_zone_brief;

        public GetDetectZoneList get_detect_zone_list;

        public GetVideoOnDemandStatus get_vod_occupied_state;

        public ResetPlaybackConnection reset_vod_connection;

        public SetStartPlayback set_start_playback;

        public SetPausePlayback set_pause_playback;

        public SetHeartbeatPlayback set_heartbeat_playback;

        public SetDownloadPlayback set_download_playback;

        public GetDetectEventState get_detect_event_state;

        public GetCVRStatus get_is_enable;

        public GetPlaybackInfo get_playback_info;

        public SetCVRStatus set_is_enable;

        public VideoOnDemand(GetRecordZoneRange ext_get_record_zone_range)
        {
            this.get_record_zone_range = ext_get_record_zone_range;
        }

        public VideoOnDemand(GetRecordZoneBrief ext_get_record_zone_brief)
        {
            this.get_record_zone_brief = ext_get_record_zone_brief;
        }

        public VideoOnDemand(GetRecordZoneList ext_get_record_zone_list)
        {
            this.get_record_zone_list = ext_get_record_zone_list;
        }

        public VideoOnDemand(GetDetectZoneRange ext_get_detect_zone_range)
        {
            this.get_detect_zone_range = ext_get_detect_zone_range;
        }

        public VideoOnDemand(GetDetectZoneBrief ext_get_detect_zone_brief)
        {
            this.get_detect_zone_brief = ext_get_detect_zone_brief;
        }

        public VideoOnDemand(GetDetectZoneList ext_get_detect_zone_list)
        {
            this.get_detect_zone_list = ext_get_detect_zone_list;
        }

        public VideoOnDemand(SetStartPlayback ext_set_start_playback)
        {
            this.set_start_playback = ext_set_start_playback;
        }

        public VideoOnDemand(SetPausePlayback ext_set_pause_playback)
        {
            this.set_pause_playback = ext_set_pause_playback;
        }

        public VideoOnDemand(SetHeartbeatPlayback ext_set_heartbeat_playback)
        {
            this.set_heartbeat_playback = ext_set_heartbeat_playback;
        }

        public VideoOnDemand(SetDownloadPlayback ext_set_download_playback)
        {
            this.set_download_playback = ext_set_download_playback;
        }

        public VideoOnDemand(ResetPlaybackConnection ext_reset_vod_connection)
        {
            this.reset_vod_connection = ext_reset_vod_connection;
        }

        public VideoOnDemand(GetVideoOnDemandStatus ext_get_vod_occupied_state)
        {
            this.get_vod_occupied_state = ext_get_vod_occupied_state;
        }

        public VideoOnDemand(GetCVRStatus ext_get_is_enable)
        {
            this.get_is_enable = ext_get_is_enable;
        }

        public VideoOnDemand(SetCVRStatus ext_set_is_enable)
        {
            this.set_is_enable = ext_set_is_enable;
        }

        public VideoOnDemand(GetDetectEventState ext_get_detect_event_state)
        {
            this.get_detect_event_state = ext_get_detect_event_state;
        }

        public VideoOnDemand(GetPlaybackInfo ext_get_playback_info)
        {
            this.get_playback_info = ext_get_playback_info;
        }

        /**
         * Record and detect queries each come in three shapes. Range carries only a Long time
         * window; Brief adds an Integer step and a clip list under value; List adds a clip list
         * and an Integer total_number. The detect classes match the record classes field for
         * field, so only the key they are stored under differs.
         */
        public static class GetRecordZoneRange extends Method
        {
            public Long start_time;

            public Long end_time;
        }

        public static class GetRecordZoneBrief extends Method
        {
            public Long end_time;

            public Long start_time;

            public Integer step;

            public List<VideoOnDemandClipInfo> value;
        }

        public static class GetRecordZoneList extends Method
        {
            public Long end_time;

            public List<VideoOnDemandClipInfo> list;

            public Long start_time;

            public Integer total_number;
        }

        public static class GetDetectZoneRange extends Method
        {
            public Long start_time;

            public Long end_time;
        }

        public static class GetDetectZoneBrief extends Method
        {
            public Long end_time;

            public Long start_time;

            public Integer step;

            public List<VideoOnDemandClipInfo> value;
        }

        public static class GetDetectZoneList extends Method
        {
            public Long end_time;

            public List<VideoOnDemandClipInfo> list;

            public Long start_time;

            public Integer total_number;
        }

        /**
         * Start and download playback carry a Long start_time besides player_id and user_id. Pause
         * and heartbeat carry only the two ids. player_id is the field common to every playback
         * action, including reset, status and playback info.
         */
        public static class SetStartPlayback extends Method
        {
            public Long start_time;

            public String player_id;

            public String user_id;
        }

        public static class SetPausePlayback extends Method
        {
            public String player_id;

            public String user_id;
        }

        public static class SetHeartbeatPlayback extends Method
        {
            public String player_id;

            public String user_id;
        }

        public static class SetDownloadPlayback extends Method
        {
            public Long start_time;

            public String player_id;

            public String user_id;
        }

        /**
         * Reset carries a String type with player_id, but no user_id.
         */
        public static class ResetPlaybackConnection extends Method
        {
            public String type;

            public String player_id;
        }

        public static class GetVideoOnDemandStatus extends Method
        {
            public String player_id;

            public String occupied_state;

            public String extra_msg;
        }

        /**
         * GetDetectEventState returns three Booleans and a Long timestamp. A flag absent from a
         * reply reads as null, not false.
         */
        public static class GetDetectEventState extends Method
        {
            public Boolean is_moving;

            public Boolean is_video_ready;

            public Boolean is_event_finish;

            public Long timestamp;
        }

        public static class GetCVRStatus extends Method
        {
            public String value;
        }

        /**
         * Combines every storage field of SdCard.GetSdCardState (detect_state, reserve_capacity,
         * state, sd_capacity, total, free, used) with player_id, occupied_state and extra_msg from
         * GetVideoOnDemandStatus, plus value. All of them are Strings, so sizes must be parsed by
         * whoever reads them.
         */
        public static class GetPlaybackInfo extends Method
        {
            public String player_id;

            public String reserve_capacity;

            public String state;

            public String free;

            public String used;

            public String detect_state;

            public String total;

            public String sd_capacity;

            public String extra_msg;

            public String value;

            public String occupied_state;
        }

        public static class SetCVRStatus extends Method
        {
            public String value;
        }
    }

    /**
     * Element type of the Brief and List replies for both record and detect queries. Its
     * start_time and end_time are Longs, like the query windows.
     */
    public static class VideoOnDemandClipInfo
    {
        public Long start_time;

        public Long end_time;

        public String alarm_type;
    }

    public static class SdCard extends Module
    {
        public GetSdCardState get_sd_card_state;

        public SetFormatSdCard set_format_sd_card;

        public GetSdCardEncConfig get_sd_enc_config;

        public SetSdCardEncConfig set_sd_enc_config;

        public SdCard(GetSdCardState ext_get_sd_card_state)
        {
            this.get_sd_card_state = ext_get_sd_card_state;
        }

        public SdCard(SetFormatSdCard ext_set_format_sd_card)
        {
            this.set_format_sd_card = ext_set_format_sd_card;
        }

        public SdCard(GetSdCardEncConfig ext_get_sd_enc_config)
        {
            this.get_sd_enc_config = ext_get_sd_enc_config;
        }

        public SdCard(SetSdCardEncConfig ext_set_sd_enc_config)
        {
            this.set_sd_enc_config = ext_set_sd_enc_config;
        }

        /**
         * Sends key in addition to the two flags that GetSdCardEncConfig returns. Both flags are
         * Strings, not Booleans.
         */
        public static class SetSdCardEncConfig extends Method
        {
            public String sd_enc_enable;

            public String user_key_enable;

            public String key;
        }

        public static class GetSdCardEncConfig extends Method
        {
            public String sd_enc_enable;

            public String user_key_enable;
        }

        /**
         * Declares no fields of its own. Beyond what Method provides, only its presence under
         * set_format_sd_card is sent.
         */
        public static class SetFormatSdCard extends Method
        {
        }

        /**
         * The capacity and usage figures are Strings, the same names and types that
         * VideoOnDemand.GetPlaybackInfo uses.
         */
        public static class GetSdCardState extends Method
        {
            public String detect_state;

            public String reserve_capacity;

            public String state;

            public String sd_capacity;

            public String total;

            public String free;

            public String used;
        }
    }

    /**
     * Fifteen actions, each with its own constructor. Some keys differ from the class names:
     * StartMovingDevice is stored under set_move, StopMovingDevice under set_stop, MoveToPosition
     * under set_target and GetCurrentPosition under get_position.
     */
    public static class PanTiltZoomControl extends Module
    {
        public StartMovingDevice set_move;

        public StopMovingDevice set_stop;

        public SetMotorRectify set_motor_rectify;

        public GetPtzRectifyState get_ptz_rectify_state;

        public GetAllPreset get_all_preset;

        public AddPreset add_preset;

        public DeletePreset delete_preset;

        public EditPreset edit_preset;

        public SetRunToPreset set_run_to_preset;

        public GetPatrolIsEnable get_patrol_is_enable;

        public SetPatrolIsEnable set_patrol_is_enable;

        public GetPanTiltMotionTrackingEnable get_ptz_tracking_is_enable;

        public SetPanTiltMotionTrackingEnable set_ptz_tracking_is_enable;

        public MoveToPosition set_target;

        public GetCurrentPosition get_position;

        public PanTiltZoomControl(StartMovingDevice ext_set_move)
        {
            this.set_move = ext_set_move;
        }

        public PanTiltZoomControl(StopMovingDevice ext_set_stop)
        {
            this.set_stop = ext_set_stop;
        }

        public PanTiltZoomControl(SetMotorRectify ext_set_motor_rectify)
        {
            this.set_motor_rectify = ext_set_motor_rectify;
        }

        public PanTiltZoomControl(GetPtzRectifyState ext_get_ptz_rectify_state)
        {
            this.get_ptz_rectify_state = ext_get_ptz_rectify_state;
        }

        public PanTiltZoomControl(GetAllPreset ext_get_all_preset)
        {
            this.get_all_preset = ext_get_all_preset;
        }

        public PanTiltZoomControl(AddPreset ext_add_preset)
        {
            this.add_preset = ext_add_preset;
        }

        public PanTiltZoomControl(DeletePreset ext_delete_preset)
        {
            this.delete_preset = ext_delete_preset;
        }

        public PanTiltZoomControl(EditPreset ext_edit_preset)
        {
            this.edit_preset = ext_edit_preset;
        }

        public PanTiltZoomControl(SetRunToPreset ext_set_run_to_preset)
        {
            this.set_run_to_preset = ext_set_run_to_preset;
        }

        public PanTiltZoomControl(GetPatrolIsEnable ext_get_patrol_is_enable)
        {
            this.get_patrol_is_enable = ext_get_patrol_is_enable;
        }

        public PanTiltZoomControl(SetPatrolIsEnable ext_set_patrol_is_enable)
        {
            this.set_patrol_is_enable = ext_set_patrol_is_enable;
        }

        public PanTiltZoomControl(GetPanTiltMotionTrackingEnable ext_get_ptz_tracking_is_enable)
        {
            this.get_ptz_tracking_is_enable = ext_get_ptz_tracking_is_enable;
        }

        public PanTiltZoomControl(SetPanTiltMotionTrackingEnable ext_set_ptz_tracking_is_enable)
        {
            this.set_ptz_tracking_is_enable = ext_set_ptz_tracking_is_enable;
        }

        public PanTiltZoomControl(MoveToPosition ext_set_target)
        {
            this.set_target = ext_set_target;
        }

        public PanTiltZoomControl(GetCurrentPosition ext_get_position)
        {
            this.get_position = ext_get_position;
        }

        /**
         * Every preset action addresses a preset by an Integer index. PresetAttr in
         * GetAllPreset.preset_attr reports index as a String, so an index read from the list must
         * be parsed before it is sent back.
         */
        public static class SetRunToPreset extends Method
        {
            public Integer index;
        }

        public static class EditPreset extends Method
        {
            public Integer index;

            public String name;

            public Integer wait_time;
        }

        public static class DeletePreset extends Method
        {
            public Integer index;
        }

        /**
         * Carries the index, name and wait_time that EditPreset has, plus path and api_srv_url.
         * These are the same five names PresetAttr reports.
         */
        public static class AddPreset extends Method
        {
            public Integer index;

            public String name;

            public Integer wait_time;

            public String path;

            public String api_srv_url;
        }

        /**
         * Returns the preset list together with an Integer maximum.
         */
        public static class GetAllPreset extends Method
        {
            public List<PresetAttr> preset_attr;

            public Integer maximum;
        }

        public static class GetPtzRectifyState extends Method
        {
            /**
             * Gson reads and writes this field under rectify_status, while Java code uses value.
             * Renaming the Java field leaves the JSON unchanged; editing the annotation does not.
             */
            @SerializedName("rectify_status")
            public String value;
        }

        public static class SetMotorRectify extends Method
        {
        }

        public static class GetPatrolIsEnable extends Method
        {
            public String value;
        }

        /**
         * speed is an Integer and direction a String. StopMovingDevice, further down, declares no
         * fields of its own.
         */
        public static class StartMovingDevice extends Method
        {
            public Integer speed;

            public String direction;
        }

        public static class GetPanTiltMotionTrackingEnable extends Method
        {
            public String value;
        }

        public static class SetPatrolIsEnable extends Method
        {
            public String value;
        }

        public static class SetPanTiltMotionTrackingEnable extends Method
        {
            public String value;
        }

        /**
         * MoveToPosition and GetCurrentPosition have the same two Integer fields, so values read
         * from one can be copied field by field into the other.
         */
        public static class MoveToPosition extends Method
        {
            public Integer x;

            public Integer y;
        }

        public static class GetCurrentPosition extends Method
        {
            public Integer x;

            public Integer y;
        }

        public static class PresetAttr
        {
            public String index;

            public String name;

            public String path;

            public Integer wait_time;

            public String api_srv_url;
        }

        public static class StopMovingDevice extends Method
        {
        }
    }

    /**
     * The one module type here with no action field: it holds only source. It is read by
     * LinkieCameraCommandSourceDeserializer and written by setContext.
     */
    public static class Context extends Module
    {
        public String source;
    }

    public static class Battery extends Module
    {
        public SetPowerSave set_power_save;

        public GetPowerSave get_power_save;

        public GetStatus get_status;

        public Battery(SetPowerSave ext_set_power_save)
        {
            this.set_power_save = ext_set_power_save;
        }

        public Battery(GetPowerSave ext_get_power_save)
        {
            this.get_power_save = ext_get_power_save;
        }

        public Battery(GetStatus ext_get_status)
        {
            this.get_status = ext_get_status;
        }

        /**
         * Percent, temperature, capacity and voltage are Integers; battery_charging, vendor, model
         * and power_mode are Strings; battery_installed and low_battery are Booleans, so an absent
         * flag reads as null.
         */
        public static class GetStatus extends Method
        {
            public Integer battery_percent;

            public String battery_vendor;

            public String battery_model;

            public Integer battery_temperature;

            public Integer battery_capacity;

            public Integer battery_voltage;

            public String battery_charging;

            public String power_mode;

            public Boolean battery_installed;

            public Boolean low_battery;
        }

        /**
         * The get reply adds cur_status next to value, while SetPowerSave sends value alone.
         */
        public static class GetPowerSave extends Method
        {
            public String value;

            public String cur_status;
        }

        public static class SetPowerSave extends Method
        {
            public String value;
        }
    }

    public static class Debug extends Module
    {
        public SetHttpServerSwitch set_http_server_switch;

        /**
         * The only constructor fills set_http_server_switch, the single action of this module.
         */
        public Debug(SetHttpServerSwitch ext_set_http_server_switch)
        {
            this.set_http_server_switch = ext_set_http_server_switch;
        }

        public static class SetHttpServerSwitch extends Method
        {
            public String httpd;

            public String av;
        }
    }

    public static class CameraSiren extends Module
    {
        public GetConfig get_config;

        public GetState get_state;

        public SetConfig set_config;

        public SetState set_state;

        public SetStateWithDuration set_state_with_duration;

        public CameraSiren(SetState ext_set_state)
        {
            this.set_state = ext_set_state;
        }

        public CameraSiren(GetState ext_get_state)
        {
            this.get_state = ext_get_state;
        }

        public CameraSiren(SetConfig ext_set_config)
        {
            this.set_config = ext_set_config;
        }

        public CameraSiren(GetConfig ext_get_config)
        {
            this.get_config = ext_get_config;
        }

        public CameraSiren(SetStateWithDuration ext_set_state_with_duration)
        {
            this.set_state_with_duration = ext_set_state_with_duration;
        }

        /**
         * Sends an Integer duration next to value, whereas SetState sends value alone. GetState
         * replies with value and an Integer time_left.
         */
        public static class SetStateWithDuration extends Method
        {
            public Integer duration;

            public String value;
        }

        /**
         * GetConfig and SetConfig have the same three fields, volume, enable and duration. They
         * are separate types, so sending back a read configuration means copying those fields into
         * a new SetConfig.
         */
        public static class GetConfig extends Method
        {
            public Integer volume;

            public Boolean enable;

            public Integer duration;
        }

        public static class SetConfig extends Method
        {
            public Integer volume;

            public Boolean enable;

            public Integer duration;
        }

        public static class SetState extends Method
        {
            public String value;
        }

        public static class GetState extends Method
        {
            public String value;

            public Integer time_left;
        }
    }

    public static class Schedule extends Module
    {
        public GetRules get_rules;

        public AddRule add_rule;

        public EditRule edit_rule;

        public DeleteRule delete_rule;

        public DeleteAllRules delete_all_rules;

        /**
         * Five actions, each with its own constructor. DeleteAllRules and DeleteRule are the only
         * ones whose content is not a full rule.
         */
        public Schedule(GetRules ext_get_rules)
        {
            this.get_rules = ext_get_rules;
        }

        public Schedule(AddRule ext_add_rule)
        {
            this.add_rule = ext_add_rule;
        }

        public Schedule(EditRule ext_edit_rule)
        {
            this.edit_rule = ext_edit_rule;
        }

        public Schedule(DeleteRule ext_delete_rule)
        {
            this.delete_rule = ext_delete_rule;
        }

        public Schedule(DeleteAllRules ext_delete_all_rules)
        {
            this.delete_all_rules = ext_delete_all_rules;
        }

        /**
         * AddRule and EditRule inherit every field from BaseRuleMethod and add none. Both send the
         * same JSON shape, and only the key, add_rule or edit_rule, tells them apart.
         */
        public static class EditRule extends BaseRuleMethod
        {
        }

        /**
         * The String id here has the same name and type as Rule.id, so an entry from a listing
         * supplies what a delete needs.
         */
        public static class DeleteRule extends Method
        {
            public String id;
        }

        public static class DeleteAllRules extends Method
        {
        }

        /**
         * Returns the rule list with an overall Boolean enable. DoNotDisturb.GetRules extends this
         * class, so both replies are read the same way.
         */
        public static class GetRules extends Method
        {
            public List<Rule> rule_list;

            public Boolean enable;
        }

        public static class AddRule extends BaseRuleMethod
        {
        }

        /**
         * The shape of each entry in GetRules.rule_list. Compared with BaseRuleMethod it has no
         * eact, etime_opt or conflict_id, so those are not read back from a listing.
         */
        public static class Rule
        {
            public List<Integer> wday;

            public Integer month;

            public Integer emin;

            public Integer day;

            public Integer stime_opt;

            public Integer repeat;

            public String name;

            public String id;

            public Integer smin;

            public Integer sact;

            public Integer year;

            public Boolean enable;
        }

        /**
         * Every numeric field is a boxed Integer and wday is a list of Integers, so a request can
         * leave any of them null. The DoNotDisturb rule classes inherit this full set through
         * AddRule and EditRule.
         */
        public static class BaseRuleMethod extends Method
        {
            public List<Integer> wday;

            public Integer month;

            public Integer emin;

            public Integer eact;

            public Integer day;

            public Integer stime_opt;

            public Integer repeat;

            public String name;

            public String conflict_id;

            public String id;

            public Integer smin;

            public Integer sact;

            public Integer etime_opt;

            public Integer year;

            public Boolean enable;
        }
    }

    public static class Upgrade extends Module
    {
        public CameraDownloadFirmware set_download_firmware;

        public DownloadStatus get_download_status;

        /**
         * Holds one firmware-download request and one status reply, each set by its own
         * constructor.
         */
        public Upgrade(CameraDownloadFirmware ext_set_download_firmware)
        {
            this.set_download_firmware = ext_set_download_firmware;
        }

        public Upgrade(DownloadStatus ext_get_download_status)
        {
            this.get_download_status = ext_get_download_status;
        }

        /**
         * Extends the shared DownloadFirmware method with two Integers, flash_sec and reboot_sec.
         * The status reply reuses the shared DownloadStatus type without change.
         */
        public static class CameraDownloadFirmware extends DownloadFirmware
        {
            public Integer flash_sec;

            public Integer reboot_sec;
        }
    }

    public static class Switch extends Module
    {
        public SetEnable set_is_enable;

        public GetEnable get_is_enable;

        public Switch(SetEnable ext_set_is_enable)
        {
            this.set_is_enable = ext_set_is_enable;
        }

        public Switch(GetEnable ext_get_is_enable)
        {
            this.get_is_enable = ext_get_is_enable;
        }

        /**
         * Switch, MotionDetect and SoundDetect each declare their own GetEnable and SetEnable with
         * one String value. Inside each module the simple name refers to its own nested class, so
         * a Switch.GetEnable cannot be passed to a MotionDetect constructor, and code outside must
         * qualify the names.
         */
        public static class GetEnable extends Method
        {
            public String value;
        }

        public static class SetEnable extends Method
        {
            public String value;
        }
    }

    public static class Delivery extends Module
    {

        public GetLocalClipEnable get_local_clip_is_enable;

        public GetClipAudioEnable get_clip_audio_is_enable;

        public SetClipAudioEnable set_clip_audio_is_enable;

        public SetLocalClipEnable set_local_clip_is_enable;

        public Delivery(SetClipAudioEnable ext_set_clip_audio_is_enable)
        {
            this.set_clip_audio_is_enable = ext_set_clip_audio_is_enable;
        }

        public Delivery(GetClipAudioEnable ext_get_clip_audio_is_enable)
        {
            this.get_clip_audio_is_enable = ext_get_clip_audio_is_enable;
        }

        public Delivery(SetLocalClipEnable ext_set_local_clip_is_enable)
        {
            this.set_local_clip_is_enable = ext_set_local_clip_is_enable;
        }

        public Delivery(GetLocalClipEnable ext_get_local_clip_is_enable)
        {
            this.get_local_clip_is_enable = ext_get_local_clip_is_enable;
        }

        /**
         * Keeps only the two get actions from the list. Set actions, unrelated Method types and
         * null elements are skipped without error. A later method of the same type replaces an
         * earlier one, an empty list leaves all four fields null, and a null list throws
         * NullPointerException on methods.size().
         */
        public Delivery(List<Method> methods)
        {
            for (int i = 0; i < methods.size(); i++)
            {
                Method method = methods.get(i);
                if (method instanceof GetLocalClipEnable)
                {
                    this.get_local_clip_is_enable = (GetLocalClipEnable) method;
                }
                else if (method instanceof GetClipAudioEnable)
                {
                    this.get_clip_audio_is_enable = (GetClipAudioEnable) method;
                }
            }
        }

        public static class SetClipAudioEnable extends Method
        {
            public String value;
        }

        public static class GetClipAudioEnable extends Method
        {
            public String value;
        }

        /**
         * The local-clip actions use a Boolean enabled, while the clip-audio actions use a String
         * value, so the two pairs cannot share handling code.
         */
        public static class SetLocalClipEnable extends Method
        {
            public Boolean enabled;
        }

        public static class GetLocalClipEnable extends Method
        {
            public Boolean enabled;
        }
    }

    public static class MotionDetect extends Module
    {

        /**
         * Ten actions, each with its own constructor, plus a list constructor that keeps only one
         * of them.
         */
        public GetEnable get_is_enable;

        public SetEnable set_is_enable;

        public GetSensitivity get_sensitivity;

        public SetSensitivity set_sensitivity;

        public GetSensitivityLevel get_sensitivity_level;

        public SetSensitivityLevel set_sensitivity_level;

        public SetZendaVex set_detect_area;

        public GetZendaVex get_detect_area;

        public SetMinTriggerTime set_min_trigger_time;

        public GetMinTriggerTime get_min_trigger_time;

        public MotionDetect(SetEnable ext_set_is_enable)
        {
            this.set_is_enable = ext_set_is_enable;
        }

        public MotionDetect(GetEnable ext_get_is_enable)
        {
            this.get_is_enable = ext_get_is_enable;
        }

        public MotionDetect(SetSensitivity ext_set_sensitivity)
        {
            this.set_sensitivity = ext_set_sensitivity;
        }

        public MotionDetect(GetSensitivity ext_get_sensitivity)
        {
            this.get_sensitivity = ext_get_sensitivity;
        }

        public MotionDetect(SetSensitivityLevel ext_set_sensitivity_level)
        {
            this.set_sensitivity_level = ext_set_sensitivity_level;
        }

        public MotionDetect(GetSensitivityLevel ext_get_sensitivity_level)
        {
            this.get_sensitivity_level = ext_get_sensitivity_level;
        }

        public MotionDetect(SetZendaVex ext_set_detect_area)
        {
            this.set_detect_area = ext_set_detect_area;
        }

        public MotionDetect(GetZendaVex ext_get_detect_area)
        {
            this.get_detect_area = ext_get_detect_area;
        }

        public MotionDetect(SetMinTriggerTime ext_set_min_trigger_time)
        {
            this.set_min_trigger_time = ext_set_min_trigger_time;
        }

        public MotionDetect(GetMinTriggerTime ext_get_min_trigger_time)
        {
            this.get_min_trigger_time = ext_get_min_trigger_time;
        }

        /**
         * Keeps only GetEnable from the list. Every other method is skipped, including the
         * sensitivity, level, area and trigger-time gets, and a later GetEnable replaces an
         * earlier one. A null list throws NullPointerException.
         */
        public MotionDetect(List<Method> methods)
        {
            for (int i = 0; i < methods.size(); i++)
            {
                Method method = methods.get(i);
                if (method instanceof GetEnable)
                {
                    this.get_is_enable = (GetEnable) method;
                }
            }
        }

        /**
         * Minimum trigger time and sensitivity level each come as separate day and night Integers,
         * while the plain sensitivity pair carries one String value.
         */
        public static class SetMinTriggerTime extends Method
        {
            public Integer night_mode_value;

            public Integer day_mode_value;
        }

        public static class GetMinTriggerTime extends Method
        {
            public Integer night_mode_value;

            public Integer day_mode_value;
        }

        /**
         * The get form also returns an Integer max. SetZendaVex sends only viewpoint and a list of
         * ZendaVex under area.
         */
        public static class GetZendaVex extends Method
        {
            public Integer max;

            public Integer viewpoint;

            public List<ZendaVex> area;
        }

        public static class SetZendaVex extends Method
        {
            public Integer viewpoint;

            public List<ZendaVex> area;
        }

        public static class GetSensitivityLevel extends Method
        {
            public Integer night_mode_level;

            public Integer day_mode_level;
        }

        public static class SetSensitivityLevel extends Method
        {
            public Integer night_mode_level;

            public Integer day_mode_level;
        }

        public static class GetSensitivity extends Method
        {
            public String value;
        }

        public static class SetSensitivity extends Method
        {
            public String value;
        }

        public static class GetEnable extends Method
        {
            public String value;
        }

        public static class SetEnable extends Method
        {
            public String value;
        }
    }

    public static class SoundDetect extends Module
    {

        public GetEnable get_is_enable;

        public SetEnable set_is_enable;

        public GetSensitivity get_sensitivity;

        public SetSensitivity set_sensitivity;

        /**
         * Four actions, each with its own constructor. Here too the enable and sensitivity values
         * are Strings.
         */
        public SoundDetect(SetSensitivity ext_set_sensitivity)
        {
            this.set_sensitivity = ext_set_sensitivity;
        }

        public SoundDetect(GetSensitivity ext_get_sensitivity)
        {
            this.get_sensitivity = ext_get_sensitivity;
        }

        public SoundDetect(SetEnable ext_set_is_enable)
        {
            this.set_is_enable = ext_set_is_enable;
        }

        public SoundDetect(GetEnable ext_get_is_enable)
        {
            this.get_is_enable = ext_get_is_enable;
        }

        public static class SetSensitivity extends Method
        {
            public String value;
        }

        public static class GetSensitivity extends Method
        {
            public String value;
        }

        public static class GetEnable extends Method
        {
            public String value;
        }

        public static class SetEnable extends Method
        {
            public String value;
        }
    }

    public static class VideoControl extends Module
    {

        /**
         * Eight actions in four get/set pairs. Each set class has the same field type as its get
         * class, so a read value can be copied straight into a request.
         */
        public SetChannelQuality set_channel_quality;

        public GetChannelQuality get_channel_quality;

        public SetRotationDegree set_rotation_degree;

        public GetRotationDegree get_rotation_degree;

        public SetResolution set_resolution;

        public GetResolution get_resolution;

        public SetSelmeTra set_power_frequency;

        public GetSelmeTra get_power_frequency;

        public VideoControl(SetChannelQuality ext_set_channel_quality)
        {
            this.set_channel_quality = ext_set_channel_quality;
        }

        public VideoControl(GetChannelQuality ext_get_channel_quality)
        {
            this.get_channel_quality = ext_get_channel_quality;
        }

        public VideoControl(SetRotationDegree ext_set_rotation_degree)
        {
            this.set_rotation_degree = ext_set_rotation_degree;
        }

        public VideoControl(GetRotationDegree ext_get_rotation_degree)
        {
            this.get_rotation_degree = ext_get_rotation_degree;
        }

        public VideoControl(SetResolution ext_set_resolution)
        {
            this.set_resolution = ext_set_resolution;
        }

        public VideoControl(GetResolution ext_get_resolution)
        {
            this.get_resolution = ext_get_resolution;
        }

        public VideoControl(SetSelmeTra ext_set_power_frequency)
        {
            this.set_power_frequency = ext_set_power_frequency;
        }

        public VideoControl(GetSelmeTra ext_get_power_frequency)
        {
            this.get_power_frequency = ext_get_power_frequency;
        }

        /**
         * SetSelmeTra and GetSelmeTra are stored under set_power_frequency and
         * get_power_frequency. Like the rotation pair, each carries a single Integer value.
         */
        public static class GetSelmeTra extends Method
        {
            public Integer value;
        }

        public static class SetSelmeTra extends Method
        {
            public Integer value;
        }

        /**
         * Resolution and channel quality carry lists, of VideoChannelResolution and VideoChannel,
         * rather than a single value.
         */
        public static class GetResolution extends Method
        {
            public List<VideoChannelResolution> value;
        }

        public static class SetResolution extends Method
        {
            public List<VideoChannelResolution> value;
        }

        public static class GetRotationDegree extends Method
        {
            public Integer value;
        }

        public static class SetRotationDegree extends Method
        {
            public Integer value;
        }

        public static class GetChannelQuality extends Method
        {
            public List<VideoChannel> value;
        }

        public static class SetChannelQuality extends Method
        {
            public List<VideoChannel> value;
        }
    }

    public static class LED extends Module
    {

        public SetButtonLedStatus set_buttonled_status;

        public GetButtonLedStatus get_buttonled_status;

        public GetStatus get_status;

        public SetStatus set_status;

        public LED(SetStatus ext_set_status)
        {
            this.set_status = ext_set_status;
        }

        public LED(GetStatus ext_get_status)
        {
            this.get_status = ext_get_status;
        }

        public LED(SetButtonLedStatus ext_set_buttonled_status)
        {
            this.set_buttonled_status = ext_set_buttonled_status;
        }

        public LED(GetButtonLedStatus ext_get_buttonled_status)
        {
            this.get_buttonled_status = ext_get_buttonled_status;
        }

        /**
         * Keeps GetButtonLedStatus and LED's own GetStatus from the list. The two are unrelated
         * classes, so the order of the tests does not matter, and set actions and null elements
         * are skipped. A later match of the same type replaces an earlier one.
         */
        public LED(List<Method> methods)
        {
            for (int i = 0; i < methods.size(); i++)
            {
                Method method = methods.get(i);
                if (method instanceof GetButtonLedStatus)
                {
                    this.get_buttonled_status = (GetButtonLedStatus) method;
                }
                else if (method instanceof GetStatus)
                {
                    this.get_status = (GetStatus) method;
                }
            }
        }

        public static class GetButtonLedStatus extends Method
        {
            public String value;
        }

        public static class SetButtonLedStatus extends Method
        {
            public String value;
        }

        public static class SetStatus extends Method
        {
            public String value;
        }

        /**
         * LED.GetStatus is a different class from Battery.GetStatus and
         * CameraTimeSetting.GetStatus, and here it carries only a String value.
         */
        public static class GetStatus extends Method
        {
            public String value;
        }
    }

    public static class DayNight extends Module
    {
        public SetMode set_mode;

        public GetMode get_mode;

        public SetNightVisionMode set_night_vision_mode;

        public GetNightVisionMode get_night_vision_mode;

        public GetLampStatus get_lamp_status;

        public SetForceLampState set_force_lamp_state;

        public GetForceLampState get_force_lamp_state;

        public GetForceLampTime get_force_lamp_time;

        public SetForceLampTime set_force_lamp_time;

        /**
         * Nine actions, each with its own constructor, plus a list constructor that keeps three of
         * them.
         */
        public DayNight(SetMode ext_set_mode)
        {
            this.set_mode = ext_set_mode;
        }

        public DayNight(GetMode ext_get_mode)
        {
            this.get_mode = ext_get_mode;
        }

        public DayNight(SetNightVisionMode ext_set_night_vision_mode)
        {
            this.set_night_vision_mode = ext_set_night_vision_mode;
        }

        public DayNight(GetNightVisionMode ext_get_night_vision_mode)
        {
            this.get_night_vision_mode = ext_get_night_vision_mode;
        }

        public DayNight(GetLampStatus ext_get_lamp_status)
        {
            this.get_lamp_status = ext_get_lamp_status;
        }

        public DayNight(SetForceLampState ext_set_force_lamp_state)
        {
            this.set_force_lamp_state = ext_set_force_lamp_state;
        }

        public DayNight(GetForceLampState ext_get_force_lamp_state)
        {
            this.get_force_lamp_state = ext_get_force_lamp_state;
        }

        public DayNight(GetForceLampTime ext_get_force_lamp_time)
        {
            this.get_force_lamp_time = ext_get_force_lamp_time;
        }

        public DayNight(SetForceLampTime ext_set_force_lamp_time)
        {
            this.set_force_lamp_time = ext_set_force_lamp_time;
        }

        /**
         * Keeps GetMode, GetForceLampTime and GetNightVisionMode from the list. GetLampStatus,
         * GetForceLampState and every set action are skipped. A later match of the same type
         * replaces an earlier one, and a null list throws NullPointerException.
         */
        public DayNight(List<Method> methods)
        {
            for (int i = 0; i < methods.size(); i++)
            {
                Method method = methods.get(i);
                if (method instanceof GetMode)
                {
                    this.get_mode = (GetMode) method;
                }
                else if (method instanceof GetForceLampTime)
                {
                    this.get_force_lamp_time = (GetForceLampTime) method;
                }
                else if (method instanceof GetNightVisionMode)
                {
                    this.get_night_vision_mode = (GetNightVisionMode) method;
                }
            }
        }

        public static class SetForceLampTime extends Method
        {
            public String value;
        }

        public static class GetForceLampTime extends Method
        {
            public String value;
        }

        public static class GetForceLampState extends Method
        {
            public String value;
        }

        public static class SetForceLampState extends Method
        {
            public String value;
        }

        /**
         * The only DayNight method with a second field, an Integer forcetime next to the String
         * value. Every other DayNight method carries a single String value.
         */
        public static class GetLampStatus extends Method
        {
            public Integer forcetime;

            public String value;
        }

        public static class GetNightVisionMode extends Method
        {
            public String value;
        }

        public static class SetNightVisionMode extends Method
        {
            public String value;
        }

        public static class GetMode extends Method
        {
            public String value;
        }

        public static class SetMode extends Method
        {
            public String value;
        }
    }

    public static class Relay extends Module
    {
        public SetPrepareRelay set_prepare_relay;

        public GetPreviewSnapshot get_preview_snapshot;

        public SetFrameType set_frame_type;

        public Relay(SetPrepareRelay ext_set_prepare_relay)
        {
            this.set_prepare_relay = ext_set_prepare_relay;
        }

        public Relay(SetFrameType ext_set_frame_type)
        {
            this.set_frame_type = ext_set_frame_type;
        }

        public Relay(GetPreviewSnapshot ext_get_preview_snapshot)
        {
            this.get_preview_snapshot = ext_get_preview_snapshot;
        }

        /**
         * Gathers the stream settings into one request. record_preview is an Integer, start_time a
         * Long, and the rest are Strings. frame_type appears here and also alone in SetFrameType.
         */
        public static class SetPrepareRelay extends Method
        {
            public String max_video_res;

            public String resolution;

            public String frame_type;

            public String audio_type;

            public String player_id;

            public String type;

            public String stream_url;

            public String video_type;

            public String cookie;

            public Integer record_preview;

            public Long start_time;
        }

        public static class SetFrameType extends Method
        {
            public String frame_type;
        }

        /**
         * path and api_srv_url have the same names as in AddPreset and PresetAttr. timestamp is a
         * String here, whereas the UPNP and detect-event classes use a Long.
         */
        public static class GetPreviewSnapshot extends Method
        {
            public String path;

            public String api_srv_url;

            public String timestamp;
        }
    }

    public static class CameraTimeSetting extends Module
    {
        public GetStatus get_status;

        public GetTime get_time;

        public SetTime set_time;

        public GetTimeZone get_time_zone;

        public SetTimeZone set_time_zone;

        public CameraTimeSetting(SetTimeZone ext_set_time_zone)
        {
            this.set_time_zone = ext_set_time_zone;
        }

        public CameraTimeSetting(GetTimeZone ext_get_time_zone)
        {
            this.get_time_zone = ext_get_time_zone;
        }

        public CameraTimeSetting(SetTime ext_set_time)
        {
            this.set_time = ext_set_time;
        }

        public CameraTimeSetting(GetTime ext_get_time)
        {
            this.get_time = ext_get_time;
        }

        public CameraTimeSetting(GetStatus ext_get_status)
        {
            this.get_status = ext_get_status;
        }

        /**
         * Declares no fields of its own. GetTime returns a Long epoch_sec, SetTime adds a String
         * mode to it, and the time-zone pair both carry area and timezone.
         */
        public static class GetStatus extends Method
        {
        }

        public static class GetTime extends Method
        {
            public Long epoch_sec;
        }

        public static class SetTime extends Method
        {
            public String mode;

            public Long epoch_sec;
        }

        public static class GetTimeZone extends Method
        {
            public String area;

            public String timezone;
        }

        public static class SetTimeZone extends Method
        {
            public String area;

            public String timezone;
        }
    }

    public static class CameraCloud extends Module
    {

        public SetBind set_bind;

        public GetInfo get_info;

        public LegacySetServerURL set_server_url;

        public SetUnbind set_unbind;

        public SetServerURL set_n_server_url;

        public CameraCloud(SetBind ext_set_bind)
        {
            this.set_bind = ext_set_bind;
        }

        public CameraCloud(GetInfo ext_get_info)
        {
            this.get_info = ext_get_info;
        }

        /**
         * Java picks the most specific overload, so a LegacySetServerURL argument lands here in
         * set_server_url even though it is also a SetServerURL. Passing it through a variable
         * whose static type is SetServerURL selects the set_n_server_url constructor instead.
         */
        @Deprecated
        public CameraCloud(LegacySetServerURL ext_set_server_url)
        {
            this.set_server_url = ext_set_server_url;
        }

        public CameraCloud(SetUnbind ext_set_unbind)
        {
            this.set_unbind = ext_set_unbind;
        }

        public CameraCloud(SetServerURL ext_set_n_server_url)
        {
            this.set_n_server_url = ext_set_n_server_url;
        }

        public static class SetServerURL extends Method
        {
            public String default_svr;

            public String ipcserv_svr;

            public String sef_domain;
        }

        public static class SetUnbind extends Method
        {
        }

        /**
         * Inherits all three server fields and adds none. Only the key it is stored under,
         * set_server_url, separates it from SetServerURL.
         */
        @Deprecated
        public static class LegacySetServerURL extends SetServerURL
        {
        }

        /**
         * default_svr and sef_domain have the same names as in SetServerURL. binded and
         * cld_connection are Booleans, and the status and type codes are Integers.
         */
        public static class GetInfo extends Method
        {
            public Integer stop_connect;

            public String fw_dl_page;

            public Boolean binded;

            public String tcsp_info;

            public String username;

            public String default_svr;

            public Boolean cld_connection;

            public Integer illegal_type;

            public String sef_domain;

            public Integer fw_notify_type;

            public Integer tcsp_status;
        }

        /**
         * Sends the two String fields username and password together in one bind request, while
         * SetUnbind, just above, declares no fields of its own.
         */
        public static class SetBind extends Method
        {
            public String password;

            public String username;
        }
    }

    public static class CameraSystem extends Module
    {

        /**
         * Nine actions, each with its own constructor. UpdateLocalCtrl declares no fields, while
         * SetLocalCtrl carries a token, a password and a nested PakeVerify.
         */
        public SetAlias set_alias;

        public SetResetConfig set_reset_config;

        public SetReboot set_reboot;

        public SetDevLocation set_dev_location;

        public SetOnboardingStatus set_onboarding_status;

        public SetChangeLocalPassword set_change_local_password;

        public SetLocalCtrl set_local_ctrl;

        public UpdateLocalCtrl update_local_ctrl;

        public GetMediaPsk get_media_psk;

        public CameraSystem(SetAlias ext_set_alias)
        {
            this.set_alias = ext_set_alias;
        }

        public CameraSystem(SetResetConfig ext_set_reset_config)
        {
            this.set_reset_config = ext_set_reset_config;
        }

        public CameraSystem(SetReboot ext_set_reboot)
        {
            this.set_reboot = ext_set_reboot;
        }

        public CameraSystem(SetDevLocation ext_set_dev_location)
        {
            this.set_dev_location = ext_set_dev_location;
        }

        public CameraSystem(SetOnboardingStatus ext_set_onboarding_status)
        {
            this.set_onboarding_status = ext_set_onboarding_status;
        }

        public CameraSystem(SetChangeLocalPassword ext_set_change_local_password)
        {
            this.set_change_local_password = ext_set_change_local_password;
        }

        public CameraSystem(SetLocalCtrl ext_set_local_ctrl)
        {
            this.set_local_ctrl = ext_set_local_ctrl;
        }

        public CameraSystem(UpdateLocalCtrl ext_update_local_ctrl)
        {
            this.update_local_ctrl = ext_update_local_ctrl;
        }

        public CameraSystem(GetMediaPsk ext_get_media_psk)
        {
            this.get_media_psk = ext_get_media_psk;
        }

        /**
         * Returns psk_id and psk_key as Strings and expired as a Long.
         */
        public static class GetMediaPsk extends Method
        {
            public String psk_id;

            public String psk_key;

            public Long expired;
        }

        public static class UpdateLocalCtrl extends Method
        {
        }

        /**
         * PakeVerify is not a Method and appears only as SetLocalCtrl.pake_verify. iterations is
         * its only Integer; the other four fields are Strings.
         */
        public static class PakeVerify
        {
            public String verify_w0;

            public String verify_L;

            public Integer iterations;

            public String salt;

            public String verify_w1;
        }

        public static class SetLocalCtrl extends Method
        {
            public String shared_token;

            public PakeVerify pake_verify;

            public String pake_password;
        }

        /**
         * c_opt is a single Integer here, while SysInfo.System reports c_opt as a list of
         * Integers.
         */
        public static class SetChangeLocalPassword extends Method
        {
            public String passphrase;

            public Integer c_opt;
        }

        public static class SetOnboardingStatus extends Method
        {
            public String value;
        }

        /**
         * The coordinates are Doubles. SetReboot and SetResetConfig, below, take an Integer
         * delay_sec and a Boolean isfullreset.
         */
        public static class SetDevLocation extends Method
        {
            public Double longitude;

            public Double latitude;
        }

        public static class SetReboot extends Method
        {
            public Integer delay_sec;
        }

        public static class SetResetConfig extends Method
        {
            public Boolean isfullreset;
        }

        public static class SetAlias extends Method
        {
            public String value;
        }
    }

    public static class Intelligence extends Module
    {
        /**
         * Eleven actions, each with its own constructor, split between person-detection and
         * baby-cry settings.
         */
        public GetPersonDetectionEnable get_pd_enable;

        public SetPersonDetectionEnable set_pd_enable;

        public GetPersonDetectionSensitivityLevel get_pd_sensitivity_level;

        public SetPersonDetectionSensitivityLevel set_pd_sensitivity_level;

        public GetBabyCryDetectionEnable get_bcd_enable;

        public SetBabyCryDetectionEnable set_bcd_enable;

        public GetBabyCryDetectionSensitivityLevel get_bcd_sensitivity_level;

        public SetBabyCryDetectionSensitivityLevel set_bcd_sensitivity_level;

        public GetPersonDetectionArea get_pd_area;

        public SetPersonDetectionArea set_pd_area;

        public GetAllPersonDetectionArea get_all_pd_area;

        public Intelligence(GetPersonDetectionEnable ext_get_pd_enable)
        {
            this.get_pd_enable = ext_get_pd_enable;
        }

        public Intelligence(SetPersonDetectionEnable ext_set_pd_enable)
        {
            this.set_pd_enable = ext_set_pd_enable;
        }

        public Intelligence(GetPersonDetectionSensitivityLevel ext_get_pd_sensitivity_level)
        {
            this.get_pd_sensitivity_level = ext_get_pd_sensitivity_level;
        }

        public Intelligence(SetPersonDetectionSensitivityLevel ext_set_pd_sensitivity_level)
        {
            this.set_pd_sensitivity_level = ext_set_pd_sensitivity_level;
        }

        public Intelligence(GetBabyCryDetectionEnable ext_get_bcd_enable)
        {
            this.get_bcd_enable = ext_get_bcd_enable;
        }

        public Intelligence(SetBabyCryDetectionEnable ext_set_bcd_enable)
        {
            this.set_bcd_enable = ext_set_bcd_enable;
        }

        public Intelligence(GetBabyCryDetectionSensitivityLevel ext_get_bcd_sensitivity_level)
        {
            this.get_bcd_sensitivity_level = ext_get_bcd_sensitivity_level;
        }

        public Intelligence(SetBabyCryDetectionSensitivityLevel ext_set_bcd_sensitivity_level)
        {
            this.set_bcd_sensitivity_level = ext_set_bcd_sensitivity_level;
        }

        public Intelligence(GetPersonDetectionArea ext_get_pd_area)
        {
            this.get_pd_area = ext_get_pd_area;
        }

        public Intelligence(SetPersonDetectionArea ext_set_pd_area)
        {
            this.set_pd_area = ext_set_pd_area;
        }

        public Intelligence(GetAllPersonDetectionArea ext_get_all_pd_area)
        {
            this.get_all_pd_area = ext_get_all_pd_area;
        }

        /**
         * The only method here that returns a list of AllZendaVex rather than ZendaVex.
         */
        public static class GetAllPersonDetectionArea extends Method
        {
            public List<AllZendaVex> list;
        }

        /**
         * Same shape as MotionDetect.GetZendaVex: max, viewpoint and a ZendaVex list.
         * SetPersonDetectionArea likewise matches SetZendaVex.
         */
        public static class GetPersonDetectionArea extends Method
        {
            public Integer max;

            public Integer viewpoint;

            public List<ZendaVex> area;
        }

        /**
         * Baby-cry levels are one String value, whereas person-detection levels split into day and
         * night Integers like MotionDetect's levels.
         */
        public static class SetBabyCryDetectionSensitivityLevel extends Method
        {
            public String value;
        }

        public static class GetBabyCryDetectionSensitivityLevel extends Method
        {
            public String value;
        }

        public static class SetBabyCryDetectionEnable extends Method
        {
            public String value;
        }

        public static class GetBabyCryDetectionEnable extends Method
        {
            public String value;
        }

        public static class SetPersonDetectionSensitivityLevel extends Method
        {
            public Integer night_mode_level;

            public Integer day_mode_level;
        }

        public static class GetPersonDetectionSensitivityLevel extends Method
        {
            public Integer night_mode_level;

            public Integer day_mode_level;
        }

        public static class SetPersonDetectionEnable extends Method
        {
            public String value;
        }

        public static class GetPersonDetectionEnable extends Method
        {
            public String value;
        }

        public static class SetPersonDetectionArea extends Method
        {
            public Integer viewpoint;

            public List<ZendaVex> area;
        }
    }

    public static class Rtp extends Module
    {
        public SetPrepareRTCSession set_prepare_rtc_session;

        public SetRTCSessionStatus set_rtc_session_status;

        public Rtp(SetPrepareRTCSession ext_set_prepare_rtc_session)
        {
            this.set_prepare_rtc_session = ext_set_prepare_rtc_session;
        }

        public Rtp(SetRTCSessionStatus ext_set_rtc_session_status)
        {
            this.set_rtc_session_status = ext_set_rtc_session_status;
        }

        /**
         * Both session methods carry sessionId and speaker_occupied, and the status one adds a
         * Boolean connected. sessionId is camelCase in the JSON as well, since the field name is
         * the key.
         */
        public static class SetRTCSessionStatus extends Method
        {
            public Boolean speaker_occupied;

            public String sessionId;

            public Boolean connected;
        }

        public static class SetPrepareRTCSession extends Method
        {
            public Boolean speaker_occupied;

            public String sessionId;
        }
    }

    public static class Audio extends Module
    {
        /**
         * Six actions, each with its own constructor. Three of them handle the quick-response
         * files listed by GetQuickresList.
         */
        public GetQuickresList get_quickres_list;

        public SetQuickresState set_quickres_state;

        public SetQuickresOff set_quickres_off;

        public SetChime set_chime;

        public GetMicConfig get_mic_config;

        public SetMicConfig set_mic_config;

        public Audio(GetQuickresList ext_get_quickres_list)
        {
            this.get_quickres_list = ext_get_quickres_list;
        }

        public Audio(SetQuickresState ext_set_quickres_state)
        {
            this.set_quickres_state = ext_set_quickres_state;
        }

        public Audio(SetQuickresOff ext_set_quickres_off)
        {
            this.set_quickres_off = ext_set_quickres_off;
        }

        public Audio(SetChime ext_set_chime)
        {
            this.set_chime = ext_set_chime;
        }

        public Audio(GetMicConfig ext_get_mic_config)
        {
            this.get_mic_config = ext_get_mic_config;
        }

        public Audio(SetMicConfig ext_set_mic_config)
        {
            this.set_mic_config = ext_set_mic_config;
        }

        /**
         * GetMicConfig and SetMicConfig both carry a single Integer volume.
         */
        public static class SetMicConfig extends Method
        {
            public Integer volume;
        }

        public static class GetMicConfig extends Method
        {
            public Integer volume;
        }

        /**
         * duration is a Long here, whereas CameraSiren's durations are Integers.
         */
        public static class SetChime extends Method
        {
            public Long duration;
        }

        public static class SetQuickresOff extends Method
        {
        }

        /**
         * file_id has the same name and type as in the QuickResponseFileInfo entries of
         * GetQuickresList.files. repeat is an Integer.
         */
        public static class SetQuickresState extends Method
        {
            public Integer file_id;

            public Integer repeat;
        }

        public static class GetQuickresList extends Method
        {
            public List<QuickResponseFileInfo> files;

            public Integer max_files;
        }
    }

    /**
     * Element type of GetQuickresList.files. file_id and file_time are Integers and file_content
     * is a String.
     */
    public static class QuickResponseFileInfo
    {
        public Integer file_id;

        public String file_content;

        public Integer file_time;
    }

    public static class DoNotDisturb extends Module
    {

        /**
         * Six actions, each with its own constructor. Unlike Schedule, this module has no
         * delete-all action.
         */
        public GetDndEnable get_dnd_enable;

        public SetDndEnable set_dnd_enable;

        public GetRules get_rules;

        public EditRule edit_rule;

        public AddRule add_rule;

        public DeleteRule delete_rule;

        public DoNotDisturb(SetDndEnable ext_set_dnd_enable)
        {
            this.set_dnd_enable = ext_set_dnd_enable;
        }

        public DoNotDisturb(GetDndEnable ext_get_dnd_enable)
        {
            this.get_dnd_enable = ext_get_dnd_enable;
        }

        public DoNotDisturb(GetRules ext_get_rules)
        {
            this.get_rules = ext_get_rules;
        }

        public DoNotDisturb(AddRule ext_add_rule)
        {
            this.add_rule = ext_add_rule;
        }

        public DoNotDisturb(EditRule ext_edit_rule)
        {
            this.edit_rule = ext_edit_rule;
        }

        public DoNotDisturb(DeleteRule ext_delete_rule)
        {
            this.delete_rule = ext_delete_rule;
        }

        /**
         * Each nested rule class extends the matching Schedule class and adds nothing, so the JSON
         * shape is the same. The separate types give DoNotDisturb its own constructor overloads.
         * Because each is a subtype, a DoNotDisturb.AddRule can also be passed to new
         * Schedule(...), but a plain Schedule.AddRule does not fit any DoNotDisturb constructor.
         */
        public static class DeleteRule extends Schedule.DeleteRule
        {
        }

        public static class EditRule extends Schedule.EditRule
        {
        }

        public static class AddRule extends Schedule.AddRule
        {
        }

        public static class GetRules extends Schedule.GetRules
        {
        }

        /**
         * Both enable actions use a Boolean, unlike the String values most enable switches in this
         * file carry.
         */
        public static class GetDndEnable extends Method
        {
            public Boolean enable;
        }

        public static class SetDndEnable extends Method
        {
            public Boolean enable;
        }
    }
}
