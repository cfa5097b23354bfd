/*
 * Listing response whose items are typed as CustomizedEffect, with nothing added.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.lorletec.model.CustomizedEffect;

public class ListCustomizedEffectsResponse extends ListingResponse< CustomizedEffect > {
}
