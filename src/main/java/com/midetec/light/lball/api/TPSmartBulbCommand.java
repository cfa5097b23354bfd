/*
 * Models smart-bulb commands as a Gson-mapped object tree. The top-level object has one field per
 * device module, keyed by the module's wire name, and each module has one field per method, again
 * keyed by its wire name. A caller builds a method object, wraps it in its module through that
 * module's matching constructor, then wraps the module in a TPSmartBulbCommand, so one module slot
 * and one method slot end up non-null. With Gson's default settings null fields are left out, so
 * the serialized command carries only that path.
 */
package com.midetec.light.lball.api;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.midetec.iot.devices.common.FadeOnOffState;
import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.TPDeviceCommand;
import com.midetec.tpcommon.model.smartlife.iot.common.setupgradewarmodule.SetUpgradeWarModule;
import com.midetec.tpcommon.model.smartlife.iot.smartbulb.lightingservice.methods.LightingEffectData;
import com.midetec.tpcommon.model.smartlife.iot.thirdpartyintegration.weave.Weave;

import java.util.List;

/**
 * The top-level command. Its eleven fields are the module slots, and each constructor fills at
 * most one of them.
 */
public class TPSmartBulbCommand extends TPDeviceCommand {

    @SerializedName("system")
    public SysInfo sysInfo;

    @SerializedName("smartlife.iot.common.cloud")
    public Cloud cloud;

    @SerializedName("smartlife.iot.common.timesetting")
    public TimeSetting timeSetting;

    @SerializedName("smartlife.iot.common.softaponboarding")
    public SoftAPOnboarding softAPOnboarding;

    @SerializedName("smartlife.iot.common.schedule")
    public Schedule schedule;

    @SerializedName("smartlife.iot.common.count_down")
    public CountDown count_down;

    @SerializedName("smartlife.iot.smartbulb.lightingservice")
    public LightingService lightingservice;

    @SerializedName("smartlife.iot.common.emeter")
    public Emeter emeter;

    @SerializedName("smartlife.integration.weave")
    public Weave weave;

    @SerializedName("smartlife.iot.common.tpap")
    public Tpap tpap;

    /**
     * Like tpap, this slot has no typed constructor below, so it is filled only through the Module
     * constructor or by direct assignment.
     */
    @SerializedName("SmartBulb_debug")
    public SetUpgradeWarModule setUpgradeWarModule;

    /**
     * Passes the module to the superclass, then stores it in the slot that matches its runtime
     * type. Types are tested in order and the first match wins. A module of any other type sets
     * none of this class's fields.
     */
    public TPSmartBulbCommand(Module module) {
        super(module);
        if (module instanceof TPSmartBulbCommand.LightingService) {
            this.lightingservice = (TPSmartBulbCommand.LightingService) module;
        } else if (module instanceof TPSmartBulbCommand.SoftAPOnboarding) {
            this.softAPOnboarding = (TPSmartBulbCommand.SoftAPOnboarding) module;
        } else if (module instanceof TPSmartBulbCommand.Cloud) {
            this.cloud = (TPSmartBulbCommand.Cloud) module;
        } else if (module instanceof TPSmartBulbCommand.TimeSetting) {
            this.timeSetting = (TPSmartBulbCommand.TimeSetting) module;
        } else if (module instanceof TPSmartBulbCommand.Schedule) {
            this.schedule = (TPSmartBulbCommand.Schedule) module;
        } else if (module instanceof TPSmartBulbCommand.CountDown) {
            this.count_down = (TPSmartBulbCommand.CountDown) module;
        } else if (module instanceof TPSmartBulbCommand.Emeter) {
            this.emeter = (TPSmartBulbCommand.Emeter) module;
        } else if (module instanceof TPSmartBulbCommand.SysInfo) {
            this.sysInfo = (TPSmartBulbCommand.SysInfo) module;
        } else if (module instanceof Weave) {
            weave = (Weave) module;
        } else if (module instanceof SetUpgradeWarModule) {
            setUpgradeWarModule = (SetUpgradeWarModule) module;
        } else if (module instanceof Tpap) {
            this.tpap = (Tpap) module;
        }
    }

    /**
     * The typed constructors pick their slot at compile time. Unlike the Module constructor, they
     * call the superclass's no-argument constructor, so super(module) never runs for them.
     */
    public TPSmartBulbCommand(LightingService lightingservice) {
        this.lightingservice = lightingservice;
    }

