/*
 * Mutable holder for a single homeAssistantCompatibility string. Unlike the params class, it keeps
 * Object's identity-based equals and hashCode.
 */
package com.jaltatia.iot.cloud.bean.account.result;

public class AccountCommonConfigResult {
    private String homeAssistantCompatibility;

    public String getHomeAssistantCompatibility() {
        return homeAssistantCompatibility;
    }

    public void setHomeAssistantCompatibility(String homeAssistantCompatibility) {
        this.homeAssistantCompatibility = homeAssistantCompatibility;
    }
}
