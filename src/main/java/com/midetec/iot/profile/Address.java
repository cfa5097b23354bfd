/*
 * Declares no members, so an instance of this class carries no data.
 */
package com.midetec.iot.profile;

public class Address {
}
