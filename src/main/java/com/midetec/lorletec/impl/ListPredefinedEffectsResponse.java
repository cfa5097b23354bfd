/*
 * Listing response whose items are typed as PredefinedEffect, with nothing added.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.lorletec.model.PredefinedEffect;

public class ListPredefinedEffectsResponse extends ListingResponse< PredefinedEffect > {
}
