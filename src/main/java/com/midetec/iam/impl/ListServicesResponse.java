/*
 * Listing response specialised to Service elements; it declares no members itself.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Service;
import com.midetec.iot.common.ListingResponse;

public class ListServicesResponse extends ListingResponse<Service> {
}
