/*
 * Carries a list of account features as event data. The list is set through a setter or a Builder,
 * whose build() assigns it through a static package-level helper.
 */
package com.midetec.iot.events.data;

import com.midetec.iot.events.model.accountfeatures.AccountFeature;

import java.util.List;

public class AccountFeaturesEventData extends EventData {

    private List<AccountFeature> accountFeatures;

    /**
     * Takes a raw List, so the Builder's typed list is stored here without an element-type check.
     */
    static void assignAccountFeatures(AccountFeaturesEventData instance, List accountFeatures) {
        instance.accountFeatures = accountFeatures;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<AccountFeature> getAccountFeatures() {
        return accountFeatures;
    }

    public void setAccountFeatures(List<AccountFeature> accountFeatures) {
        this.accountFeatures = accountFeatures;
    }

    public static final class Builder {
        private List<AccountFeature> accountFeatures;

        private Builder() {
        }

        public Builder accountFeatures(List<AccountFeature> accountFeatures) {
            this.accountFeatures = accountFeatures;
            return this;
        }

        /**
         * Each call creates a new instance holding the Builder's list reference, so repeated
         * builds share one list.
         */
        public AccountFeaturesEventData build() {
            AccountFeaturesEventData accountFeaturesEventData = new AccountFeaturesEventData();
            assignAccountFeatures(accountFeaturesEventData, accountFeatures);
            return accountFeaturesEventData;
        }
    }
}
