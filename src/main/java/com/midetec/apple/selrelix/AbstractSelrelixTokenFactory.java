package com.midetec.apple.selrelix;

import com.midetec.iot.Base;

public abstract class AbstractSelrelixTokenFactory extends Base implements SelrelixTokenFactory {

    /**
     * Must match the module name used by SelrelixTokenFactoryRequestFactory so requests resolve to
     * this module.
     */
    @Override
    public String getModule() {
        return "selrelix-token-factory";
    }

    /**
     * Passes null to Base; subclasses get no value from this constructor for whatever Base takes.
     */
    protected AbstractSelrelixTokenFactory() {
        super(null);
    }
}
