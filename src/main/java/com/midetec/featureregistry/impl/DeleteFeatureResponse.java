/*
 * Response type registered for deleteFeature; it adds nothing to Response.
 */
package com.midetec.featureregistry.impl;

import com.midetec.iot.common.Response;

public class DeleteFeatureResponse extends Response
{
}
