/*
 * Request for the method resetACLList that names which access-control list to reset.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.common.ACLType;

public class ResetACLListRequest extends Request
{
    /**
     * Null until setAclType runs.
     */
    private ACLType aclType;

    @Override
    public String getMethod()
    {
        return "resetACLList";
    }

    public ACLType getAclType()
    {
        return aclType;
    }

    public void setAclType(ACLType aclType)
    {
        this.aclType = aclType;
    }
}
