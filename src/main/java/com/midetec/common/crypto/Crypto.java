/*
 * Declares a two-way string encryption contract, and CryptoProvider hands out instances of it.
 * Every checked exception that encrypt lists, except UnsupportedEncodingException, is a
 * GeneralSecurityException. Callers can therefore handle both methods by catching just those two
 * types.
 */
package com.midetec.common.crypto;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface Crypto {

    String encrypt(String plaintext) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    String decrypt(String value) throws UnsupportedEncodingException, GeneralSecurityException;

}
