/*
 * Empty abstract class declaring no members or behaviour.
 */
package com.midetec.iot.authentication.client;

public abstract class AbstractAuthenticationClientExtension {

}
