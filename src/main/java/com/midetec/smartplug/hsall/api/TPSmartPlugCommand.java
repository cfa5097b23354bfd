/*
 * Models the JSON command tree sent to a smart plug as nested public-field classes.
 * TPSmartPlugCommand holds one nullable field per module, each module holds one nullable field per
 * operation, and each operation type extends Method. A request is built from the inside out:
 * create an operation object, wrap it in its module through the module's constructor, wrap that in
 * a TPSmartPlugCommand, optionally call setContext, then call toString to get the JSON from
 * Utils.toJSON. Field names and @SerializedName values are the JSON keys, so the object nesting is
 * the JSON nesting. Method's err_code and err_msg, along with the value fields on the getter
 * types, give reply data a place in the same classes.
 */
package com.midetec.smartplug.hsall.api;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;

import java.util.List;

/**
 * One instance is one command envelope. Every field stays null except those set by a constructor
 * or by setContext, and the unset ones are the modules this command does not address.
 */
public class TPSmartPlugCommand {
    @SerializedName("smartlife.iot.selrelix")
    public SelreLix selreLix;
    @SerializedName("smartlife.iot.smartpowerstrip.manage")
    public Manage manage;
    @SerializedName("smartlife.iot.LAS")
    public LightSensor lightSensor;
    @SerializedName("smartlife.iot.PIR")
    public MotionSensor motionSensor;
    @SerializedName("smartlife.peer.onboard")
    public PeerOnboard peerOnboard;
    /**
     * Unannotated fields carry no explicit key. Their names match the Module key constants:
     * system, netif, time, emeter, cnCloud, schedule, count_down, anti_theft and context.
     */
    public System system;
    public NetIf netif;
    public Time time;
    public EMeter emeter;
    public CnCloud cnCloud;
    @SerializedName("smartlife.integration.weave")
    public Weave weave;
    public Schedule schedule;
    public CountDown count_down;
    public AntiTheft anti_theft;
    /**
     * No constructor fills this field. It is set only through one of the setContext overloads.
     */
    public Context context;
    public Tpap tpap;
    @SerializedName("smartlife.iot.sensor_trigger")
    public SensorTrigger sensorTrigger;

    /**
     * Key matches Module.SET_UPGRADE_WAR. The field is filled only by the generic Module
     * constructor, because there is no constructor typed for SetUpgradeWarModule.
     */
    @SerializedName("SmartPlug_debug")
    public SetUpgradeWarModule setUpgradeWarModule;

    // Places the module into the field matching its concrete type
    public TPSmartPlugCommand(Module module) {
        // Each branch returns right after its assignment, so at most one field is filled. None of
        // the Module subclasses tested here extends another, so the order of the tests does not
        // change which one. A null argument fails every instanceof test. So does a Context or any
        // Module subclass not listed, and each of these leaves every field null, giving an empty
        // command. Weave, SetUpgradeWarModule and Tpap have no typed constructor below, so new
        // TPSmartPlugCommand(weave) always arrives here.
        if (module instanceof System) {
            this.system = (System) module;
            return;
        }
        if (module instanceof NetIf) {
            this.netif = (NetIf) module;
            return;
        }
        if (module instanceof Time) {
            this.time = (Time) module;
            return;
        }
        if (module instanceof EMeter) {
            this.emeter = (EMeter) module;
            return;
        }
        if (module instanceof CnCloud) {
            this.cnCloud = (CnCloud) module;
            return;
        }
        if (module instanceof Schedule) {
            this.schedule = (Schedule) module;
            return;
        }
        if (module instanceof CountDown) {
            this.count_down = (CountDown) module;
            return;
        }
        if (module instanceof AntiTheft) {
            this.anti_theft = (AntiTheft) module;
            return;
        }
        if (module instanceof Weave) {
            this.weave = (Weave) module;
            return;
        }
        if (module instanceof SetUpgradeWarModule) {
            this.setUpgradeWarModule = (SetUpgradeWarModule) module;
            return;
        }
        if (module instanceof PeerOnboard) {
            this.peerOnboard = (PeerOnboard) module;
            return;
        }
        if (module instanceof Manage) {
            this.manage = (Manage) module;
            return;
        }
        if (module instanceof MotionSensor) {
            this.motionSensor = (MotionSensor) module;
            return;
        }
        if (module instanceof LightSensor) {
            this.lightSensor = (LightSensor) module;
            return;
        }
        if (module instanceof SensorTrigger) {
            this.sensorTrigger = (SensorTrigger) module;
            return;
        }
        if (module instanceof SelreLix) {
            this.selreLix = (SelreLix) module;
            return;
        }
        // The last branch needs no return because nothing follows it. A new module type must get
        // its own branch, or it is silently dropped.
        if (module instanceof Tpap) {
            this.tpap = (Tpap) module;
        }
    }

    /**
     * These typed constructors are chosen at compile time by the argument's static type. The
     * generic Module constructor is used only when the static type is Module, or for types that
     * have no typed overload. For the types that appear in both places, either route fills the
     * same field.
     */
    public TPSmartPlugCommand(System system) {
        this.system = system;
    }

    public TPSmartPlugCommand(NetIf netif) {
        this.netif = netif;
    }

    public TPSmartPlugCommand(Time time) {
        this.time = time;
    }

    public TPSmartPlugCommand(EMeter emeter) {
        this.emeter = emeter;
    }

    public TPSmartPlugCommand(CnCloud cnCloud) {
        this.cnCloud = cnCloud;
    }

    public TPSmartPlugCommand(Schedule schedule) {
        this.schedule = schedule;
    }

    public TPSmartPlugCommand(CountDown count_down) {
        this.count_down = count_down;
    }

