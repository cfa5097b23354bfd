/*
 * Request for the closeAccount operation, holding an id, an email and two Boolean flags, each set
 * through its own setter.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class CloseAccountRequest extends SubscriptionGatewayRequest
{
    /**
     * Both flags are boxed Booleans, so each can be null as well as true or false. Readers must
     * handle the unset case, because nothing here gives them a default.
     */
    private Boolean closeAccount;
    private String email;
    private Long id;
    private Boolean terminateAccountSubscriptions;

    public Boolean getCloseAccount()
    {
        return closeAccount;
    }

    public void setCloseAccount(Boolean closeAccount)
    {
        this.closeAccount = closeAccount;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    /**
     * The operation name is fixed and does not depend on the flags.
     */
    public String getMethod(){return "closeAccount";}

    public Boolean getTerminateAccountSubscriptions()
    {
        return terminateAccountSubscriptions;
    }

    public void setTerminateAccountSubscriptions(Boolean terminateAccountSubscriptions)
    {
        this.terminateAccountSubscriptions = terminateAccountSubscriptions;
    }
}
