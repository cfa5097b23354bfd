/*
 * Response for closing an account: a closed flag plus the active and expired subscriptions, all
 * with Lombok-generated accessors.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCSubscription;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KCCloseAccountResponse extends Response {

    private KCSubscription activeSubscription;

    private Boolean closed;

    private KCSubscription expiredSubscription;

}