    public TPSmartPlugCommand(AntiTheft anti_theft) {
        this.anti_theft = anti_theft;
    }

    public TPSmartPlugCommand(PeerOnboard peerOnboard) {
        this.peerOnboard = peerOnboard;
    }

    public TPSmartPlugCommand(Manage manage) {
        this.manage = manage;
    }

    public TPSmartPlugCommand(MotionSensor motionSensor) {
        this.motionSensor = motionSensor;
    }

    public TPSmartPlugCommand(LightSensor lightSensor) {
        this.lightSensor = lightSensor;
    }

    public TPSmartPlugCommand(SensorTrigger sensorTrigger) {
        this.sensorTrigger = sensorTrigger;
    }

    public TPSmartPlugCommand(SelreLix selreLix) {
        this.selreLix = selreLix;
    }

    /**
     * Reuses an existing Context and overwrites only source, so a tid or child_ids set earlier
     * survive. For example, setContext("a", "t1") followed by setContext("b") leaves source "b"
     * and tid "t1". A Context is created only when none exists yet.
     */
    public void setContext(String source) {
        if (this.context == null) {
            this.context = new Context();
        }
        this.context.source = source;
    }

    /**
     * Replaces the whole Context instead of updating it. Any child_ids from an earlier setContext
     * call are lost, and child_ids is null afterwards.
     */
    public void setContext(String source, String tid) {
        Context context = new Context();
        context.source = source;
        context.tid = tid;
        this.context = context;
    }

    /**
     * Also replaces the whole Context, so a tid set earlier is dropped and left null. Use the
     * single-argument form afterwards to change only source.
     */
    public void setContext(String source, List<String> child_ids) {
        Context context = new Context();
        context.source = source;
        context.child_ids = child_ids;
        this.context = context;
    }

    @Override
    public String toString() {
        return Utils.toJSON(this);
    }

    /**
     * Abstract but declares no abstract method; it serves as the common type accepted by the
     * generic TPSmartPlugCommand constructor. The constants are key strings for twelve of the
     * modules. No constants are declared for the manage, light sensor, motion sensor, sensor
     * trigger, selrelix or tpap keys.
     */
    public static abstract class Module {
        public static final String CONTEXT = "context";
        public static final String SYSTEM = "system";
        public static final String NETIF = "netif";
        public static final String TIME = "time";
        public static final String EMETER = "emeter";
        public static final String CNCLOUD = "cnCloud";
        public static final String SCHEDULE = "schedule";
        public static final String COUNT_DOWN = "count_down";
        public static final String ANTI_THEFT = "anti_theft";
        public static final String WEAVE = "smartlife.integration.weave";
        public static final String SET_UPGRADE_WAR = "SmartPlug_debug";
        public static final String PEER_ONBOARD = "smartlife.peer.onboard";
    }

    /**
     * Base of every operation payload. err_code is a boxed Integer, so an absent code reads as
     * null rather than 0, and callers must null-check before unboxing. A freshly built request
     * leaves both fields null.
     */
    public static abstract class Method {
        public Integer err_code;
        public String err_msg;
    }

    /**
     * Like the other modules, each constructor fills exactly one operation field, so an EMeter
     * built here addresses a single operation.
     */
    public static class EMeter extends Module {
        public GetRealTime get_realtime;
        public GetSaveInfo get_saveinfo;
        public SetSaveInfo set_saveinfo;
        public GetDayStat get_daystat;
        public GetMonthStat get_monthstat;
        public EraseEMeterStat erase_emeter_stat;

        public EMeter(GetRealTime get_realtime) {
            this.get_realtime = get_realtime;
        }

        public EMeter(GetSaveInfo get_saveinfo) {
            this.get_saveinfo = get_saveinfo;
        }

        public EMeter(SetSaveInfo set_saveinfo) {
            this.set_saveinfo = set_saveinfo;
        }

        public EMeter(GetDayStat get_daystat) {
            this.get_daystat = get_daystat;
        }

        public EMeter(GetMonthStat get_monthstat) {
            this.get_monthstat = get_monthstat;
        }

        public EMeter(EraseEMeterStat erase_emeter_stat) {
            this.erase_emeter_stat = erase_emeter_stat;
        }

        /**
         * Carries the readings in two forms, Double fields and Integer fields under suffixed
         * names. Everything is boxed, so a form absent from the data stays null; check the form
         * being read before unboxing.
         */
        public static class GetRealTime extends Method {
            public Double current;
            public Double voltage;
            public Double power;
            public Double total;
            public Integer voltage_mv;
            public Integer current_ma;
            public Integer power_mw;
            public Integer total_wh;
        }

        /**
         * GetSaveInfo and SetSaveInfo have identical fields. They stay separate types only so that
         * the EMeter constructor overload routes each one to its own key.
         */
        public static class GetSaveInfo extends Method {
            public Integer enable;
            public Integer time;
            public Integer power;
        }

        public static class SetSaveInfo extends Method {
            public Integer enable;
            public Integer time;
            public Integer power;
        }

        public static class GetDayStat extends Method {
            /**
             * Entries are raw JsonObject values with no typed model, so callers read their keys
             * themselves.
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
         * Has no fields of its own. Its JSON object holds only the inherited err_code and err_msg,
         * both null in a new request, so the key's presence alone names the operation.
         */
        public static class EraseEMeterStat extends Method {

        }
    }

    /**
     * Each constructor fills one operation, except the AddRule and EditRule ones, which fill two.
     */
    public static class AntiTheft extends Module {
        public GetRules get_rules;
        public AddRule add_rule;
        public DeleteRule delete_rule;
        public DeleteAllRules delete_all_rules;
        public EditRule edit_rule;
        public SetOverallEnable set_overall_enable;

