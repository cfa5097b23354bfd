/*
 * Listing response typed to Rule items, returned by LocalObvoTec.listRules after its cast.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.obvotec.model.Rule;

public class ListRulesResponse extends ListingResponse<Rule> {
}
