package com.midetec.lanmetro.v2.impl;

import com.midetec.iot.common.Response;

/**
 * Answer to isEligibleForCloudStorage; carries no fields beyond the base response.
 */
public class IsEligibleForCloudStorageResponse extends Response
{
}
