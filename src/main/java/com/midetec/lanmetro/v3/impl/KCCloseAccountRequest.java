/*
 * Request for the closeAccount method, carrying the account id and two Boolean flags for closing
 * the account and ending its subscription.
 */
package com.midetec.lanmetro.v3.impl;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KCCloseAccountRequest extends KCRequest {

    private Long accountId;

    private Boolean closeAccount;

    private Boolean terminateAccountSubscription;

    @Override
    public String getMethod() {
        return "closeAccount";
    }

}
