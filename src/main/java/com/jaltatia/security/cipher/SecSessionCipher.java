/*
 * Binds one cipher type to one session secret. The constructor derives and trims the key and base
 * nonce once, and each encrypt or decrypt call then builds a per-message nonce from a sequence
 * number.
 */
package com.jaltatia.security.cipher;

import com.jaltatia.security.exception.SecException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class SecSessionCipher {
    private final SecEncryptor sessionEncryptor;
    private final byte[] realKey;
    private final byte[] realNonce;

    public SecSessionCipher(SecEncryptor sessionEncryptor, byte[] sessionSecret) {
        this.sessionEncryptor = sessionEncryptor;
        byte[] key = sessionEncryptor.buildKey(sessionSecret);
        byte[] nonce = sessionEncryptor.buildNonce(sessionSecret);
        // Min keeps the copy within the 32 derived bytes; with AES-128 the key becomes the first
        // 16.
        realKey = Arrays.copyOfRange(key, 0, Math.min(key.length, sessionEncryptor.getKeyLength()));
        realNonce = Arrays.copyOfRange(nonce, 0, sessionEncryptor.getNonceLength());
    }

    private byte[] getKey() {
        return realKey;
    }

    /**
     * Keeps the first 8 nonce bytes and writes seqId big-endian into the last 4, so seqId 1 ends
     * in 00 00 00 01. Using the same seqId twice in one session repeats the nonce.
     */
    private byte[] getNonce(int seqId) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(realNonce.length);
        return byteBuffer.put(Arrays.copyOfRange(realNonce, 0, realNonce.length - 4)).order(ByteOrder.BIG_ENDIAN)
                .putInt(seqId).array();
    }

    public byte[] decrypt(byte[] cipherTextWithTag, int seqId) {
        // An input shorter than a tag cannot hold one and fails as -3002 before splitting. A
        // 20-byte input splits into 4 data bytes and 16 tag bytes.
        if (cipherTextWithTag.length < 16) {
            throw new SecException(-3002);
        }
        byte[] data = Arrays.copyOfRange(cipherTextWithTag, 0, cipherTextWithTag.length - 16);
        byte[] tag = Arrays.copyOfRange(cipherTextWithTag, cipherTextWithTag.length - 16, cipherTextWithTag.length);
        SecEncryptor.EncryptionResult encryptionResult = new SecEncryptor.EncryptionResult(data, tag);

        return sessionEncryptor.decrypt(getKey(), getNonce(seqId), encryptionResult);
    }

    public SecEncryptor.EncryptionResult encrypt(byte[] plainText, int seqId) {
        return sessionEncryptor.encrypt(getKey(), getNonce(seqId), plainText);
    }
}
