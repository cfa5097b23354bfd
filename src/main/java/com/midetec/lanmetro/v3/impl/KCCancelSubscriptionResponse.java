/*
 * Response returning the subscription affected by a cancellation, exposed through Lombok getters
 * and setters.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCSubscription;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KCCancelSubscriptionResponse extends Response {

    private KCSubscription subscription;

}
