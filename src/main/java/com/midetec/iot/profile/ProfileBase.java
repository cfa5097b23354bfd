/*
 * Abstract base type with no members, so subclasses gain nothing from it.
 */
package com.midetec.iot.profile;

public abstract class ProfileBase {


}
