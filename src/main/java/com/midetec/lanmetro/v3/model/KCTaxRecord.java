package com.midetec.lanmetro.v3.model;

/**
 * Tax record stored for a tax order.
 */
public class KCTaxRecord {
}
