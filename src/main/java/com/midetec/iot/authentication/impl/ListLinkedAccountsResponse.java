/*
 * Listing response whose items are typed as LinkedAccount; it adds no members.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkedAccount;
import com.midetec.iot.common.ListingResponse;

public class ListLinkedAccountsResponse extends ListingResponse<LinkedAccount> {
}
