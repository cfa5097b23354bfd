/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.midetec.brivalor.re350k;

public class SOAPAction {
}
