/*
 * Authenticated ciphers chosen by a wire name: AES-128-CCM, AES-256-CCM and ChaCha20-Poly1305,
 * each with its own HKDF salt and info labels. buildKey and buildNonce run HKDF-SHA256 over a
 * session secret and return 32 bytes each, which SecSessionCipher trims to getKeyLength and
 * getNonceLength before calling encrypt or decrypt. Encryption returns ciphertext and a 16-byte
 * tag separately, and EncryptionResult joins them back into the form the BouncyCastle ciphers
 * read. Cipher failures become SecException -3001 on encrypt and -3002 on decrypt.
 */
package com.jaltatia.security.cipher;

import com.jaltatia.security.exception.SecException;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bouncycastle.crypto.DerivationFunction;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.util.DigestFactory;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CCMBlockCipher;
import org.bouncycastle.crypto.modes.ChaCha20Poly1305;

import org.bouncycastle.crypto.generators.HKDFBytesGenerator;

import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.HKDFParameters;
import org.bouncycastle.crypto.params.KeyParameter;

public enum SecEncryptor {
    /**
     * Takes a 16-byte key, so only the first 16 of the 32 derived bytes are used. The 12-byte
     * nonce and 16-byte tag match the other constants.
     */
    ENCRYPTOR_TYPE_AES_128("aes_128_ccm",
            "tp-kdf-salt-aes128-key",
            "tp-kdf-info-aes128-key",
            "tp-kdf-salt-aes128-iv",
            "tp-kdf-info-aes128-iv") {

        @Override
        public int getKeyLength() {
            return 16;
        }

        // Ciphertext and tag are rejoined because CCM verifies the tag found at the end of its
        // input. A mismatch throws InvalidCipherTextException, reported as -3002.
        @Override
        public byte[] decrypt(byte[] realKey, byte[] realNonce, EncryptionResult encryptionResult) {
            byte[] plainText;
            try {
                plainText = aesDecrypt(realKey, realNonce, encryptionResult.concat(), MAC_SIZE_128);
            } catch (InvalidCipherTextException e) {
                throw new SecException(-3002, e);
            }
            return plainText;
        }

        @Override
        public EncryptionResult encrypt(byte[] realKey, byte[] realNonce, byte[] plainText) {
            try {
                return aesEncrypt(realKey, realNonce, plainText, MAC_SIZE_128);
            } catch (InvalidCipherTextException e) {
                throw new SecException(-3001, e);
            }
        }
    },
    /**
     * Keeps the default 32-byte key length, so the whole HKDF output becomes the AES key.
     */
    ENCRYPTOR_TYPE_AES_256("aes_256_ccm",
            "tp-kdf-salt-aes256-key",
            "tp-kdf-info-aes256-key",
            "tp-kdf-salt-aes256-iv",
            "tp-kdf-info-aes256-iv") {

        @Override
        public byte[] decrypt(byte[] realKey, byte[] realNonce, EncryptionResult encryptionResult) {
            byte[] plainText;
            try {
                //ALWAYS 128 for MAC_SIZE
                plainText = aesDecrypt(realKey, realNonce, encryptionResult.concat(), MAC_SIZE_128);
            } catch (InvalidCipherTextException e) {
                throw new SecException(-3002, e);
            }
            return plainText;
        }

        @Override
        public EncryptionResult encrypt(byte[] realKey, byte[] realNonce, byte[] plainText) {
            try {
                //ALWAYS 128 for MAC_SIZE
                return aesEncrypt(realKey, realNonce, plainText, MAC_SIZE_128);
            } catch (InvalidCipherTextException e) {
                throw new SecException(-3001, e);
            }
        }
    },
    /**
     * ChaCha20-Poly1305 takes a 32-byte key and a 12-byte nonce, which the defaults supply.
     */
    ENCRYPTOR_TYPE_CHACHA_20("chacha20_poly1305",
            "tp-kdf-salt-chacha20-key",
            "tp-kdf-info-chacha20-key",
            "tp-kdf-salt-chacha20-iv",
            "tp-kdf-info-chacha20-iv") {

        @Override
        public byte[] decrypt(byte[] realKey, byte[] realNonce, EncryptionResult encryptionResult) {
            byte[] plainText;
            try {
                plainText = chachaDecrypt(realKey, realNonce, encryptionResult.concat());
            } catch (InvalidCipherTextException e) {
                throw new SecException(-3002, e);
            }
            return plainText;
        }

        @Override
        public EncryptionResult encrypt(byte[] realKey, byte[] realNonce, byte[] plainText) {
            try {
                byte[] encryptedData = chachaEncrypt(realKey, realNonce, plainText);
                // Poly1305 appends a 16-byte tag. For 10 bytes of plaintext the cipher returns 26
                // bytes, split here into 10 of ciphertext and 16 of tag.
                byte[] chipherBytes = Arrays.copyOfRange(encryptedData, 0, encryptedData.length - 16);
                byte[] tagBytes = Arrays.copyOfRange(encryptedData, encryptedData.length - 16, encryptedData.length);
                return new EncryptionResult(chipherBytes, tagBytes);
            } catch (InvalidCipherTextException e) {
                throw new SecException(-3001, e);
            }
        }
    };

