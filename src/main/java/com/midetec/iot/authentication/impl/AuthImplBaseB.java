/*
 * Declares an abstract class with no members, so it can only be instantiated through subclasses.
 */
package com.midetec.iot.authentication.impl;

public abstract class AuthImplBaseB {
}
