/*
 * ListingResponse typed to Group, adding no members of its own.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Group;
import com.midetec.iot.common.ListingResponse;

public class ListGroupsResponse extends ListingResponse<Group> {

}
