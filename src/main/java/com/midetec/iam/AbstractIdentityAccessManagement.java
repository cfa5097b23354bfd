/*
 * Abstract base for identity and access management implementations, fixing their module name to
 * "tpra-iam".
 */
package com.midetec.iam;

import com.midetec.iot.Base;

public abstract class AbstractIdentityAccessManagement extends Base implements IdentityAccessManagement {

    @Override
    public String getModule() {
        return "tpra-iam";
    }

    protected AbstractIdentityAccessManagement() {
        super(null);
    }

}