        public AntiTheft(GetRules get_rules) {
            this.get_rules = get_rules;
        }

        /**
         * Besides add_rule, this also attaches an empty SetOverallEnable, so the request carries
         * two operations. The second has enable left null unless the caller sets it on
         * set_overall_enable after construction.
         */
        public AntiTheft(AddRule add_rule) {
            this.add_rule = add_rule;
            this.set_overall_enable = new SetOverallEnable();
        }

        /**
         * Same pairing as the AddRule constructor: edit_rule plus a fresh SetOverallEnable whose
         * enable is null.
         */
        public AntiTheft(EditRule edit_rule) {
            this.edit_rule = edit_rule;
            this.set_overall_enable = new SetOverallEnable();
        }

        public AntiTheft(DeleteRule delete_rule) {
            this.delete_rule = delete_rule;
        }

        public AntiTheft(DeleteAllRules delete_all_rules) {
            this.delete_all_rules = delete_all_rules;
        }

        public AntiTheft(SetOverallEnable set_overall_enable) {
            this.set_overall_enable = set_overall_enable;
        }

        public static class GetRules extends Method {
            /**
             * Rule here resolves to AntiTheft.Rule, the nearest declaration in scope, not the
             * top-level Rule or CountDown.Rule.
             */
            public List<Rule> rule_list;
            public Integer enable;
        }

        public static class SetOverallEnable extends Method {
            public Integer enable;
        }

        /**
         * Unlike CountDown.Rule and the top-level Rule, this one extends Method, so each list
         * entry also has err_code and err_msg fields.
         */
        public static class Rule extends Method {
            public String id;
            public String name;
            public Integer emin;
            public Integer smin;
            public Integer enable;
            public Integer stime_opt;
            public Integer etime_opt;
            public List<Integer> wday;
            public Integer year;
            public Integer month;
            public Integer day;
            public Integer repeat;
            public Integer frequency;
        }

        /**
         * AddRule and EditRule add nothing to BaseRuleMethod. As distinct types they steer the
         * AntiTheft constructor to the add_rule or edit_rule key.
         */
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
         * A superset of AntiTheft.Rule's fields. It adds duration, force, latitude, longitude,
         * conflict_id and lastFor. latitude and longitude are Integer here, while System's
         * location types also have Double forms.
         */
        public static class BaseRuleMethod extends Method {
            public String id;
            public String name;
            public Integer enable;
            public List<Integer> wday;
            public Integer year;
            public Integer month;
            public Integer day;
            public Integer smin;
            public Integer emin;
            public Integer stime_opt;
            public Integer etime_opt;
            public Integer repeat;
            public Integer duration;
            public Integer force;
            public Integer latitude;
            public Integer longitude;
            public String conflict_id;
            public Integer frequency;
            public Integer lastFor;
        }
    }

    /**
     * Extends Module, yet the generic TPSmartPlugCommand constructor has no branch for it. The
     * only way to attach one to a command is setContext.
     */
    public static class Context extends Module {
        public String source;
        public List<String> child_ids;
        public String tid;
    }

    /**
     * Same one-operation-per-constructor pattern as the other modules. Its nested GetRules, Rule,
     * AddRule and other types shadow the same names from AntiTheft and Schedule inside this class,
     * so code outside must qualify them, as in CountDown.AddRule.
     */
    public static class CountDown extends Module {
        public GetRules get_rules;
        public AddRule add_rule;
        public DeleteRule delete_rule;
        public DeleteAllRules delete_all_rules;
        public EditRule edit_rule;

        public CountDown(GetRules get_rules) {
            this.get_rules = get_rules;
        }

        public CountDown(AddRule add_rule) {
            this.add_rule = add_rule;
        }

        public CountDown(EditRule edit_rule) {
            this.edit_rule = edit_rule;
        }

        public CountDown(DeleteRule delete_rule) {
            this.delete_rule = delete_rule;
        }

        public CountDown(DeleteAllRules delete_all_rules) {
            this.delete_all_rules = delete_all_rules;
        }

        public static class GetRules extends Method {
            public List<Rule> rule_list;
            public Integer enable;
        }

        /**
         * A plain class that does not extend Method, so list entries carry no err fields. remain
         * appears here but not in the request form below.
         */
        public static class Rule {
            public String id;
            public String name;
            public Integer enable;
            public Integer delay;
            public Integer act;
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
         * The request body for add and edit. It has delay and act like Rule, plus conflict_id, but
         * no remain.
         */
        public static class BaseRuleMethod extends Method {
            public String id;
            public String name;
            public Integer enable;
            public Integer delay;
            public Integer act;
            public String conflict_id;
        }
    }

    /**
     * Each constructor fills one of its ten operation fields.
     */
    public static class Schedule extends Module {
        public GetRules get_rules;
        public AddRule add_rule;
        public DeleteRule delete_rule;
        public DeleteAllRules delete_all_rules;
        public EditRule edit_rule;
        public SetOverallEnable set_overall_enable;
        public GetNextAction get_next_action;
        public GetDayStat get_daystat;
        public GetMonthStat get_monthstat;
        public EraseRuntimeStat erase_runtime_stat;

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

        public Schedule(DeleteAllRules delete_all_rules) {
            this.delete_all_rules = delete_all_rules;
        }

        public Schedule(SetOverallEnable set_overall_enable) {
            this.set_overall_enable = set_overall_enable;
        }

        public Schedule(GetNextAction get_next_action) {
            this.get_next_action = get_next_action;
        }

        public Schedule(GetDayStat get_daystat) {
            this.get_daystat = get_daystat;
        }

        public Schedule(GetMonthStat get_monthstat) {
            this.get_monthstat = get_monthstat;
        }

