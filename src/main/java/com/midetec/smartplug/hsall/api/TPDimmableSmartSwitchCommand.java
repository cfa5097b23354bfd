/*
 * Defines the objects that are serialized to and from the JSON messages exchanged with a dimmable
 * smart switch. A command holds one module (system, dimmer, schedule, netif or context), a module
 * holds one method object, and each method object's fields are its parameters or reply values.
 * Each constructor fills only one field, so a command normally names one module and one method.
 * Every method class inherits err_code and err_msg from Method, and these are read from replies.
 * toString gives the JSON form through Utils.toJSON.
 */
package com.midetec.smartplug.hsall.api;

import com.google.gson.annotations.SerializedName;
import com.midetec.common.utils.Utils;

import java.util.List;

public class TPDimmableSmartSwitchCommand
{
    public System system;

    /**
     * The JSON key is "smartlife.iot.dimmer", not the field name. This matches the Module.DIMMER
     * constant.
     */
    @SerializedName("smartlife.iot.dimmer")
    public Dimmer dimmer;

    @SerializedName("schedule")
    public Schedule schedule;

    @SerializedName("netif")
    public Netif netif;

    public Context context;

    /**
     * Dispatches on the runtime type of the argument. Each Module subclass matches at most one
     * branch, so the order of the checks does not matter. A null argument or an unlisted subclass
     * leaves every field null.
     */
    public TPDimmableSmartSwitchCommand(Module anyType)
    {
        if (anyType instanceof Dimmer)
        {
            this.dimmer = (Dimmer) anyType;
        }
        else if (anyType instanceof System)
        {
            this.system = (System) anyType;
        }
        else if (anyType instanceof Schedule)
        {
            this.schedule = (Schedule) anyType;
        }
        else if (anyType instanceof Netif)
        {
            this.netif = (Netif) anyType;
        }
        else if (anyType instanceof Context)
        {
            this.context = (Context) anyType;
        }
    }

    /**
     * The Dimmer and System overloads set their field directly. For those types, Java picks them
     * over the generic Module constructor.
     */
    public TPDimmableSmartSwitchCommand(Dimmer dimmer)
    {
        this.dimmer = dimmer;
    }

    public TPDimmableSmartSwitchCommand(System system)
    {
        this.system = system;
    }

    /**
     * Creates the Context only when it is absent, so repeated calls overwrite its source and never
     * replace the object. The value passed as child_ids is written to the context's source field.
     */
    public void setContext(String child_ids)
    {
        if (this.context == null)
        {
            this.context = new Context();
        }
        this.context.source = child_ids;
    }

    @Override
    public String toString()
    {
        return Utils.toJSON(this);
    }

    /**
     * The constants give JSON key strings for three modules. Schedule and Netif have no constant
     * here.
     */
    public static abstract class Module
    {
        public static final String SYSTEM = "system";
        public static final String DIMMER = "smartlife.iot.dimmer";
        public static final String CONTEXT = "context";
    }

    /**
     * Base of every method object. err_code and err_msg stay null in outgoing requests unless set,
     * and they carry the device's status in replies.
     */
    public static abstract class Method
    {
        public Integer err_code;
        public String err_msg;
    }

    /**
     * Each constructor sets exactly one of get_sysinfo or reset, and the other stays null.
     */
    public static class System extends Module
    {
        public GetSysInfo get_sysinfo;
        public Reset reset;

        public System(GetSysInfo getSysInfo)
        {
            this.get_sysinfo = getSysInfo;
        }

        public System(Reset reset)
        {
            this.reset = reset;
        }

        public static class GetSysInfo extends Method
        {
            public String active_mode;
            public String alias;
            public String dev_name;
            public String deviceId;
            public Integer dc_state;
            public Integer relay_state;
            public Integer on_time;
            public Integer brightness;
            public Integer max_thr;
            public Integer rssi;
            public String fwId;
            public Integer led_off;
            public String icon_hash;
            public Integer latitude_i;
            public Integer longitude_i;
            public Integer hold_on;
            public Double latitude;
            public Double longitude;
            public String mac;
            public String model;
            public String oemId;
            public String type;
            public String mic_type;
            public String feature;
            public String hwId;
            public Integer updating;
            public String hw_ver;
            public String sw_ver;
            public Boolean tpap_preferred;
            public NextAction next_action;
            public Integer lnk_on;
            public List<PreferredState> preferred_state;
        }

        /**
         * Parameters for the system reset method: a delay, a list of actions to skip and a
         * no_reboot flag.
         */
        public static class Reset extends Method
        {
            public Integer delay;
            public List<Integer> skip_action;
            public Integer no_reboot;
        }

        /**
         * Has the same fields as Schedule.GetNextAction. It is declared as a non-static inner
         * class of System, unlike the other nested types.
         */
        public class NextAction
        {
            public Integer type;
            public Integer action;
            public DimmerState dimmer;
            public String id;
            public Integer schd_time;
        }
    }

