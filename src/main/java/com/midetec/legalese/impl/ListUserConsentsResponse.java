/*
 * Listing response typed to UserConsent with no members of its own.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.legalese.model.UserConsent;

public class ListUserConsentsResponse extends ListingResponse<UserConsent> {
}
