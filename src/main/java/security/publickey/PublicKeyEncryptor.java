package security.publickey;

import payload.PayloadCipher;

import keyinfo.PublicKeyInfo;

import java.security.PublicKey;

import encryptor.BaseEncryptor;

/**
 * Encryptor built from a public key and an inner payload cipher.
 */
public class PublicKeyEncryptor extends BaseEncryptor
{
    /**
     * Constructs a public key encryptor from the given public key and inner payload encryptor/decryptor
     *
     * @param cipher An instance of the encryptor/decryptor to use for inner payloads
     * @param pk     Asymmetric public key for initial negotiation.
     */
    public PublicKeyEncryptor(PayloadCipher cipher, PublicKey pk)
    {
        // The key is passed on as info parsed from its getEncoded bytes, so pk must be non-null
        // and must support encoding.
        super(cipher, PublicKeyInfo.getInstance(pk.getEncoded()));
    }


}
