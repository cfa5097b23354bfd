/*
 * Response to a delete call; it adds no fields to the base Response.
 */
package com.midetec.accountfeatures.impl;

import com.midetec.iot.common.Response;

public class DeleteAccountFeaturesResponse extends Response {
}
