/*
 * Listing response for scenes whose entries are router object summaries, the same entry type used
 * for router rule listings.
 */
package com.midetec.router.iotrouter.scenes.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.router.iotrouter.common.RouterObjectListingSummary;

public class ListScenesResponse extends ListingResponse<RouterObjectListingSummary> {
}