    private static final int BITS_PER_BYTE = 8;
    private static final int NONCE_DEFAULT_LENGTH = 12;
    /**
     * Tag length in bits; 128 gives a 16-byte tag, matching the fixed 16 that SecSessionCipher
     * strips off.
     */
    private static final int MAC_SIZE_128 = 128; //bit

    private final String id;
    private final String keySalt;
    private final String keyInfo;
    private final String nonceSalt;
    private final String nonceInfo;

    /**
     * Matches the id strings exactly, case-sensitive. Any other value, null included, throws
     * SecException -3003, since equals never matches null.
     */
    public static SecEncryptor fromEncryptionType(String encryption) {
        SecEncryptor encryptor;
        if (ENCRYPTOR_TYPE_CHACHA_20.getId().equals(encryption)) {
            encryptor = ENCRYPTOR_TYPE_CHACHA_20;
        } else if (ENCRYPTOR_TYPE_AES_256.getId().equals(encryption)) {
            encryptor = ENCRYPTOR_TYPE_AES_256;
        } else if (ENCRYPTOR_TYPE_AES_128.getId().equals(encryption)) {
            encryptor = ENCRYPTOR_TYPE_AES_128;
        } else {
            throw new SecException(-3003);
        }
        return encryptor;
    }

    /**
     * Holds ciphertext and tag apart. The arrays are stored as given, so later changes to them by
     * the caller show through.
     */
    public static final class EncryptionResult {
        private final byte[] data;
        private final byte[] tag;

        public EncryptionResult(byte[] data, byte[] tag) {
            this.data = data;
            this.tag = tag;
        }

        public byte[] getData() {
            return data;
        }

        public byte[] getTag() {
            return tag;
        }

        /**
         * Ciphertext followed by tag, the layout both AEAD decrypt paths read. A 4-byte data array
         * and a 16-byte tag give 20 bytes, with the tag at offsets 4 to 19.
         */
        public byte[] concat() {
            byte[] result = new byte[data.length + tag.length];
            System.arraycopy(data, 0, result, 0, data.length);
            System.arraycopy(tag, 0, result, data.length, tag.length);
            return result;
        }
    }



    SecEncryptor(String id, String keySalt, String keyInfo,
                 String nonceSalt, String nonceInfo) {
        this.id = id;
        this.keySalt = keySalt;
        this.keyInfo = keyInfo;
        this.nonceSalt = nonceSalt;
        this.nonceInfo = nonceInfo;
    }

    public String getId() {
        return id;
    }

    public String getKeySalt() {
        return keySalt;
    }

    public String getKeyInfo() {
        return keyInfo;
    }

    public String getNonceInfo() {
        return nonceInfo;
    }

    public String getNonceSalt() {
        return nonceSalt;
    }

    /**
     * Used by AES-256 and ChaCha20; only the AES-128 constant overrides it.
     */
    public int getKeyLength() {
        return 32; // bytes
    }

    /**
     * Every cipher here takes a 12-byte nonce, the first 12 of the 32 derived bytes.
     */
    public int getNonceLength() {
        return NONCE_DEFAULT_LENGTH; // bytes
    }

    /**
     * HKDF with SHA-256 over the input keying material. The output length is the digest size, so
     * every key and nonce seed is 32 bytes before trimming.
     */
    private byte[] keyDerive(byte[] ikm, byte[] salt, byte[] info) {
        Digest digest = DigestFactory.createSHA256();
        DerivationFunction hkdfBytesGenerator = new HKDFBytesGenerator(digest);
        hkdfBytesGenerator.init(new HKDFParameters(ikm, salt, info));

        int digestSize = digest.getDigestSize();
        byte[] finalKey = new byte[digestSize];
        hkdfBytesGenerator.generateBytes(finalKey, 0, digestSize);
        return finalKey;
    }

