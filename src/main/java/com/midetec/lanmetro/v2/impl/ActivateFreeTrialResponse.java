package com.midetec.lanmetro.v2.impl;

import com.midetec.iot.common.Response;

/**
 * Answer to activateFreeTrial; carries no fields beyond the base response.
 */
public class ActivateFreeTrialResponse extends Response
{
}
