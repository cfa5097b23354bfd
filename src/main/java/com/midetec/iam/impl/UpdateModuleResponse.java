/*
 * Response wrapping one Module; getModule returns the reference last passed to setModule, or null
 * if never set.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Module;
import com.midetec.iot.common.Response;

public class UpdateModuleResponse extends Response {
    private Module module;

    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        this.module = module;
    }
}
