package com.midetec.lorletec.impl;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.PredefinedEffectTemplate;
import com.midetec.iot.common.ListingResponse;

/**
 * Listing of predefined effect templates.
 */
public class ListPredefinedEffectTemplatesResponse extends ListingResponse<PredefinedEffectTemplate> {
}
