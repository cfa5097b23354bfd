/*
 * ListingResponse typed to GroupMapping, adding no members of its own.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.GroupMapping;
import com.midetec.iot.common.ListingResponse;

public class ListGroupMappingsResponse extends ListingResponse<GroupMapping> {

}
