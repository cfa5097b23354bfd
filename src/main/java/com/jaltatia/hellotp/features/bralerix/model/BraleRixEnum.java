package com.jaltatia.hellotp.features.bralerix.model;

/**
 * Result of BraleRixModel.getLocation(), which decides placement from the uplink RSSI of
 * the 2.4 GHz and 5 GHz bands.
 */
public enum BraleRixEnum {

    GOOD_LOCATION,

    TOO_CLOSE,

    TOO_FAR,

    NOT_CONNECTED
}
