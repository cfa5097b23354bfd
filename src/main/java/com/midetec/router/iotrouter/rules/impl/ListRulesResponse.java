/*
 * Listing response whose entries are the full XML-mapped Rule objects.
 */
package com.midetec.router.iotrouter.rules.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.router.iotrouter.xml.Rule;

public class ListRulesResponse extends ListingResponse<Rule> {
}