        public Schedule(EraseRuntimeStat erase_runtime_stat) {
            this.erase_runtime_stat = erase_runtime_stat;
        }

        public static class GetRules extends Method {
            /**
             * Schedule declares no nested Rule, so this list element resolves to the top-level
             * TPSmartPlugCommand.Rule. The extra version, start_index, sum and page_size fields
             * arrive alongside the list.
             */
            public List<Rule> rule_list;
            public Integer enable;
            public Integer version;
            public Integer start_index;
            public Integer sum;
            public Integer page_size;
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

        public static class SetOverallEnable extends Method {
            public Integer enable;
        }

        /**
         * Also used as the next_action of each Child in GetSysInfo.children. Changing its fields
         * changes both places.
         */
        public static class GetNextAction extends Method {
            public String id;
            public Integer schd_time;
            public Integer type;
            public Integer action;
        }

        /**
         * Same shape as EMeter.GetDayStat but a different type. One cannot be passed where the
         * other is expected, and each routes only to its own module.
         */
        public static class GetDayStat extends Method {
            public List<JsonObject> day_list;
            public Integer year;
            public Integer month;
        }

        public static class GetMonthStat extends Method {
            public List<JsonObject> month_list;
            public Integer year;
        }

        public static class EraseRuntimeStat extends Method {
        }

        /**
         * The request form of the top-level Rule. It has every Rule field plus conflict_id.
         */
        public static class BaseRuleMethod extends Method {
            public String id;
            public String name;
            public Integer enable;
            public List<Integer> wday;
            public Integer year;
            public Integer month;
            public Integer day;
            public Integer smin;
            public Integer emin;
            public Integer stime_opt;
            public Integer etime_opt;
            public Integer sact;
            public Integer eact;
            public Integer repeat;
            public String conflict_id;
            public Integer soffset;
            public Integer eoffset;
        }
    }

    /**
     * The element type of Schedule.GetRules.rule_list. Its fields mirror Schedule.BaseRuleMethod
     * minus conflict_id, and unlike AntiTheft.Rule it has no err fields.
     */
    public static class Rule {
        public String id;
        public String name;
        public Integer smin;
        public Integer emin;
        public Integer sact;
        public Integer eact;
        public Integer enable;
        public Integer stime_opt;
        public Integer etime_opt;
        public List<Integer> wday;
        public Integer month;
        public Integer year;
        public Integer day;
        public Integer repeat;
        public Integer soffset;
        public Integer eoffset;

    }

    /**
     * The element type of GetSysInfo.children. Each child carries its own state, alias and
     * on_time, with next_action reusing Schedule.GetNextAction.
     */
    public static class Child {
        public String id;
        public Integer state;
        public String alias;
        public Integer on_time;
        public Schedule.GetNextAction next_action;
    }

    /**
     * Has no typed TPSmartPlugCommand constructor, so a Weave is placed through the generic Module
     * constructor.
     */
    public static class Weave extends Module {
        public GetInfo get_info;
        public SetTicket set_ticket;
        public Disable disable;

        public Weave(SetTicket set_ticket) {
            this.set_ticket = set_ticket;
        }

        public Weave(GetInfo get_info) {
            this.get_info = get_info;
        }

        public Weave(Disable disable) {
            this.disable = disable;
        }

        /**
         * error_code is a String of its own, separate from the inherited Integer err_code. A
         * caller checking for failure may need to look at both.
         */
        public static class SetTicket extends Method {
            public String status;
            public String ticket;
            public String error_code;
        }

        public static class GetInfo extends Method {
            public Integer reg_status;
            public String registration;
            public String daemon_running;
        }

        public static class Disable extends Method {

        }
    }

    /**
     * Operation keys come from the field names. The two server-URL operations each have a current
     * key with "_n_" and an older key without it.
     */
    public static class CnCloud extends Module {
        public GetInfo get_info;
        public Bind bind;
        public Unbind unbind;
        public GetIntlFwList get_intl_fw_list;
        public AccountSync account_sync;
        /**
         * Filled by the constructors taking SetServerUrl and SetSefServerUrl, even though their
         * parameters are named after the older keys.
         */
        public SetServerUrl set_n_server_url;
        public SetSefServerUrl set_n_sefserver_url;
        public SetProxyId set_proxy_id;
        public GetProxyId get_proxy_id;

        public LegacySetServerUrl set_server_url;
        public LegacySetSefServerUrl set_sefserver_url;


        public CnCloud(GetInfo get_info) {
            this.get_info = get_info;
        }

        public CnCloud(Bind bind) {
            this.bind = bind;
        }

        public CnCloud(Unbind unbind) {
            this.unbind = unbind;
        }

        public CnCloud(GetIntlFwList get_intl_fw_list) {
            this.get_intl_fw_list = get_intl_fw_list;
        }

        public CnCloud(AccountSync account_sync) {
            this.account_sync = account_sync;
        }

        /**
         * Writes set_n_server_url. Overload resolution decides the key: new CnCloud(new
         * SetServerUrl()) fills set_n_server_url, and new CnCloud(new LegacySetServerUrl()) picks
         * the more specific LegacySetServerUrl constructor and fills set_server_url. A
         * LegacySetServerUrl held in a SetServerUrl variable comes here instead.
         */
        public CnCloud(SetServerUrl set_server_url) {
            this.set_n_server_url = set_server_url;
        }

        public CnCloud(SetSefServerUrl set_sefserver_url) {
            this.set_n_sefserver_url = set_sefserver_url;
        }

        public CnCloud(SetProxyId set_proxy_id) {
            this.set_proxy_id = set_proxy_id;
        }

        public CnCloud(GetProxyId get_proxy_id) {
            this.get_proxy_id = get_proxy_id;
        }

