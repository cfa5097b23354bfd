/*
 * Response holding the predefined effect template returned by a retrieve call. The template type
 * is imported from an external library package, not from this module's model classes, so changes
 * there affect this response.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.Response;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.PredefinedEffectTemplate;

public class RetrievePredefinedEffectTemplateResponse extends Response {
    private PredefinedEffectTemplate predefinedEffectTemplate;

    public PredefinedEffectTemplate getPredefinedEffectTemplate() {
        return predefinedEffectTemplate;
    }

    public void setPredefinedEffectTemplate(PredefinedEffectTemplate predefinedEffectTemplate) {
        this.predefinedEffectTemplate = predefinedEffectTemplate;
    }
}
