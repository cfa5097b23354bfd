/*
 * Holds one mutable string setting, homeAssistantCompatibility, as a request parameter object.
 * Equality and hashing depend only on that field, so two instances with the same string, or both
 * null, are equal and hash alike.
 */
package com.jaltatia.iot.cloud.bean.account.params;

import java.util.Objects;

public class AccountCommonConfigParams {
    private String homeAssistantCompatibility;

    public AccountCommonConfigParams(String homeAssistantCompatibility) {
        this.homeAssistantCompatibility = homeAssistantCompatibility;
    }

    /**
     * Uses getClass instead of instanceof, so an instance of a subclass is never equal to a base
     * instance, even with the same value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AccountCommonConfigParams that = (AccountCommonConfigParams) o;
        return Objects.equals(homeAssistantCompatibility, that.homeAssistantCompatibility);
    }

    public String getHomeAssistantCompatibility() {
        return homeAssistantCompatibility;
    }

    @Override
    public int hashCode() {
        return Objects.hash(homeAssistantCompatibility);
    }

    public void setHomeAssistantCompatibility(String homeAssistantCompatibility) {
        this.homeAssistantCompatibility = homeAssistantCompatibility;
    }
}