        /**
         * Reached only when the argument's static type is LegacySetServerUrl, which routes it to
         * the older set_server_url key.
         */
        public CnCloud(LegacySetServerUrl set_server_url) {
            this.set_server_url = set_server_url;
        }

        public CnCloud(LegacySetSefServerUrl set_sefserver_url) {
            this.set_sefserver_url = set_sefserver_url;
        }

        public static class GetInfo extends Method {
            /**
             * Every field is boxed or a String, so fields missing from the data stay null.
             */
            public String username;
            public String server;
            public Integer binded;
            public Integer cld_connection;
            public Integer tcspStatus;
            public String tcspInfo;
            public Integer fwNotifyType;
            public String fwDIPage;
            public Integer illegalType;
            public Integer stopConnect;
        }

        /**
         * Carries a username and password in plain String fields, and toString renders them as
         * part of the JSON.
         */
        public static class Bind extends Method {
            public String username;
            public String password;
        }

        public static class Unbind extends Method {
        }

        public static class GetIntlFwList extends Method {
            /**
             * Entries are untyped JsonObject values that callers unpack themselves.
             */
            public List<JsonObject> fw_list;
        }

        /**
         * Takes precomputed digest strings. Nothing in this class computes them, so the caller
         * fills all four.
         */
        public static class AccountSync extends Method {
            public String username_md5;
            public String pwd_md5;
            public String username_sha1;
            public String pwd_sha1;
        }

        public static class SetServerUrl extends Method {
            public String server;
        }

        public static class SetSefServerUrl extends Method {
            public String server;
        }

        public static class SetProxyId extends Method {
            public String proxy_id;
        }

        public static class GetProxyId extends Method {
            public String proxy_id;
        }

        @Deprecated
        public static class LegacySetServerUrl extends SetServerUrl {
        }

        @Deprecated
        public static class LegacySetSefServerUrl extends SetSefServerUrl {
        }

    }

    /**
     * Each constructor fills one of the three operations.
     */
    public static class Time extends Module {
        public GetTime get_time;
        public GetTimeZone get_timezone;
        public SetTimeZone set_timezone;

        public Time(SetTimeZone set_timezone) {
            this.set_timezone = set_timezone;
        }

        public Time(GetTimeZone get_timezone) {
            this.get_timezone = get_timezone;
        }

        public Time(GetTime get_time) {
            this.get_time = get_time;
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
            public String zone_str;
            public String tz_str;
            public String dst_offset;
        }

        /**
         * Carries a full date and time together with the zone index in one request.
         */
        public static class SetTimeZone extends Method {
            public Integer year;
            public Integer month;
            public Integer mday;
            public Integer hour;
            public Integer min;
            public Integer sec;
            public Integer index;
        }
    }

    /**
     * Station and scan operations. Each constructor fills one.
     */
    public static class NetIf extends Module {
        public GetStaInfo get_stainfo;
        public SetStaInfo set_stainfo;
        public GetScanInfo get_scaninfo;
        public NotifyEvent notify_event;

        public NetIf(SetStaInfo set_stainfo) {
            this.set_stainfo = set_stainfo;
        }

        public NetIf(GetStaInfo get_stainfo) {
            this.get_stainfo = get_stainfo;
        }

        public NetIf(GetScanInfo get_scaninfo) {
            this.get_scaninfo = get_scaninfo;
        }

        public NetIf(NotifyEvent notify_event) {
            this.notify_event = notify_event;
        }

        public static class GetStaInfo extends Method {
            public String ssid;
            public Integer rssi;
            public Integer key_type;
        }

        public static class SetStaInfo extends Method {
            public String ssid;
            public String password;
            public Integer key_type;
        }

        /**
         * ap_list entries are untyped JsonObject values.
         */
        public static class GetScanInfo extends Method {
            public Integer wpa3_support;
            public Integer refresh;
            public List<JsonObject> ap_list;
        }

        public static class NotifyEvent extends Method {
            public String event;
        }
    }

    /**
     * Inside TPSmartPlugCommand this nested class shadows java.lang.System. Any code in this file
     * that needs the standard class must write java.lang.System in full.
     */
    public static class System extends Module {
        public GetSysInfo get_sysinfo;
        public Reboot reboot;
        public Reset reset;
        public SetDeviceAlias set_dev_alias;
        public SetRelayState set_relay_state;
        public DownloadFirmware download_firmware;
        public GetDownloadState get_download_state;
        public FlashFirmware flash_firmware;
        public GetDeviceIcon get_dev_icon;
        public SetDeviceIcon set_dev_icon;
        public GetLinkieOn get_lnk_on;
        public SetLinkieOn set_lnk_on;
        public SetLEDOff set_led_off;
        public SetDeviceLocation set_dev_location;
        public SetOnboardingStatus set_onboarding_status;
        public CloseDeviceBle close_device_ble;
        public GetSupHoldOn get_sup_hold_on;
        public SetSupHoldOn set_sup_hold_on;

        public System(Reboot reboot) {
            this.reboot = reboot;
        }

        public System(Reset reset) {
            this.reset = reset;
        }

        public System(GetSysInfo get_sysinfo) {
            this.get_sysinfo = get_sysinfo;
        }

        public System(SetDeviceAlias set_dev_alias) {
            this.set_dev_alias = set_dev_alias;
        }

        public System(SetRelayState set_relay_state) {
            this.set_relay_state = set_relay_state;
        }

        public System(DownloadFirmware download_firmware) {
            this.download_firmware = download_firmware;
        }

        public System(GetDownloadState get_download_state) {
            this.get_download_state = get_download_state;
        }

        public System(FlashFirmware flash_firmware) {
            this.flash_firmware = flash_firmware;
        }

