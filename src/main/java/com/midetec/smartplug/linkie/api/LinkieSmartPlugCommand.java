/*
 * Gson-mapped model of the JSON commands exchanged with a Linkie smart plug, used both to build
 * requests and to hold parsed replies. Each top-level field is one protocol module under its
 * dotted key, and each module class has one field per method. Every module constructor fills
 * exactly one method slot, and every command constructor sets at most one module. Callers build a
 * method object, wrap it in its module and then in a command, and read the reply back through the
 * same path, such as res.system.get_download_status.
 */
package com.midetec.smartplug.linkie.api;

import com.google.gson.annotations.SerializedName;
import com.midetec.common.utils.Utils;
import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.Cloud;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods.Bind;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods.GetInfo;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods.Unbind;
import com.midetec.tpcommon.model.smartlife.iot.common.debug.Debug;
import com.midetec.tpcommon.model.smartlife.iot.common.debug.methods.SetServerURL;
import com.midetec.tpcommon.model.smartlife.iot.common.system.System;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.DownloadFirmware;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.TimeSetting;

import java.util.List;

public class LinkieSmartPlugCommand {

    @SerializedName("smartlife.iot.smartplug.countDown")
    public CountDown countDown;
    @SerializedName("smartlife.common.dateTime")
    public TimeSetting dateTime;
    @SerializedName("smartlife.common.debug")
    public Debug debug;
    @SerializedName("smartlife.common.cloud")
    public LinkieCloud cloud;
    @SerializedName("smartlife.iot.smartplug.plug")
    public Plug plug;
    @SerializedName("smartlife.iot.smartplug.schedule")
    public Schedule schedule;
    @SerializedName("smartlife.common.system")
    public LinkieSystem system;
    /**
     * The plain "system" key is distinct from "smartlife.common.system" above; sysInfo and system
     * are therefore two different modules.
     */
    @SerializedName("system")
    public SysInfo sysInfo;
    public Context context;

    /**
     * Picks the field at runtime from the module's class, and the first matching branch wins. A
     * null module, or a plain Cloud or System that is not the Linkie subclass, matches nothing and
     * leaves every field null.
     */
    public LinkieSmartPlugCommand(Module module) {
        if (module instanceof SysInfo) {
            this.sysInfo = (SysInfo) module;
        } else if (module instanceof Plug) {
            this.plug = (Plug) module;
        } else if (module instanceof LinkieCloud) {
            cloud = (LinkieCloud) module;
        } else if (module instanceof Debug) {
            debug = (Debug) module;
        } else if (module instanceof TimeSetting) {
            dateTime = (TimeSetting) module;
        } else if (module instanceof LinkieSystem) {
            system = (LinkieSystem) module;
        } else if (module instanceof Schedule) {
            schedule = (Schedule) module;
        } else if (module instanceof CountDown) {
            countDown = (CountDown) module;
        }
    }

    /**
     * Creates the context lazily and keeps an existing one, so a second call replaces only source
     * and leaves any tid already set.
     */
    public void setContext(String source) {
        if (context == null) {
            context = new Context();
        }
        context.source = source;
    }

    @Override
    public String toString() {
        // Returns the JSON form from Utils.toJSON, so printing a command shows its payload.
        return Utils.toJSON(this);
    }

    /**
     * These typed overloads are chosen at compile time: passing a variable declared as Plug uses
     * the Plug overload, while one declared as Module goes through the instanceof dispatch above.
     * Debug and TimeSetting have no typed overload and always take the Module path.
     */
    public LinkieSmartPlugCommand(SysInfo sysInfo) {
        this.sysInfo = sysInfo;
    }

    public LinkieSmartPlugCommand(Plug plug) {
        this.plug = plug;
    }

    public LinkieSmartPlugCommand(CountDown countDown) {
        this.countDown = countDown;
    }

    public LinkieSmartPlugCommand(LinkieSystem system) {
        this.system = system;
    }

    public LinkieSmartPlugCommand(LinkieCloud cloud) {
        this.cloud = cloud;
    }

    public LinkieSmartPlugCommand(Schedule schedule) {
        this.schedule = schedule;
    }


    /**
     * Extra block carried beside the module, holding source and tid.
     */
    public static class Context extends Module {
        public String source;
        public String tid;
    }

    /**
     * The request sends get_sysinfo, and the reply fills its fields. All of them are objects or
     * boxed types, so a key missing from the JSON stays null instead of defaulting to 0.
     */
    public static class SysInfo extends Module {