    public TPSmartBulbCommand(SoftAPOnboarding softAPOnboarding) {
        this.softAPOnboarding = softAPOnboarding;
    }

    public TPSmartBulbCommand(Cloud cloud) {
        this.cloud = cloud;
    }

    public TPSmartBulbCommand(TimeSetting timeSetting) {
        this.timeSetting = timeSetting;
    }

    public TPSmartBulbCommand(Schedule schedule) {
        this.schedule = schedule;
    }

    public TPSmartBulbCommand(CountDown count_down) {
        this.count_down = count_down;
    }

    public TPSmartBulbCommand(Emeter emeter) {
        this.emeter = emeter;
    }

    public TPSmartBulbCommand(SysInfo sysInfo) {
        this.sysInfo = sysInfo;
    }

    public TPSmartBulbCommand(Weave weave) {
        this.weave = weave;
    }


    // **************************************************
    // Inner Classes
    // **************************************************

    /**
     * This class encapsulate information about the context
     */
    public static class Context extends Module {
        public String source;
        public String tid;
    }

    /**
     * Wraps the single get_sysinfo method, so a request is built as new SysInfo(new GetSysInfo()).
     */
    public static class SysInfo extends Module {
        @SerializedName("get_sysinfo")
        public GetSysInfo get_sysinfo;

        public SysInfo(GetSysInfo get_sysinfo) {
            this.get_sysinfo = get_sysinfo;
        }

        /**
         * A flat device description. Numeric values such as is_dimmable and relay_state are boxed
         * Integers, so an absent value stays null instead of becoming 0.
         */
        public static class GetSysInfo extends Method {
            public String sw_ver;
            public String hw_ver;
            public String model;
            public String deviceId;
            public String oemId;
            public String hwId;
            public String alias;
            public String description;
            /**
             * Each entry is a PreferredState, which is a full LightState plus an index.
             */
            public List<PreferredState> preferred_state;
            /**
             * This LightState can itself hold a nested dft_on_state.
             */
            public LightState light_state;
            public Integer is_dimmable;
            public Integer is_color;
            public Integer is_variable_color_temp;
            public LightingEffectState lighting_effect_state;
            public Integer LEF;
            public Integer re_power;
            public String dev_state;
            public Integer relay_state;
            public Integer fade_on_off;
            public Integer lnk_on;
            public String active_mode;
            public String tid;
            public String mic_type;
            public String mic_mac;
            public Boolean tpap_preferred;// This is optional boolean flag for tpap disable/enable
            public Integer rssi ;
        }
    }

    /**
     * Has nine method slots but only seven constructors. The set_sefserver_url and
     * set_n_sefserver_url slots have no constructor, so they must be assigned after construction.
     */
    public static class Cloud extends Module {
        @SerializedName("get_info")
        public GetInfo get_info;
        @SerializedName("set_server_url")
        public LegacySetServerURL set_server_url;
        @SerializedName("set_sefserver_url")
        public LegacySetServerURL set_sefserver_url;
        @SerializedName("set_n_server_url")
        public SetServerURL set_n_server_url;
        @SerializedName("set_n_sefserver_url")
        public SetServerURL set_n_sefserver_url;
        @SerializedName("bind")
        public Bind bind;
        @SerializedName("unbind")
        public Unbind unbind;
        @SerializedName("account_sync")
        public AccountSync account_sync;
        @SerializedName("get_intl_fw_list")
        public GetIntlFwList get_intl_fw_list;

        public Cloud(GetInfo getInfo) {
            this.get_info = getInfo;
        }

        /**
         * Overloads are resolved by static type. Because LegacySetServerURL extends SetServerURL,
         * a LegacySetServerURL held in a variable of type SetServerURL lands here in
         * set_n_server_url. One passed with its own static type picks the last constructor and
         * lands in set_server_url.
         */
        public Cloud(SetServerURL setServerURL) {
            this.set_n_server_url = setServerURL;
        }

        public Cloud(Bind bind) {
            this.bind = bind;
        }

        public Cloud(Unbind unbind) {
            this.unbind = unbind;
        }

        public Cloud(AccountSync accountSync) {
            this.account_sync = accountSync;
        }

        public Cloud(GetIntlFwList getIntlFwList) {
            this.get_intl_fw_list = getIntlFwList;
        }

        public Cloud(LegacySetServerURL setServerURL) {
            this.set_server_url = setServerURL;
        }

        public static class GetInfo extends Method {
            public Integer illegalType;

