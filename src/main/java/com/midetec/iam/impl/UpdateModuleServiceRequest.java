/*
 * Request named updateModuleService carrying the ModuleService object to apply; setModuleService
 * stores the reference as given, and getModuleService returns it, or null until it is set.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.ModuleService;
import com.midetec.iot.common.Request;

public class UpdateModuleServiceRequest extends Request {
    private ModuleService moduleService;

    @Override
    public String getMethod() {
        return "updateModuleService";
    }

    public ModuleService getModuleService() {
        return moduleService;
    }

    public void setModuleService(ModuleService moduleService) {
        this.moduleService = moduleService;
    }
}
