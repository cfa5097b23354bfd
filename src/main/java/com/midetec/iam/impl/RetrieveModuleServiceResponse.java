/*
 * Response wrapping one ModuleService; getModuleService returns the reference last passed to
 * setModuleService, or null if it was never set.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.ModuleService;
import com.midetec.iot.common.Response;

public class RetrieveModuleServiceResponse extends Response {
    private ModuleService moduleService;

    public ModuleService getModuleService() {
        return moduleService;
    }

    public void setModuleService(ModuleService moduleService) {
        this.moduleService = moduleService;
    }
}