            public Integer stopConnect;

            public Integer fwNotifyType;

            public String tcspInfo;
            public String fwDIPage;
            public Integer binded;
            public Integer cld_connection;
            public String server;
            public String username;
            public Integer tcspStatus;
        }

        /**
         * Adds no fields, so set_server_url and set_n_server_url serialize the same server member
         * and differ only in the method key.
         */
        @Deprecated
        public static class LegacySetServerURL extends SetServerURL {
        }

        public static class SetServerURL extends Method {
            public String server;
        }

        public static class Bind extends Method {
            @SerializedName("username")
            public String username;

            @SerializedName("password")
            public String password;
        }

        public static class Unbind extends Method {
        }

        /**
         * Each credential appears in two string fields that the caller fills in; nothing in this
         * class computes them.
         */
        public static class AccountSync extends Method {

            public String username_sha1;
            public String username_md5;
            public String pwd_sha1;
            public String pwd_md5;
        }

        public static class GetIntlFwList extends Method {
            /**
             * Entries stay as raw JsonObject, so their members are read by key rather than bound
             * to a class.
             */
            public List<JsonObject> fw_list;
        }
    }

    /**
     * Three method slots, each with a matching constructor.
     */
    public static class SoftAPOnboarding extends Module {
        @SerializedName("get_stainfo")
        public GetStaInfo get_stainfo;

        @SerializedName("set_stainfo")
        public SetStaInfo set_stainfo;

        @SerializedName("get_scaninfo")
        public GetScanInfo get_scaninfo;

        public SoftAPOnboarding(GetStaInfo getStaInfo) {
            this.get_stainfo = getStaInfo;
        }

        public SoftAPOnboarding(SetStaInfo setStaInfo) {
            this.set_stainfo = setStaInfo;
        }

        public SoftAPOnboarding(GetScanInfo getScanInfo) {
            this.get_scaninfo = getScanInfo;
        }

        public static class GetStaInfo extends Method {
            public String ssid;
            public Integer key_type;
            public Integer rssi;
        }

        /**
         * Combines the network name and password with the numeric security settings, all boxed so
         * unset ones are omitted.
         */
        public static class SetStaInfo extends Method {
            public String ssid;
            public String password;
            public Integer key_type;
            public Integer key_index;
            public Integer wep_mode;
            public Integer cipher_type;
        }

        public static class GetScanInfo extends Method {
            public Integer refresh;
            public Integer wpa3_support;
            /**
             * Like fw_list, entries are untyped JsonObject values.
             */
            public List<JsonObject> ap_list;
        }
    }

    /**
     * Three method slots, each with a matching constructor.
     */
    public static class TimeSetting extends Module {
        @SerializedName("get_time")
        public GetTime get_time;

        @SerializedName("get_timezone")
        public GetTimeZone get_timezone;

        @SerializedName("set_timezone")
        public SetTimeZone set_timezone;

        public TimeSetting(SetTimeZone setTimeZone) {
            this.set_timezone = setTimeZone;
        }

        public TimeSetting(GetTime getTime) {
            this.get_time = getTime;
        }

        public TimeSetting(GetTimeZone getTimeZone) {
            this.get_timezone = getTimeZone;
        }

        public static class GetTime extends Method {
            public Integer year;
            public Integer month;
            public Integer mday;
            public Integer hour;
            public Integer min;
            public Integer sec;
        }

        public static class GetTimeZone extends Method {
            public Integer index;
            public String tz_str;
            public String zone_str;
            public String dst_offset;
        }

        /**
         * Pairs a zone index with a full date and time, using the same field names as GetTime.
         */
        public static class SetTimeZone extends Method {
            public Integer hour;
            public Integer index;
            public Integer mday;
            public Integer min;
            public Integer month;
            public Integer sec;
            public Integer year;
        }
    }

    /**
     * Ten method slots, each with a constructor. Its nested method classes share simple names with
     * CountDown's but are distinct types, so new Schedule(x) compiles only with Schedule's own
     * classes.
     */
    public static class Schedule extends Module {
        @SerializedName("delete_all_rules")
        public DeleteAllRules delete_all_rules;

        @SerializedName("erase_runtime_stat")
        public EraseRuntimeStat erase_runtime_stat;

        @SerializedName("set_overall_enable")
        public SetOverallEnable set_overall_enable;

        @SerializedName("get_next_action")
        public GetNextAction get_next_action;