    /**
     * Schedule methods. Each constructor sets one method field, so a single command addresses one
     * rule operation.
     */
    public static class Schedule extends Module
    {
        public AddRule add_rule;
        public EditRule edit_rule;
        public GetRules get_rules;
        public DeleteRule delete_rule;
        public DeleteAllRules delete_all_rules;
        public SetOverallEnable set_overall_enable;
        public GetNextAction get_next_action;

        public Schedule(AddRule addRule)
        {
            this.add_rule = addRule;
        }

        public Schedule(EditRule editRule)
        {
            this.edit_rule = editRule;
        }

        public Schedule(GetRules getRules)
        {
            this.get_rules = getRules;
        }

        public Schedule(GetNextAction getNextAction)
        {
            this.get_next_action = getNextAction;
        }

        public Schedule(DeleteRule deleteRule)
        {
            this.delete_rule = deleteRule;
        }

        public Schedule(DeleteAllRules deleteAllRules)
        {
            this.delete_all_rules = deleteAllRules;
        }

        public Schedule(SetOverallEnable setOverallEnable)
        {
            this.set_overall_enable = setOverallEnable;
        }

        /**
         * Adding and editing a rule share every parameter through BaseRuleMethod. Only the JSON
         * key (add_rule or edit_rule) tells them apart.
         */
        public static class AddRule extends BaseRuleMethod {}
        public static class EditRule extends BaseRuleMethod {}

        /**
         * Reply to get_rules. Alongside rule_list it carries the paging values start_index and
         * page_size, plus sum, version and the overall enable flag.
         */
        public static class GetRules extends Method
        {
            public List<Rule> rule_list;
            public Integer start_index;
            public Integer page_size;
            public Integer sum;
            public Integer version;
            public Integer enable;
        }

        public static class GetNextAction extends Method
        {
            public Integer type;
            public Integer action;
            public DimmerState dimmer;
            public String id;
            public Integer schd_time;
        }

        /**
         * A rule is deleted by its id alone. DeleteAllRules takes no parameters of its own.
         */
        public static class DeleteRule extends Method
        {
            public String id;
        }

        public static class DeleteAllRules extends Method {}

        public static class SetOverallEnable extends Method
        {
            public Integer enable;
        }

        /**
         * Has the same fields as Rule, except that it has conflict_id where Rule has remain.
         * s_dimmer holds the dimmer state the rule applies.
         */
        public static class BaseRuleMethod extends Method
        {
            public Integer month;
            public Integer year;
            public Integer day;
            public List<Integer> wday;
            public String name;
            public String id;
            public Integer sact;
            public Integer smin;
            public Integer soffset;
            public Integer eact;
            public Integer emin;
            public Integer eoffset;
            public Integer enable;
            public String conflict_id;
            public Integer repeat;
            public Integer etime_opt;
            public Integer stime_opt;
            public DimmerState s_dimmer;
        }
    }

    /**
     * Network interface module. Its only method reads station info: ssid, rssi and key_type.
     */
    public static class Netif extends Module
    {
        public GetStaInfo get_stainfo;

        public Netif(GetStaInfo getStainfo)
        {
            this.get_stainfo = getStainfo;
        }

        public static class GetStaInfo extends Method
        {
            public String ssid;
            public Integer rssi;
            public Integer key_type;
        }
    }


    /**
     * Holds one field per dimmer operation. Each constructor fills exactly one, and the others
     * stay null.
     */
    public static class Dimmer extends Module
    {
        public SetDimmerTransition set_dimmer_transition;
        public GetDimmerParameters get_dimmer_parameters;
        public CalibrateBrightness calibrate_brightness;
        public SetSwitchState set_switch_state;
        public SetBrightness set_brightness;
        public SetGentleOffTime set_gentle_off_time;
        public SetGentleOnTime set_gentle_on_time;
        public SetPreferredState set_preferred_state;
        public GetDefaultBehavior get_default_behavior;
        public SetFadeOnTimeSettings set_fade_on_time;
        public SetFadeOffTimeSettings set_fade_off_time;
        public SetDoubleClickAction set_double_click_action;
        public SetLongPressAction set_long_press_action;
        public ResetDimmerSettings reset_dimmer_settings;
        public DeviceCheckTest device_check_test;
        public TestDimmerCalibration test_dimmer_calibration;

        public Dimmer(CalibrateBrightness calibrateBrightness)
        {
            this.calibrate_brightness = calibrateBrightness;
        }

        public Dimmer(TestDimmerCalibration testDimmerCalibration)
        {
            this.test_dimmer_calibration = testDimmerCalibration;
        }

        public Dimmer(SetSwitchState setSwitchState)
        {
            this.set_switch_state = setSwitchState;
        }

        public Dimmer(SetBrightness setBrightness)
        {
            this.set_brightness = setBrightness;
        }

        public Dimmer(SetDimmerTransition setDimmerTransition)
        {
            this.set_dimmer_transition = setDimmerTransition;
        }

        public Dimmer(GetDimmerParameters getDimmerParameters)
        {
            this.get_dimmer_parameters = getDimmerParameters;
        }

