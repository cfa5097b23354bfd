/*
 * Request for the createSubscription method, carrying the subscription to create with
 * Lombok-generated getter and setter.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.lanmetro.v3.model.KCSubscription;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KCCreateSubscriptionRequest extends KCRequest {

    private KCSubscription subscription;

    @Override
    public String getMethod() {
        return "createSubscription";
    }
}
