/*
 * Request that carries one predefined effect template to be created and names the
 * createPredefinedEffectTemplate operation. The template type comes from an external library
 * package, not this module's model package, so both must stay compatible.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.Request;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.PredefinedEffectTemplate;

public class CreatePredefinedEffectTemplateRequest extends Request {
    private PredefinedEffectTemplate predefinedEffectTemplate;

    public PredefinedEffectTemplate getPredefinedEffectTemplate() {
        return predefinedEffectTemplate;
    }

    public void setPredefinedEffectTemplate(PredefinedEffectTemplate predefinedEffectTemplate) {
        this.predefinedEffectTemplate = predefinedEffectTemplate;
    }

    @Override
    public String getMethod() {
        return "createPredefinedEffectTemplate";
    }
}
