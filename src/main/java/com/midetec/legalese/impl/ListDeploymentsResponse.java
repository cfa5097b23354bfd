/*
 * Listing response typed to Deployment, adding nothing to ListingResponse.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.legalese.model.Deployment;

public class ListDeploymentsResponse extends ListingResponse<Deployment> {
}
