/*
 * Listing response typed to AccountFeatures, adding nothing beyond the ListingResponse base.
 */
package com.midetec.accountfeatures.impl;

import com.midetec.accountfeatures.model.AccountFeatures;
import com.midetec.iot.common.ListingResponse;

public class ListAccountFeaturesResponse extends ListingResponse<AccountFeatures> {
}