        public System(GetDeviceIcon get_dev_icon) {
            this.get_dev_icon = get_dev_icon;
        }

        public System(SetDeviceIcon set_dev_icon) {
            this.set_dev_icon = set_dev_icon;
        }

        public System(GetLinkieOn get_lnk_on) {
            this.get_lnk_on = get_lnk_on;
        }

        public System(SetLinkieOn set_lnk_on) {
            this.set_lnk_on = set_lnk_on;
        }

        public System(SetLEDOff set_led_off) {
            this.set_led_off = set_led_off;
        }

        public System(SetDeviceLocation set_dev_location) {
            this.set_dev_location = set_dev_location;
        }

        public System(SetOnboardingStatus set_onboarding_status) {
            this.set_onboarding_status = set_onboarding_status;
        }

        public System(CloseDeviceBle close_device_ble) {
            this.close_device_ble = close_device_ble;
        }

        public System(GetSupHoldOn get_sup_hold_on) {
            this.get_sup_hold_on = get_sup_hold_on;
        }

        public System(SetSupHoldOn set_sup_hold_on) {
            this.set_sup_hold_on = set_sup_hold_on;
        }

        /**
         * Coordinates come in Double and Integer forms (latitude and latitude_i, longitude and
         * longitude_i). child_num sits beside the children list, and each entry is a Child.
         */
        public static class GetSysInfo extends Method {
            public String sw_ver;
            public String hw_ver;
            public String model;
            public String deviceId;
            public String oemId;
            public String alias;
            public Double longitude;
            public Integer longitude_i;
            public String fwId;
            public Double latitude;
            public Integer latitude_i;
            public Integer relay_state;
            public Integer on_time;
            public String active_mode;
            public String feature;
            public Integer updating;
            public String icon_hash;
            public String mic_type;
            public String dev_name;
            public Integer rssi;
            public String hwId;
            public String mac;
            public String type;
            public Integer ntc_state;
            public Integer lnk_on;
            public Integer led_off;
            public Integer hold_on;
            public String tid;
            public Integer child_num;
            public List<Child> children;
            public Boolean tpap_preferred;
        }

        public static class Reboot extends Method {
            public Integer delay;
        }

        /**
         * skip_action is a list of Integer codes. delay and no_reboot are boxed, so unset values
         * stay null.
         */
        public static class Reset extends Method {
            public Integer delay;
            public Integer no_reboot;
            public List<Integer> skip_action;
        }

        public static class SetDeviceAlias extends Method {
            public String alias;
        }

        public static class SetRelayState extends Method {
            public Integer state;
        }

        public static class DownloadFirmware extends Method {
            public String url;
        }

        public static class GetDownloadState extends Method {
            public Integer status;
            public Integer ratio;
            public Integer flash_time;
            public Integer reboot_time;
        }

        /**
         * Has no fields of its own; the presence of the flash_firmware key names the operation.
         */
        public static class FlashFirmware extends Method {
        }

        public static class GetDeviceIcon extends Method {
            public String icon;
            public String hash;
        }

        public static class SetDeviceIcon extends Method {
            public String icon;
            public String hash;
        }

        public static class GetLinkieOn extends Method {
            public Integer lnk_on;
        }

        public static class SetLinkieOn extends Method {
            public Integer lnk_on;
        }

        public static class SetLEDOff extends Method {
            public Integer off;
        }

        /**
         * Mirrors GetSysInfo's coordinate pairs, so each coordinate can be sent in its Double
         * form, its Integer form, or both.
         */
        public static class SetDeviceLocation extends Method {
            public Double latitude;
            public Integer latitude_i;
            public Double longitude;
            public Integer longitude_i;
        }

        public static class SetOnboardingStatus extends Method {
            public String value;
        }

        public static class CloseDeviceBle extends Method {

        }

        public static class GetSupHoldOn extends Method {
            public Integer sup_hold_on;
            public Integer ho_time;
        }

        public static class SetSupHoldOn extends Method {
            public Integer sup_hold_on;
            public Integer ho_time;
        }
    }

    /**
     * Each constructor fills one of four operations, and the module sits under the
     * "smartlife.peer.onboard" key.
     */
    public static class PeerOnboard extends Module {
        public SetPeerDeviceInfo set_peer_device_info;
        public SetPeerCloudInfo set_peer_cloud_info;
        public SetPeerStaInfo set_peer_stainfo;
        public SetupPeerStatus setup_peer_status;

        public PeerOnboard(SetPeerDeviceInfo set_peer_device_info) {
            this.set_peer_device_info = set_peer_device_info;
        }

        public PeerOnboard(SetPeerCloudInfo set_peer_cloud_info) {
            this.set_peer_cloud_info = set_peer_cloud_info;
        }

        public PeerOnboard(SetPeerStaInfo set_peer_stainfo) {
            this.set_peer_stainfo = set_peer_stainfo;
        }

        public PeerOnboard(SetupPeerStatus setup_peer_status) {
            this.setup_peer_status = setup_peer_status;
        }

        /**
         * Bundles an alias, the zone index, a full date and time, and Integer coordinates into one
         * operation.
         */
        public static class SetPeerDeviceInfo extends Method {
            public String alias;
            public Integer index;
            public Integer year;
            public Integer month;
            public Integer mday;
            public Integer hour;
            public Integer min;
            public Integer sec;
            public Integer longitude_i;
            public Integer latitude_i;

        }

        /**
         * Carries a username, password and both server URLs in one object, like CnCloud's Bind and
         * SetServerUrl combined with SetProxyId.
         */
        public static class SetPeerCloudInfo extends Method {
            public String username;
            public String password;
            public String server_url;
            public String sef_server_url;
            public String proxy_id;
        }

