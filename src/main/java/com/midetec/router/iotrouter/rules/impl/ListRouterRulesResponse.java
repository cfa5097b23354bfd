/*
 * Listing response whose entries are router object summaries rather than full rule definitions.
 */
package com.midetec.router.iotrouter.rules.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.router.iotrouter.common.RouterObjectListingSummary;

public class ListRouterRulesResponse extends ListingResponse<RouterObjectListingSummary> {
}
