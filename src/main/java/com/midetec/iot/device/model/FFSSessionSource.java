/*
 * Holds one string constant naming a session source for comparison.
 */
package com.midetec.iot.device.model;

public class FFSSessionSource
{
    public static final String AMAZON_FFS = "amazon-ffs";
}
