/*
 * Marker type for the token factory module; it declares no methods.
 */
package com.midetec.apple.selrelix;

public interface SelrelixTokenFactory {
}
