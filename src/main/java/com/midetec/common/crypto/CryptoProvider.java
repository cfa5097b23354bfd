/*
 * Declares a supplier that hands out Crypto instances through one getter.
 */
package com.midetec.common.crypto;

public interface CryptoProvider {

    Crypto getCrypto();

}
