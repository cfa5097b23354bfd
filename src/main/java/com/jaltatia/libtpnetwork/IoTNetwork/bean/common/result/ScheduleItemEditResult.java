/*
 * Reports one edited schedule item: its position, its ScheduleRuleBean and a nullable state result
 * code.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result;

public class ScheduleItemEditResult {
    private int position;

    /**
     * Package-private, unlike the other fields, so classes in this package can reach it without
     * the accessors.
     */
    ScheduleRuleBean scheduleRule;
    private Integer stateResult;

    public int getPosition() {
        return position;
    }

    public ScheduleRuleBean getScheduleRule() {
        return scheduleRule;
    }

    public Integer getStateResult() {
        return stateResult;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setScheduleRule(ScheduleRuleBean scheduleRule) {
        this.scheduleRule = scheduleRule;
    }

    public void setStateResult(Integer stateResult) {
        this.stateResult = stateResult;
    }
}
