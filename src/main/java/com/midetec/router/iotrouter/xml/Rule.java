package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

//This behaves as a DTO
@SuppressWarnings( {"unused"})
@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "Rule")
public class Rule {

    // Action, Condition and Schedule use capitalised element names, while the scalar fields use
    // snake_case. Both must match the XML exactly.
    @Element(name = "Action", required = false)
    private RuleAction action;

    // The cloud-side ids are Long, but the local ruleId and sceneMap are Integer. Do not copy
    // values between them without a range check.
    @Element(name = "cloud_rule_id", required = false)
    private Long cloudRuleId;

    // cloudSceneMap is a Long and sceneMap is an Integer, so a cloud value above int range cannot
    // be stored in the local field.
    @Element(name = "cloud_scene_map", required = false)
    private Long cloudSceneMap;

    // The timestamp is kept as a raw Long with no unit conversion here.
    @Element(name = "cloud_timestamp", required = false)
    private Long cloudTimestamp;

    @Element(name = "Condition", required = false)
    private RuleCondition condition;

    // The list is carried as one string. Any splitting into addresses is left to callers.
    @Element(name = "email_list", required = false)
    private String emailList;

    // The Boolean wrapper means null when absent; treat null separately from false.
    @Element(name = "notify_mobile_app", required = false)
    private Boolean notifyMobileApp;

    // Integer wrapper: null when the element is missing, so unboxing needs a check first.
    @Element(name = "rule_id", required = false)
    private Integer ruleId;

    @Element(name = "rule_name", required = false)
    private String ruleName;

    @Element(name = "scene_map", required = false)
    private Integer sceneMap;

    @Element(name = "Schedule", required = false)
    private RuleSchedule schedule;

    // Optional flag; null when absent, which is not the same as false.
    @Element(name = "suspend", required = false)
    private Boolean suspend;

    /**
     * Getter for property 'action'.
     *
     * @return Value for property 'action'.
     */
    public RuleAction getAction() {
        return action;
    }

    /**
     * Getter for property 'cloudRuleId'.
     *
     * @return Value for property 'cloudRuleId'.
     */
    public Long getCloudRuleId() {
        return cloudRuleId;
    }

    /**
     * Getter for property 'cloudSceneMap'.
     *
     * @return Value for property 'cloudSceneMap'.
     */
    public Long getCloudSceneMap() {
        return cloudSceneMap;
    }

    /**
     * Getter for property 'cloudTimestamp'.
     *
     * @return Value for property 'cloudTimestamp'.
     */
    public Long getCloudTimestamp() {
        return cloudTimestamp;
    }

    /**
     * Getter for property 'condition'.
     *
     * @return Value for property 'condition'.
     */
    public RuleCondition getCondition() {
        return condition;
    }

    /**
     * Getter for property 'emailList'.
     *
     * @return Value for property 'emailList'.
     */
    public String getEmailList() {
        return emailList;
    }

    /**
     * Getter for property 'notifyMobileApp'.
     *
     * @return Value for property 'notifyMobileApp'.
     */
    public Boolean getNotifyMobileApp() {
        return notifyMobileApp;
    }

    /**
     * Getter for property 'ruleId'.
     *
     * @return Value for property 'ruleId'.
     */
    public Integer getRuleId() {
        return ruleId;
    }

    /**
     * Getter for property 'ruleName'.
     *
     * @return Value for property 'ruleName'.
     */
    public String getRuleName() {
        return ruleName;
    }

    /**
     * Getter for property 'sceneMap'.
     *
     * @return Value for property 'sceneMap'.
     */
    public Integer getSceneMap() {
        return sceneMap;
    }

    /**
     * Getter for property 'schedule'.
     *
     * @return Value for property 'schedule'.
     */
    public RuleSchedule getSchedule() {
        return schedule;
    }

    /**
     * Getter for property 'suspend'.
     *
     * @return Value for property 'suspend'.
     */
    public Boolean getSuspend() {
        return suspend;
    }

    /**
     * Setter for property 'action'.
     *
     * @param action Value to set for property 'action'.
     */
    public void setAction(RuleAction action) {
        this.action = action;
    }

    /**
     * Setter for property 'cloudRuleId'.
     *
     * @param cloudRuleId Value to set for property 'cloudRuleId'.
     */
    public void setCloudRuleId(Long cloudRuleId) {
        this.cloudRuleId = cloudRuleId;
    }

    /**
     * Setter for property 'cloudSceneMap'.
     *
     * @param cloudSceneMap Value to set for property 'cloudSceneMap'.
     */
    public void setCloudSceneMap(Long cloudSceneMap) {
        this.cloudSceneMap = cloudSceneMap;
    }

    /**
     * Setter for property 'cloudTimestamp'.
     *
     * @param cloudTimestamp Value to set for property 'cloudTimestamp'.
     */
    public void setCloudTimestamp(Long cloudTimestamp) {
        this.cloudTimestamp = cloudTimestamp;
    }

    /**
     * Setter for property 'condition'.
     *
     * @param condition Value to set for property 'condition'.
     */
    public void setCondition(RuleCondition condition) {
        this.condition = condition;
    }

    /**
     * Setter for property 'emailList'.
     *
     * @param emailList Value to set for property 'emailList'.
     */
    public void setEmailList(String emailList) {
        this.emailList = emailList;
    }

    /**
     * Setter for property 'notifyMobileApp'.
     *
     * @param notifyMobileApp Value to set for property 'notifyMobileApp'.
     */
    public void setNotifyMobileApp(Boolean notifyMobileApp) {
        this.notifyMobileApp = notifyMobileApp;
    }

    /**
     * Setter for property 'ruleId'.
     *
     * @param ruleId Value to set for property 'ruleId'.
     */
    public void setRuleId(Integer ruleId) {
        this.ruleId = ruleId;
    }

    /**
     * Setter for property 'ruleName'.
     *
     * @param ruleName Value to set for property 'ruleName'.
     */
    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    /**
     * Setter for property 'sceneMap'.
     *
     * @param sceneMap Value to set for property 'sceneMap'.
     */
    public void setSceneMap(Integer sceneMap) {
        this.sceneMap = sceneMap;
    }

    /**
     * Setter for property 'schedule'.
     *
     * @param schedule Value to set for property 'schedule'.
     */
    public void setSchedule(RuleSchedule schedule) {
        this.schedule = schedule;
    }

    /**
     * Setter for property 'suspend'.
     *
     * @param suspend Value to set for property 'suspend'.
     */
    public void setSuspend(Boolean suspend) {
        this.suspend = suspend;
    }
}
