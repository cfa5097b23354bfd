package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Request;

/**
 * Base of the LanmeTro v3 single-item requests; each names its service method.
 */
public abstract class KCRequest extends Request {
}
