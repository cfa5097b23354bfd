/*
 * Request that names one predefined effect template, by its predefined effect id string, for the
 * deletePredefinedEffectTemplate operation. The id stays null until set.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.Request;

public class DeletePredefinedEffectTemplateRequest extends Request {
    private String predefinedEffectId;

    public String getPredefinedEffectId() {
        return predefinedEffectId;
    }

    public void setPredefinedEffectId(String predefinedEffectId) {
        this.predefinedEffectId = predefinedEffectId;
    }

    @Override
    public String getMethod() {
        return "deletePredefinedEffectTemplate";
    }
}
