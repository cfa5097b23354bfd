/*
 * Carries a decision string, an Integer score and a raw, untyped Map of triggered rules; callers
 * must cast the map's keys and values, and any of the three may be null.
 */
package com.midetec.subscriptiongateway.v3.model;

import java.util.Map;

public class SGWFraudInfo {

    private String decision;
    private Map riskRulesTriggered;
    private Integer score;

    public String getDecision() {
        return decision;
    }

    public Map getRiskRulesTriggered() {
        return riskRulesTriggered;
    }

    public Integer getScore() {
        return score;
    }

    public void setDecision(String decision) {
        this.decision = decision;
    }

    public void setRiskRulesTriggered(Map riskRulesTriggered) {
        this.riskRulesTriggered = riskRulesTriggered;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