        public Dimmer(SetGentleOffTime setGentleOffTime)
        {
            this.set_gentle_off_time = setGentleOffTime;
        }

        public Dimmer(SetGentleOnTime setGentleOnTime)
        {
            this.set_gentle_on_time = setGentleOnTime;
        }

        public Dimmer(SetPreferredState setPreferredState)
        {
            this.set_preferred_state = setPreferredState;
        }

        public Dimmer(GetDefaultBehavior getDefaultBehavior)
        {
            this.get_default_behavior = getDefaultBehavior;
        }

        public Dimmer(SetFadeOnTimeSettings setFadeOnTimeSettings)
        {
            this.set_fade_on_time = setFadeOnTimeSettings;
        }

        public Dimmer(SetFadeOffTimeSettings setFadeOffTimeSettings)
        {
            this.set_fade_off_time = setFadeOffTimeSettings;
        }

        public Dimmer(SetDoubleClickAction setDoubleClickAction)
        {
            this.set_double_click_action = setDoubleClickAction;
        }

        public Dimmer(SetLongPressAction setLongPressAction)
        {
            this.set_long_press_action = setLongPressAction;
        }

        public Dimmer(ResetDimmerSettings resetDimmerSettings)
        {
            this.reset_dimmer_settings = resetDimmerSettings;
        }

        public Dimmer(DeviceCheckTest deviceCheckTest)
        {
            this.device_check_test = deviceCheckTest;
        }

        public static class DeviceCheckTest extends Method
        {
            public Integer type;
        }

        /**
         * Carries no parameters of its own, so a request holds only the inherited error fields.
         */
        public static class ResetDimmerSettings extends Method
        {

        }

        /**
         * SetLongPressAction and SetDoubleClickAction have the same shape: a mode string and an
         * index.
         */
        public static class SetLongPressAction extends Method {
            public String mode;
            public Integer index;
        }

        public static class SetDoubleClickAction extends Method{
            public String mode;
            public Integer index;
        }

        public static class SetFadeOffTimeSettings extends Method{
            public Integer fadeTime;
        }

        public static class SetFadeOnTimeSettings extends Method {
            public Integer fadeTime;
        }

        /**
         * Reply giving a PreferredState for each trigger: soft on, hard on, long press and double
         * click.
         */
        public static class GetDefaultBehavior extends Method
        {
            public PreferredState soft_on;
            public PreferredState hard_on;
            public PreferredState long_press;
            public PreferredState double_click;
        }

        /**
         * Sets the brightness stored at a given preferred-state index.
         */
        public static class SetPreferredState extends Method
        {
            public Integer index;
            public Integer brightness;
        }

        public static class SetGentleOnTime extends Method
        {
            public Integer duration;
        }

        public static class SetGentleOffTime extends Method
        {
            public Integer duration;
        }

        public static class GetDimmerParameters extends Method
        {
            public Integer minThreshold;
            public Integer maxThreshold;
            public Integer bulb_type;
            public Integer gentleOnTime;
            public Integer rampRate;
            public Integer gentleOffTime;
            public Integer fadeOnTime;
            public Integer fadeOffTime;
        }

        /**
         * Moves the dimmer to a brightness over a duration, using the given mode string.
         */
        public static class SetDimmerTransition extends Method
        {
            public Integer brightness;
            public Integer duration;
            public String mode;
        }

        public static class SetBrightness extends Method
        {
            public Integer brightness;
        }

        public static class SetSwitchState extends Method
        {
            public Integer state;
        }

        public static class CalibrateBrightness extends Method
        {
            public Integer minThreshold;
            public Integer maxThreshold;
        }

        public static class TestDimmerCalibration extends Method
        {
            public Integer duration;
            public Integer delay;
        }
    }

    /**
     * Carries only source, the value written by setContext.
     */
    public static class Context extends Module
    {
        public String source;
    }

    /**
     * A rule as listed in a get_rules reply. It has remain, which BaseRuleMethod lacks, and has no
     * conflict_id.
     */
    public static class Rule
    {
        public Integer month;
        public Integer year;
        public Integer day;
        public List<Integer> wday;
        public String name;
        public String id;
        public Integer sact;
        public Integer smin;
        public Integer soffset;
        public Integer eact;
        public Integer emin;
        public Integer eoffset;
        public Integer enable;
        public Integer repeat;
        public Integer etime_opt;
        public Integer stime_opt;
        public Integer remain;
        public DimmerState s_dimmer;
    }

    /**
     * Dimmer state used by rules, next actions and GetNextAction: brightness, an on_off flag and a
     * transition period.
     */
    public static class DimmerState
    {
        public Integer brightness;
        public Integer on_off;
        public Integer transition_period;
    }

    public static class LightState
    {
        public String mode;
        public Integer brightness;
    }

    /**
     * Adds an index to LightState's mode and brightness. It is used in preferred_state lists and
     * in the default behaviour reply.
     */
    public static class PreferredState extends LightState
    {
        public Integer index;
    }
}
