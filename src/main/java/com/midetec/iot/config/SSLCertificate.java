/*
 * Declares a class with no members, so its instances carry no state.
 */
package com.midetec.iot.config;

public class SSLCertificate
{

}