        @SerializedName("get_rules")
        public GetRules get_rules;

        @SerializedName("add_rule")
        public AddRule add_rule;

        @SerializedName("edit_rule")
        public EditRule edit_rule;

        @SerializedName("delete_rule")
        public DeleteRule delete_rule;

        @SerializedName("get_daystat")
        public GetDayStat get_daystat;

        @SerializedName("get_monthstat")
        public GetMonthStat get_monthstat;

        public Schedule(DeleteAllRules deleteAllRules) {
            this.delete_all_rules = deleteAllRules;
        }

        public Schedule(EraseRuntimeStat eraseRuntimeStat) {
            this.erase_runtime_stat = eraseRuntimeStat;
        }

        public Schedule(SetOverallEnable setOverallEnable) {
            this.set_overall_enable = setOverallEnable;
        }

        public Schedule(GetNextAction getNextAction) {
            this.get_next_action = getNextAction;
        }

        public Schedule(GetRules getRules) {
            this.get_rules = getRules;
        }

        public Schedule(AddRule addRule) {
            this.add_rule = addRule;
        }

        public Schedule(EditRule editRule) {
            this.edit_rule = editRule;
        }

        public Schedule(DeleteRule deleteRule) {
            this.delete_rule = deleteRule;
        }

        public Schedule(GetDayStat getDayStat) {
            this.get_daystat = getDayStat;
        }

        public Schedule(GetMonthStat getMonthStat) {
            this.get_monthstat = getMonthStat;
        }

        public static class DeleteAllRules extends Method {
        }

        public static class EraseRuntimeStat extends Method {
        }

        public static class SetOverallEnable extends Method {
            public Integer enable;
        }

        public static class GetNextAction extends Method {
            public Integer type;
            public Integer schd_time;
            public Integer action;
            public String id;
            public LightState light;
        }

        /**
         * Because Schedule declares no Rule of its own, Rule here resolves to the top-level
         * TPSmartBulbCommand.Rule. CountDown.GetRules, by contrast, gets CountDown.Rule, which has
         * different fields.
         */
        public static class GetRules extends Method {
            public Integer sum;
            public Integer version;
            public Integer start_index;
            public List<Rule> rule_list;
            public Integer enable;
            public Integer page_size;
        }

        /**
         * AddRule and EditRule add nothing to BaseRule, so both send the same fields and differ
         * only in the add_rule or edit_rule key.
         */
        public static class AddRule extends BaseRule {
        }

        public static class EditRule extends BaseRule {
        }

        public static class DeleteRule extends Method {
            public String id;
        }

        public static class GetDayStat extends Method {
            /**
             * Holds the same fields as Emeter.GetDayStat but is a separate type, so the two cannot
             * be swapped in constructors.
             */
            public List<JsonObject> day_list;
            public Integer year;
            public Integer month;
        }

        public static class GetMonthStat extends Method {
            public List<JsonObject> month_list;
            public Integer year;
        }

        /**
         * Has every field of the top-level Rule plus conflict_id, and unlike Rule it extends
         * Method so it can sit in a method slot.
         */
        public static class BaseRule extends Method {
            public Integer enable;
            public String id;
            public String name;
            public Integer etime_opt;
            public Integer year;
            public Integer month;
            public Integer day;
            public Integer smin;
            public Integer emin;
            public Integer sact;
            public Integer eact;
            public LightState e_light;
            public Integer soffset;
            public Integer eoffset;
            public LightState s_light;
            /**
             * Under Gson defaults a null list is omitted while an empty list serializes as [], so
             * the two are sent differently.
             */
            public List<Integer> wday;
            public Integer repeat;
            public String conflict_id;
            public Integer stime_opt;
            public Integer remain;
        }
    }

    /**
     * Five method slots, each with a constructor taking CountDown's own nested type.
     */
    public static class CountDown extends Module {
        @SerializedName("get_rules")
        public GetRules get_rules;

        @SerializedName("add_rule")
        public AddRule add_rule;

        @SerializedName("edit_rule")
        public EditRule edit_rule;

        @SerializedName("delete_rule")
        public DeleteRule delete_rule;

        @SerializedName("delete_all_rules")
        public DeleteAllRules delete_all_rules;

        public CountDown(GetRules getRules) {
            this.get_rules = getRules;
        }

        public CountDown(AddRule addRule) {
            this.add_rule = addRule;
        }

        public CountDown(EditRule editRule) {
            this.edit_rule = editRule;
        }