        public GetSysInfo get_sysinfo;

        public SysInfo(GetSysInfo get_sysinfo) {
            this.get_sysinfo = get_sysinfo;
        }

        public static class GetSysInfo extends Method {

            public String sw_ver;
            public String hw_ver;
            public String model;
            public String deviceId;
            public String oemId;
            public String hwId;
            public String fwId;
            public Double latitude;
            public Double longitude;
            public Integer led_off;
            public String alias;
            public Integer on_time;
            public String active_mode;
            public String dev_name;
            public String mac;
            public Integer rssi;
            public String feature;
            public Integer relay_state;
            public Integer updating;
            public String type;
        }
    }

    /**
     * Four method slots, one set by each constructor.
     */
    public static class Plug extends Module {

        public Plug(SetStatus set_status) {
            this.set_status = set_status;
        }

        public Plug(EraseRuntimeStat erase_runtime_stat) {
            this.erase_runtime_stat = erase_runtime_stat;
        }

        public Plug(GetNextAction get_next_action) {
            this.get_next_action = get_next_action;
        }

        public Plug(GetDayStat get_day_stat) {
            this.get_day_stat = get_day_stat;
        }

        public SetStatus set_status;
        public EraseRuntimeStat erase_runtime_stat;
        public GetNextAction get_next_action;
        public GetDayStat get_day_stat;

        public static class SetStatus extends Method {

            public String enable;
        }

        public static class EraseRuntimeStat extends Method {
        }

        /**
         * Differs from Schedule.GetNextAction, which has schd_time where this has schd_sec. The
         * two nested classes share a name but are separate types.
         */
        public static class GetNextAction extends Method {

            public Integer type;
            public String id;
            public Integer action;
            public Integer schd_sec;
        }

        public static class GetDayStat extends Method {

            public Integer month;
            public Integer year;
            public List<DayList> day_list;
        }


        /**
         * Element type of GetDayStat.day_list; it reports time_min, whereas Schedule.DayList uses
         * time.
         */
        public static class DayList extends Method {

            public Integer year;
            public Integer month;
            public Integer day;
            public Integer time_min;
        }
    }

    /**
     * Extends System, whose constructor keeps download_firmware, and adds two Linkie-only slots
     * set directly by the other two constructors.
     */
    public static class LinkieSystem extends System {

        public LinkieSystem(DownloadFirmware download_firmware) {
            super(download_firmware);
        }

        public DownloadStatus get_download_status;
        public FlashFirmware flash_firmware;

        public LinkieSystem(FlashFirmware flash_firmware) {
            this.flash_firmware = flash_firmware;
        }

        public LinkieSystem(DownloadStatus get_download_status) {
            this.get_download_status = get_download_status;
        }

        /**
         * Reply fields that the firmware agent copies one by one into FirmwareDownloadProgress.
         */
        public static class DownloadStatus extends Method {
            public String status;
            public Integer ratio;
            public Integer flash_sec;
            public Integer reboot_sec;
        }

        public static class FlashFirmware extends Method {

        }

    }

    /**
     * The first four constructors delegate to Cloud's own method slots; the last two fill the
     * Linkie-only fields declared below.
     */
    public static class LinkieCloud extends Cloud {

        public LinkieCloud(GetInfo get_info) {
            super(get_info);
        }

        public LinkieCloud(Bind bind) {
            super(bind);
        }

        public LinkieCloud(Unbind unbind) {
            super(unbind);
        }

        public LinkieCloud(SetServerURL set_server_url) {
            super(set_server_url);
        }

        public LinkieCloud(SetCloudMod set_cloud_mod) {
            this.set_cloud_mod = set_cloud_mod;
        }

        public LinkieCloud(GetFWList get_fw_list) {
            this.get_fw_list = get_fw_list;
        }

        public SetCloudMod set_cloud_mod;
        public GetFWList get_fw_list;

        /**
         * Each constant holds a lowercase string, for example DEV gives "dev". setValue changes
         * that string on the shared constant itself.
         */
        public enum Mode {
            PRD("prd"), DEV("dev"), TEST("test");
            private String value;

            Mode(String i) {
                this.value = i;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class SetCloudMod extends Method {
            public String mode;
        }

        public static class GetFWList extends Method {
            public List<FwInfo> fw_list;
        }

        public static class FwInfo extends Method {
            public String fw_ver;
            public Integer fw_type;
            public String fw_url;
            public String fw_release_date;
            public String fw_release_log;
            public String fw_release_log_url;
            public Integer fw_location;
        }
    }

