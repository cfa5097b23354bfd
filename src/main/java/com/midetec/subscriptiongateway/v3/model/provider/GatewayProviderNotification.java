/*
 * Holds one notification from a subscription gateway provider: a type string plus the subscription
 * and payment transaction it concerns. The class is a plain bean. Each value is read and written
 * through a getter and setter pair, and no method checks one value against another.
 */
package com.midetec.subscriptiongateway.v3.model.provider;

import com.midetec.subscriptiongateway.v3.model.SGWPaymentTransaction;
import com.midetec.subscriptiongateway.v3.model.SGWSubscription;

public class GatewayProviderNotification
{
    /**
     * These constants hold the known type values, but setType accepts any string and does not
     * compare it against them.
     */
    public static final String TYPE_SUCCESSFUL_PAYMENT_NOTIFICATION = "successful_payment_notification";
    public static final String TYPE_NEW_SUBSCRIPTION_NOTIFICATION =  "new_subscription_notification";
    public static final String TYPE_CANCELED_SUBSCRIPTION_NOTIFICATION = "canceled_subscription_notification";
    public static final String TYPE_VOID_PAYMENT_NOTIFICATION = "void_payment_notification";
    public static final String TYPE_EXPIRED_SUBSCRIPTION_NOTIFICATION = "expired_subscription_notification";
    public static final String TYPE_SUCCESSFUL_REFUND_NOTIFICATION = "successful_refund_notification";
    public static final String TYPE_REACTIVATED_SUBSCRIPTION_NOTIFICATION = "reactivated_account_notification";
    public static final String TYPE_UPDATED_SUBSCRIPTION_NOTIFICATION = "updated_subscription_notification";
    public static final String TYPE_RENEWED_SUBSCRIPTION_NOTIFICATION = "renewed_subscription_notification";
    public static final String TYPE_PLAN_UPGRADED_SUBSCRIPTION_NOTIFICATION = "plan_upgraded_subscription_notification";
    public static final String TYPE_PLAN_DOWNGRADED_SUBSCRIPTION_NOTIFICATION  = "plan_downgraded_subscription_notification";

    private String                  type;
    /**
     * Both start null and change only through their setters, with no check that they suit the
     * notification type.
     */
    private SGWSubscription         subscription;
    private SGWPaymentTransaction   paymentTransaction;

    public SGWPaymentTransaction getPaymentTransaction()
    {
        return paymentTransaction;
    }

    public SGWSubscription getSubscription()
    {
        return subscription;
    }

    public String getType()
    {
        return type;
    }

    public void setPaymentTransaction(SGWPaymentTransaction paymentTransaction)
    {
        this.paymentTransaction = paymentTransaction;
    }

    public void setSubscription(SGWSubscription subscription)
    {
        this.subscription = subscription;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