    /**
     * Salt and info become UTF-8 bytes. Key and nonce use different labels, so the same secret
     * gives different HKDF inputs and so different outputs.
     */
    public byte[] buildKey(byte[] loginSecret) {
        return keyDerive(loginSecret, keySalt.getBytes(StandardCharsets.UTF_8), keyInfo.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] buildNonce(byte[] loginSecret) {
        return keyDerive(loginSecret, nonceSalt.getBytes(StandardCharsets.UTF_8), nonceInfo.getBytes(StandardCharsets.UTF_8));
    }

    public EncryptionResult encrypt(byte[] realKey, byte[] realNonce, byte[] plainText) {
        return new EncryptionResult(plainText, new byte[0]);
    }

    public byte[] decrypt(byte[] realKey, byte[] realNonce, EncryptionResult encryptionResult) {
        return new byte[0];
    }

    /**
     * When decrypting, getOutputSize subtracts the tag length, so a 20-byte input yields 4
     * plaintext bytes. doFinal checks the tag and throws InvalidCipherTextException on a mismatch.
     * No associated data is used.
     */
    public static byte[] aesDecrypt(byte[] realKey, byte[] realNonce, byte[] cipher, int MAC_SIZE) throws InvalidCipherTextException {
        CCMBlockCipher ccm = new CCMBlockCipher(new AESEngine());
        AEADParameters parameters = new AEADParameters(new KeyParameter(realKey), MAC_SIZE, realNonce, null);
        ccm.init(false, parameters);

        int plainTextLength = ccm.getOutputSize(cipher.length);
        byte[] plainTextBytes = new byte[plainTextLength];
        int processed = ccm.processBytes(cipher, 0, cipher.length, plainTextBytes, 0);
        ccm.doFinal(plainTextBytes, processed);
        return plainTextBytes;
    }

    /**
     * Output holds ciphertext then tag. With a 128-bit MAC, 5 plaintext bytes give 21 output
     * bytes, cut at 21 - 128/8 = 5 into 5 bytes of ciphertext and 16 of tag.
     */
    public static EncryptionResult aesEncrypt(byte[] realKey, byte[] realNonce, byte[] plainText, int MAC_SIZE) throws InvalidCipherTextException {
        CCMBlockCipher ccm = new CCMBlockCipher(new AESEngine());
        AEADParameters parameters = new AEADParameters(new KeyParameter(realKey), MAC_SIZE, realNonce, null);
        ccm.init(true, parameters);

        int cipherTextLength = ccm.getOutputSize(plainText.length);
        byte[] cipherTextBytes = new byte[cipherTextLength];
        int processed = ccm.processBytes(plainText, 0, plainText.length, cipherTextBytes, 0);
        ccm.doFinal(cipherTextBytes, processed);

        int cipherLength = cipherTextLength - MAC_SIZE / BITS_PER_BYTE;
        byte[] cipher = Arrays.copyOfRange(cipherTextBytes, 0, cipherLength);
        byte[] tag = Arrays.copyOfRange(cipherTextBytes, cipherLength, cipherTextLength);

        return new EncryptionResult(cipher, tag);
    }

    /**
     * Expects ciphertext followed by the 16-byte tag; doFinal verifies the tag and throws
     * InvalidCipherTextException on a mismatch.
     */
    private static byte[] chachaDecrypt(byte[] realKey, byte[] realNonce, byte[] cipher) throws InvalidCipherTextException {
        ChaCha20Poly1305 chaChaAeadCipher = new ChaCha20Poly1305();
        KeyParameter keyParameter = new KeyParameter(realKey);
        ParametersWithIV params = new ParametersWithIV(keyParameter, realNonce);
        chaChaAeadCipher.init(false, params);

        int outputLen = chaChaAeadCipher.getOutputSize(cipher.length);
        byte[] outputBytes = new byte[outputLen];
        int len = chaChaAeadCipher.processBytes(cipher, 0, cipher.length, outputBytes, 0);
        chaChaAeadCipher.doFinal(outputBytes, len);
        return outputBytes;
    }

    /**
     * Returns ciphertext with the tag appended, which the CHACHA_20 encrypt then splits apart.
     */
    private static byte[] chachaEncrypt(byte[] realKey, byte[] realNonce, byte[] plainText) throws InvalidCipherTextException {
        ChaCha20Poly1305 chaChaAeadCipher = new ChaCha20Poly1305();
        KeyParameter keyParameter = new KeyParameter(realKey);
        ParametersWithIV params = new ParametersWithIV(keyParameter, realNonce);
        chaChaAeadCipher.init(true, params);

        int cipherTextLength = chaChaAeadCipher.getOutputSize(plainText.length);
        byte[] outputBytes = new byte[cipherTextLength];
        int len = chaChaAeadCipher.processBytes(plainText, 0, plainText.length, outputBytes, 0);
        chaChaAeadCipher.doFinal(outputBytes, len);
        return outputBytes;
    }
}
