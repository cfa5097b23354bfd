/*
 * Response type with no members beyond its Response base.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;

public class KCTaxForOrderResponse extends Response {
}
