/*
 * A generic page container whose rule type T is left open, so the same page shape can carry any
 * rule class. Each field is a plain value with a getter and a setter.
 */
package com.jaltatia.iot.cloud.bean.thing.result;

import java.util.List;

/**
 * A page of a thing's rules of one kind, with whether the kind is enabled and how many rules it allows.
 */
public class ThingRuleListResult<T> {
    private boolean enable;
    private String currentRuleId;
    /**
     * maxCount, startIndex and sum are ints that default to 0 when never filled. Nothing checks
     * ruleList's size against sum or maxCount.
     */
    private int maxCount;
    private int startIndex;
    private int sum;
    /**
     * ruleList is stored as passed and is null when it was never set.
     */
    private List<T> ruleList;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getCurrentRuleId() {
        return currentRuleId;
    }

    public void setCurrentRuleId(String currentRuleId) {
        this.currentRuleId = currentRuleId;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public List<T> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<T> ruleList) {
        this.ruleList = ruleList;
    }
}
