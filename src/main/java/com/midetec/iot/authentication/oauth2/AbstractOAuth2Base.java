/*
 * Declares an abstract class that has no fields or methods.
 */
package com.midetec.iot.authentication.oauth2;

public abstract class AbstractOAuth2Base {

}
