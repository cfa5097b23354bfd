/*
 * Response returning the created subscription through Lombok-generated getter and setter.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCSubscription;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KCCreateSubscriptionResponse extends Response {

    private KCSubscription subscription;

}
