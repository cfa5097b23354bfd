/*
 * An empty type; it declares nothing to store or read back.
 */
package com.midetec.iot.events.model.useraccount;

public class UserProfile {
}