    /**
     * Seven method slots for schedule rules, one filled by each constructor.
     */
    public static class Schedule extends Module {

        public Schedule(GetRules get_rules) {
            this.get_rules = get_rules;
        }

        public Schedule(AddRule add_rule) {
            this.add_rule = add_rule;
        }

        public Schedule(EditRule edit_rule) {
            this.edit_rule = edit_rule;
        }

        public Schedule(DeleteRule delete_rule) {
            this.delete_rule = delete_rule;
        }

        public Schedule(GetNextAction get_next_action) {
            this.get_next_action = get_next_action;
        }

        public Schedule(GetDayStat get_daystat) {
            this.get_daystat = get_daystat;
        }

        public Schedule(DeleteAllRules delete_all_rules) {
            this.delete_all_rules = delete_all_rules;
        }

        public GetRules get_rules;
        public AddRule add_rule;
        public EditRule edit_rule;
        public DeleteRule delete_rule;
        public GetNextAction get_next_action;
        public GetDayStat get_daystat;
        public DeleteAllRules delete_all_rules;

        public static class GetRules extends Method {
            public Boolean enable;
            public List<Rule> rule_list;
        }

        public static class AddRule extends BaseRuleMethod {
        }

        public static class EditRule extends BaseRuleMethod {
        }

        public static class DeleteRule extends Method {
            public String id;
        }

        public static class DeleteAllRules extends Method {

        }

        public static class GetNextAction extends Method {
            public Integer type;
            public String id;
            public Integer action;
            public Integer schd_time;
        }

        public static class GetDayStat extends Method {
            public Integer month;
            public Integer year;
            public List<DayList> day_list;
        }

        public static class DayList extends Method {
            public Integer year;
            public Integer month;
            public Integer day;
            public Integer time;
        }

        /**
         * Shared by AddRule and EditRule, so both write the same set of fields. enable is a
         * primitive boolean, so it is never null and is written even when unset, defaulting to
         * false.
         */
        public static class BaseRuleMethod extends Method {
            public String id;
            public String name;
            public boolean enable;
            public List<Integer> wday;
            public Integer etime_opt;
            public Integer smin;
            public Integer sact;
            public Integer eact;
            public Integer repeat;
            public Integer emin;
            public Integer year;
            public Integer month;
            public Integer day;
            public String conflict_id;
            public Integer stime_opt;
        }

        /**
         * Plain list element of GetRules.rule_list rather than a Method, with a subset of the rule
         * fields.
         */
        public static class Rule {
            public String id;
            public String name;
            public Boolean enable;
            public List<Integer> wday;
            public Integer stime_opt;
            public Integer smin;
            public Integer sact;
            public Integer repeat;
            public Integer year;
            public Integer month;
            public Integer day;
        }
    }

    /**
     * Countdown rules work like Schedule, but with four method slots and no delete of a single
     * rule.
     */
    public static class CountDown extends Module {

        public CountDown(GetRules get_rules) {
            this.get_rules = get_rules;
        }

        public CountDown(AddRule add_rule) {
            this.add_rule = add_rule;
        }

        public CountDown(EditRule edit_rule) {
            this.edit_rule = edit_rule;
        }

        public CountDown(DeleteAllRules delete_all_rules) {
            this.delete_all_rules = delete_all_rules;
        }

        public GetRules get_rules;
        public AddRule add_rule;
        public EditRule edit_rule;
        public DeleteAllRules delete_all_rules;

        public static class GetRules extends Method {
            public Boolean enable;
            public List<Rule> rule_list;
        }

        public static class AddRule extends BaseRuleMethod {
        }

        public static class EditRule extends BaseRuleMethod {
        }

        public static class DeleteAllRules extends Method {

        }

        /**
         * Unlike Schedule's version, enable here is a boxed Boolean and can stay null.
         */
        public static class BaseRuleMethod extends Method {
            public String id;
            public String conflict_id;
            public Integer act;
            public Integer delay_sec;
            public String name;
            public Boolean enable;
        }

        /**
         * Carries remain_delay, which BaseRuleMethod lacks.
         */
        public static class Rule {
            public String id;
            public Integer act;
            public Integer delay_sec;
            public String name;
            public Integer remain_delay;
            public Boolean enable;
        }
    }
}
