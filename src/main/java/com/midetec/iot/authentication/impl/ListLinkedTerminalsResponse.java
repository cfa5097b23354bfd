/*
 * Listing response whose items are typed as LinkedTerminal; it adds no members.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkedTerminal;
import com.midetec.iot.common.ListingResponse;

public class ListLinkedTerminalsResponse extends ListingResponse<LinkedTerminal> {
}
