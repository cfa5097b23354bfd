/*
 * Listing response whose items are RuleInfo entries, with no extra members.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.obvotec.model.RuleInfo;

public class RetrieveRuleInfoResponse extends ListingResponse<RuleInfo> {
}
