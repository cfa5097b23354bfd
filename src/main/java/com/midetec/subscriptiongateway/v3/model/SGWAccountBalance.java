package com.midetec.subscriptiongateway.v3.model;

import com.midetec.common.money.SubscriptionAmount;
import java.util.List;

public class SGWAccountBalance {

    /**
     * This is the full account object, not just its id, so a balance carries every account field
     * the gateway filled in.
     */
    private SGWAccount account;
    /**
     * Each SubscriptionAmount entry stands for one balance; nothing here enforces one entry per currency
     * or a non-empty list.
     */
    private List<SubscriptionAmount> balances;
    /**
     * This is a nullable Boolean, so unboxing it without a null check can throw.
     */
    private Boolean pastDue;

    public SGWAccount getAccount() {
        return account;
    }

    public List<SubscriptionAmount> getBalances() {
        return balances;
    }

    public Boolean getPastDue() {
        return pastDue;
    }

    public void setAccount(SGWAccount account) {
        this.account = account;
    }

    public void setBalances(List<SubscriptionAmount> balances) {
        this.balances = balances;
    }

    public void setPastDue(Boolean pastDue) {
        this.pastDue = pastDue;
    }
}