        /**
         * Holds two sets of network settings: the plain ssid, password and key_type, and the
         * peer_-prefixed ones.
         */
        public static class SetPeerStaInfo extends Method {
            public String ssid;
            public String password;
            public Integer key_type;
            public Integer peer_key_type;
            public String peer_ssid;
            public String peer_password;
        }

        public static class SetupPeerStatus extends Method {
            public String status;
        }
    }

    /**
     * Sent under the "SmartPlug_debug" key. Like Weave and Tpap, it reaches a command only through
     * the generic Module constructor.
     */
    public static class SetUpgradeWarModule extends Module {
        public SetUpgradeWar set_upgrade_war;

        public SetUpgradeWarModule(SetUpgradeWar set_upgrade_war) {
            this.set_upgrade_war = set_upgrade_war;
        }

        public static class SetUpgradeWar extends Method {
            public Integer value;
        }
    }

    /**
     * Get and set share the same payload shape, a list of SlotInfo.
     */
    public static class Manage extends Module {
        public GetRelationship get_relationship;
        public SetRelationship set_relationship;
        public Manage(GetRelationship get_relationship) {
            this.get_relationship = get_relationship;
        }
        public Manage(SetRelationship set_relationship) {
            this.set_relationship = set_relationship;
        }
        public static class GetRelationship extends Method {
            public List<SlotInfo> data;
        }
        public static class SetRelationship extends Method {
            public List<SlotInfo> data;
        }
        /**
         * Pairs a child id with a hardware slot number. hw_slot is boxed and may be null.
         */
        public static class SlotInfo {
            public String child_id;
            public Integer hw_slot;
        }
    }

    /**
     * Each constructor fills one of five operations.
     */
    public static class MotionSensor extends Module {
        public SetEnable set_enable;
        public SetTriggerSens set_trigger_sens;
        /**
         * The JSON key follows the field name set_code_time, not the type name SetColdTime.
         * GetAdcValue and GetConfig use the same code_time field name.
         */
        public SetColdTime set_code_time;
        public GetAdcValue get_adc_value;
        public GetConfig get_config;

        public MotionSensor(SetEnable set_enable) {
            this.set_enable = set_enable;
        }

        public MotionSensor(SetTriggerSens set_trigger_sens) {
            this.set_trigger_sens = set_trigger_sens;
        }

        public MotionSensor(SetColdTime set_code_time) {
            this.set_code_time = set_code_time;
        }

        public MotionSensor(GetAdcValue get_adc_value) {
            this.get_adc_value = get_adc_value;
        }

        public MotionSensor(GetConfig get_config) {
            this.get_config = get_config;
        }

        public static class SetEnable extends Method{
            public Integer enable;
        }
        public static class SetTriggerSens extends Method{
            public Integer value;
            public Integer index;
        }
        public static class SetColdTime extends Method{
            public Integer code_time;
        }
        public static class GetAdcValue extends Method{
            public Integer code_time;
        }
        /**
         * array is a plain list of Integer values next to the min_adc and max_adc bounds.
         */
        public static class GetConfig extends Method{
            public String ver;
            public Integer enable;
            public Integer code_time;
            public Integer min_adc;
            public Integer trigger_index;
            public Integer max_adc;
            public List<Integer> array;
        }
    }

    /**
     * The only module here with setters as well as constructors, so one LightSensor can carry
     * several operations.
     */
    public static class LightSensor extends Module {
        public GetConfig get_config;
        public GetCurrentBrt get_current_brt;
        public SetBrtLevel set_brt_level;
        public SetDarkIndex set_dark_index;
        public SetEnable set_enable;

        public LightSensor(GetConfig get_config) {
            this.get_config = get_config;
        }

        public LightSensor(GetCurrentBrt get_current_brt) {
            this.get_current_brt = get_current_brt;
        }

        public LightSensor(SetDarkIndex set_dark_index) {
            this.set_dark_index = set_dark_index;
        }

        public LightSensor(SetBrtLevel set_brt_level) {
            this.set_brt_level = set_brt_level;
        }

        public LightSensor(SetEnable set_enable) {
            this.set_enable = set_enable;
        }

        /**
         * For example, new LightSensor(getConfig) followed by setGet_current_brt(brt) sends both
         * get_config and get_current_brt in the same module object.
         */
        public void setGet_config(GetConfig get_config) {
            this.get_config = get_config;
        }

        public void setGet_current_brt(GetCurrentBrt get_current_brt) {
            this.get_current_brt = get_current_brt;
        }

        public void setSet_brt_level(SetBrtLevel set_brt_level) {
            this.set_brt_level = set_brt_level;
        }

        public void setSet_dark_index(SetDarkIndex set_dark_index) {
            this.set_dark_index = set_dark_index;
        }

        public void setSet_enable(SetEnable set_enable) {
            this.set_enable = set_enable;
        }

        public static class SetEnable extends Method{
            public Integer hw_id;
            public Integer enable;
        }
        public static class GetConfig extends Method{
            public List<Dev> devs;
            public String ver;

            /**
             * One entry per sensor, keyed by hw_id. Its level_array lists the named brightness
             * levels, each with a value and an adc reading.
             */
            public static class Dev {
                public Integer hw_id;
                public Integer enable;
                public Integer min_adc;
                public Integer max_adc;
                public Integer dark_index;
                public List<LightLevel> level_array;

                public static class LightLevel {
                    public Integer value;
                    public Integer adc;
                    public String name;
                }
            }
        }
        public static class GetCurrentBrt extends Method{
            public Integer hw_id;
            public Integer value;
        }
        public static class SetDarkIndex extends Method{
            public Integer hw_id;
            public Integer dark_index;
        }
        public static class SetBrtLevel extends Method{
            public Integer hw_id;
            public Integer value;
            public String name;
            public Integer index;
        }

    }