        public CountDown(DeleteRule deleteRule) {
            this.delete_rule = deleteRule;
        }

        public CountDown(DeleteAllRules deleteAllRules) {
            this.delete_all_rules = deleteAllRules;
        }

        public static class GetRules extends Method {
            public List<Rule> rule_list;
            public Integer enable;
        }

        /**
         * Shadows the top-level Rule inside CountDown. It is a list entry rather than a Method,
         * and it carries delay and act instead of start and end times.
         */
        public static class Rule {
            public String id;
            public String name;
            public Integer enable;
            public Integer delay;
            public Integer act;
            public LightState light;
            public Integer remain;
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

        /**
         * Has CountDown.Rule's fields except remain, plus conflict_id.
         */
        public static class BaseRuleMethod extends Method {
            public String name;
            public Integer enable;
            public Integer delay;
            public String id;
            public String conflict_id;
            public Integer act;
            public LightState light;
        }
    }

    /**
     * Four method slots, each with a constructor.
     */
    public static class Emeter extends Module {
        @SerializedName("get_realtime")
        public GetRealTime get_realtime;

        @SerializedName("get_daystat")
        public GetDayStat get_daystat;

        @SerializedName("get_monthstat")
        public GetMonthStat get_monthstat;

        @SerializedName("erase_emeter_stat")
        public EraseEmeterStat erase_emeter_stat;

        public Emeter(EraseEmeterStat eraseEmeterStat) {
            this.erase_emeter_stat = eraseEmeterStat;
        }

        public Emeter(GetDayStat getDayStat) {
            this.get_daystat = getDayStat;
        }

        public Emeter(GetRealTime getRealTime) {
            this.get_realtime = getRealTime;
        }

        public Emeter(GetMonthStat getMonthStat) {
            this.get_monthstat = getMonthStat;
        }

        public static class GetRealTime extends Method {
            public Integer power_mw;
        }

        public static class EraseEmeterStat extends Method {
        }

        /**
         * Same members as Schedule.GetDayStat but a distinct type; day_list entries stay untyped
         * JsonObject values.
         */
        public static class GetDayStat extends Method {
            public Integer year;
            public Integer month;
            public List<JsonObject> day_list;
        }

        public static class GetMonthStat extends Method {
            public Integer year;
            public List<JsonObject> month_list;
        }
    }

    /**
     * Ten method slots, each with a matching constructor.
     */
    public static class LightingService extends Module {
        @SerializedName("transition_light_state")
        public TransitionLightState transition_light_state;

        @SerializedName("get_light_state")
        public GetLightState get_light_state;

        @SerializedName("set_default_behavior")
        public SetDefaultBehavior set_default_behavior;

        @SerializedName("get_default_behavior")
        public GetDefaultBehavior get_default_behavior;

        @SerializedName("set_fade_on_off_info")
        public SetFadeOnOff set_fade_on_off_info;

        @SerializedName("get_fade_on_off_info")
        public GetFadeOnOff get_fade_on_off_info;

        @SerializedName("get_light_details")
        public GetLightDetails get_light_details;

        @SerializedName("set_preferred_state")
        public SetPreferredState set_preferred_state;

        @SerializedName("get_preferred_state")
        public GetPreferredState get_preferred_state;

        @SerializedName("adjust_light_brightness")
        public AdjustLightBrightness adjust_light_brightness;

        /**
         * Example: new TPSmartBulbCommand(new LightingService(new TransitionLightState())) fills
         * lightingservice.transition_light_state. It serializes under
         * smartlife.iot.smartbulb.lightingservice with transition_light_state beneath it.
         */
        public LightingService(TransitionLightState transitionLightState) {
            this.transition_light_state = transitionLightState;
        }

        public LightingService(GetLightState getLightState) {
            this.get_light_state = getLightState;
        }

        public LightingService(SetDefaultBehavior setDefaultBehavior) {
            this.set_default_behavior = setDefaultBehavior;
        }

        public LightingService(GetDefaultBehavior getDefaultBehavior) {
            this.get_default_behavior = getDefaultBehavior;
        }

        public LightingService(SetFadeOnOff setFadeOnOff) {
            this.set_fade_on_off_info = setFadeOnOff;
        }

        public LightingService(GetFadeOnOff getFadeOnOff) {
            this.get_fade_on_off_info = getFadeOnOff;
        }

        public LightingService(GetLightDetails getLightDetails) {
            this.get_light_details = getLightDetails;
        }

