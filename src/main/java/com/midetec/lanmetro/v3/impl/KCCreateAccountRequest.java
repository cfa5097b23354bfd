/*
 * Request for the createAccount method, carrying the account details as a payment profile with
 * Lombok accessors.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.lanmetro.v3.model.KCPaymentProfile;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KCCreateAccountRequest extends KCRequest {

    private KCPaymentProfile account;

    @Override
    public String getMethod() {
        return "createAccount";
    }

}