    /**
     * Each constructor fills one of eight operations.
     */
    public static class SensorTrigger extends Module {
        public SetDefaultManualAction set_default_manual_action;
        public GetDefaultManualAction get_default_manual_action;
        public AddWeekdayRoutine add_weekday_routine;
        public EditWeekdayRoutine edit_weekday_routine;
        public DeleteWeekdayRoutine delete_weekday_routine;
        public GetWeekdayRoutine get_weekday_routine;
        public SetMode set_mode;
        public GetMode get_mode;

        public SensorTrigger(SetDefaultManualAction set_default_manual_action) {
            this.set_default_manual_action = set_default_manual_action;
        }

        public SensorTrigger(GetDefaultManualAction get_default_manual_action) {
            this.get_default_manual_action = get_default_manual_action;
        }

        public SensorTrigger(AddWeekdayRoutine add_weekday_routine) {
            this.add_weekday_routine = add_weekday_routine;
        }

        public SensorTrigger(EditWeekdayRoutine edit_weekday_routine) {
            this.edit_weekday_routine = edit_weekday_routine;
        }

        public SensorTrigger(DeleteWeekdayRoutine delete_weekday_routine) {
            this.delete_weekday_routine = delete_weekday_routine;
        }

        public SensorTrigger(GetWeekdayRoutine get_weekday_routine) {
            this.get_weekday_routine = get_weekday_routine;
        }

        public SensorTrigger(SetMode set_mode) {
            this.set_mode = set_mode;
        }

        public SensorTrigger(GetMode get_mode) {
            this.get_mode = get_mode;
        }

        /**
         * Has the same ten fields as GetDefaultManualAction and DefaultManualAction. The types are
         * separate, so a value must be copied field by field to move between them.
         */
        public static class SetDefaultManualAction extends Method{
            public Integer onToM;
            public Integer onToT;
            public Integer onToS;
            public Integer onFT;
            public Integer onST;
            public Integer offToM;
            public Integer offToT;
            public Integer offToS;
            public Integer offFT;
            public Integer onBrt;
        }
        public static class GetDefaultManualAction extends Method{
            public Integer onToM;
            public Integer onToT;
            public Integer onToS;
            public Integer onFT;
            public Integer onST;
            public Integer offToM;
            public Integer offToT;
            public Integer offToS;
            public Integer offFT;
            public Integer onBrt;
        }
        /**
         * AddWeekdayRoutine and EditWeekdayRoutine share fields: a routine array, id, name,
         * weekday list, conflict_id and en.
         */
        public static class AddWeekdayRoutine extends Method{
            public List<OriginRoutine> array;
            public String id;
            public String name;
            public List<Integer> wday;
            public String conflict_id;
            public Integer en;
        }
        public static class EditWeekdayRoutine extends Method{
            public List<OriginRoutine> array;
            public String id;
            public String name;
            public List<Integer> wday;
            public String conflict_id;
            public Integer en;
        }
        /**
         * The element type of GetWeekdayRoutine.array. Unlike the add and edit forms it has no
         * conflict_id and does not extend Method.
         */
        public static class WeekdayRoutineItem {
            public List<OriginRoutine> array;
            public String id;
            public String name;
            public List<Integer> wday;
            public Integer en;
        }
        public static class DeleteWeekdayRoutine extends Method{
            public String id;
        }
        public static class GetWeekdayRoutine extends Method{
            public List<WeekdayRoutineItem> array;
        }
        public static class SetMode extends Method{
            public String mode;
        }
        public static class ModeItem {
            public List<OriginRoutine> array;
            public String name;
            public List<Integer> wday;
            public Integer en;
        }
        /**
         * bAuto and the single ModeItem come back with the mode string. ModeItem has no id, unlike
         * WeekdayRoutineItem.
         */
        public static class GetMode extends Method{
            public String mode;
            public Integer bAuto;
            public ModeItem item;
        }
        public static class DefaultManualAction {
            public Integer onToM;
            public Integer onToT;
            public Integer onToS;
            public Integer onFT;
            public Integer onST;
            public Integer offToM;
            public Integer offToT;
            public Integer offToS;
            public Integer offFT;
            public Integer onBrt;
        }
        /**
         * The MA field nests a full DefaultManualAction inside each routine entry, alongside the
         * routine's own timing and brightness fields.
         */
        public static class OriginRoutine {
            public DefaultManualAction MA;
            public Integer eT;
            public Integer sT;
            public Integer onTT;
            public Integer onFT;
            public Integer onST;
            public Integer offTT;
            public Integer offWT;
            public Integer offFT;
            public Integer onBrt;
            public Integer clr;
        }
    }

    /**
     * Sent under "smartlife.iot.selrelix" with one operation whose key is the field name
     * setup_info_get.
     */
    public static class SelreLix extends Module {
        public GetSetupInfo setup_info_get;
        public SelreLix(GetSetupInfo setup_info_get) {
            this.setup_info_get = setup_info_get;
        }
        public static class GetSetupInfo extends Method {
            public String setup_code;
            public String setup_payload;
        }
    }

    /**
     * Placed only through the generic Module constructor. The tpap_preferred value it sets also
     * appears as a read field in GetSysInfo.
     */
    public static class Tpap extends Module {
        public ThirdPartyCompatibility set_third_party_compatibility;

        public Tpap(ThirdPartyCompatibility set_third_party_compatibility) {
            this.set_third_party_compatibility = set_third_party_compatibility;
        }

        public static class ThirdPartyCompatibility extends Method {
            public Boolean tpap_preferred;
        }
    }


}