        public LightingService(SetPreferredState setPreferredState) {
            this.set_preferred_state = setPreferredState;
        }

        public LightingService(GetPreferredState getPreferredState) {
            this.get_preferred_state = getPreferredState;
        }

        public LightingService(AdjustLightBrightness adjustLightBrightness) {
            this.adjust_light_brightness = adjustLightBrightness;
        }

        /**
         * Has the light fields of GetLightState plus transition_period and ignore_default. All are
         * boxed, so only the fields the caller sets are sent.
         */
        public static class TransitionLightState extends Method {
            public String mode;
            public Integer hue;
            public Integer saturation;
            public Integer color_temp;
            public Integer on_off;
            public Integer transition_period;
            public Integer brightness;
            public LightState dft_on_state;
            public Integer ignore_default;
        }

        public static class GetLightState extends Method {
            public String mode;
            public Integer hue;
            public Integer saturation;
            public Integer color_temp;
            public Integer on_off;
            public Integer brightness;
            public LightState dft_on_state;
        }

        public static class SetDefaultBehavior extends Method {
            public PreferredState soft_on;
            public PreferredState hard_on;
            public String re_power_type;
        }

        /**
         * Same fields as SetDefaultBehavior; only the slot, and so the method key, differs.
         */
        public static class GetDefaultBehavior extends Method {
            public PreferredState soft_on;
            public PreferredState hard_on;
            public String re_power_type;
        }

        public static class SetFadeOnOff extends Method {
            public FadeOnOffState on_state;
            public FadeOnOffState off_state;
        }

        public static class GetFadeOnOff extends Method {
            public FadeOnOffState on_state;
            public FadeOnOffState off_state;
        }

        public static class GetLightDetails extends Method {
            public Integer incandescent_equivalent;
            public Integer color_rendering_index;
            public Integer max_lumens;
            public Integer wattage;
            public Integer max_voltage;
            public Integer min_voltage;
            public Integer lamp_beam_angle;
        }

        /**
         * Puts PreferredState's index and color values directly in the method object instead of
         * nesting a PreferredState.
         */
        public static class SetPreferredState extends Method {
            public Integer index;
            public Integer hue;
            public Integer saturation;
            public Integer color_temp;
            public Integer brightness;
        }

        public static class GetPreferredState extends Method {
            public List<PreferredState> states;
        }

        public static class AdjustLightBrightness extends Method {
            public Integer delta;
        }
    }

    /**
     * The shared light description used by sysinfo, schedules and count-downs; it is not a Method.
     * dft_on_state is itself a LightState, so Gson follows the nesting to whatever depth the
     * object graph has. A LightState that refers back to itself would make serialization recurse
     * without end.
     */
    public static class LightState {
        public String mode;
        public Integer hue;
        public Integer saturation;
        public Integer color_temp;
        public Integer on_off;
        public Integer brightness;
        public LightState dft_on_state;
        public LightingEffectData effect;
        public Integer transition_period;
    }

    /**
     * A LightState plus its index, used in preferred-state lists.
     */
    public static class PreferredState extends LightState {
        public Integer index;
    }

    /**
     * Extends Method, yet it appears here only as a field value inside GetSysInfo rather than as a
     * method slot.
     */
    public static class LightingEffectState extends Method {
        public Integer enable;
        public Integer custom;
        public String name;
        public String id;
        public Integer brightness;
    }

    /**
     * The list entry for Schedule.GetRules. It is not a Method, and it lacks BaseRule's
     * conflict_id.
     */
    public static class Rule {
        public Integer year;
        public Integer month;
        public Integer day;
        public Integer smin;
        public Integer emin;
        public Integer sact;
        public Integer eact;
        public Integer soffset;
        public Integer eoffset;
        public List<Integer> wday;
        public String name;
        public String id;
        public LightState e_light;
        public LightState s_light;
        public Integer etime_opt;
        public Integer repeat;
        public Integer enable;
        public Integer stime_opt;
        public Integer remain;
    }

    public static class Tpap extends Module {

        public ThirdPartyCompatibility set_third_party_compatibility;

        public Tpap(ThirdPartyCompatibility setThirdPartyCompatibility) {
            this.set_third_party_compatibility = setThirdPartyCompatibility;
        }

        public static class ThirdPartyCompatibility extends Method {
            /**
             * Uses the same name and type as GetSysInfo.tpap_preferred.
             */
            public Boolean tpap_preferred;
        }
    }

}
