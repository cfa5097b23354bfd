/*
 * Declares an empty request type with no fields or methods.
 */
package com.midetec.router.iotrouter.api;

public class SoapRequest {

}
