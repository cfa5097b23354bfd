/*
 * Runs one side of an ECDH handshake on secp256r1. getEncodedPublicKey lazily creates a key pair
 * and returns its encoded public key for the peer. createSession stores the peer's key, signs the
 * salt, the nonce and both public keys with a separate signing key, and derives the shared secret
 * into a SessionKeys. verify checks the peer's signature over the same values with the key order
 * mirrored, and it depends on the peer key that createSession stores.
 */
package security.session;

import com.jaltatia.security.cipher.SecEncryptor;

import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;

import security.ecdsa.EcKeys;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.KeyAgreement;

public class EcdhHandshaker {

    /**
     * The peer's encoded key, set by createSession and read by deriveSharedSecret, sign and
     * verify.
     */
    private byte[] peerPublicKey;
    /**
     * Created on the first getEncodedPublicKey call and reused after that.
     */
    private KeyPair keyPair;

    /**
     * Decodes the peer's key on secp256r1 through EcKeys and agrees it with our private key;
     * keyPair must already exist.
     */
    private byte[] deriveSharedSecret() throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        ECPrivateKey privateKey = (ECPrivateKey) keyPair.getPrivate();
        KeyAgreement keyAgreement = KeyAgreement.getInstance("ECDH");
        keyAgreement.init(privateKey);
        keyAgreement.doPhase((ECPublicKey)EcKeys.createPublicKey(peerPublicKey, "secp256r1"),true);
        return keyAgreement.generateSecret();
    }

    private KeyPair generateKeyPair() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        KeyPairGenerator kpgen = KeyPairGenerator.getInstance("EC");
        ECNamedCurveParameterSpec params = ECNamedCurveTable.getParameterSpec("secp256r1");

        // Rebuilds the BouncyCastle named curve as a JCA ECParameterSpec (prime field,
        // coefficients a and b, affine generator, order n, cofactor h) so that the standard
        // generator accepts it.
        ECParameterSpec spec = new ECParameterSpec(
                new EllipticCurve(
                        new ECFieldFp(params.getCurve().getField().getCharacteristic()),
                        params.getCurve().getA().toBigInteger(),
                        params.getCurve().getB().toBigInteger()),
                new ECPoint(
                        params.getG().getAffineXCoord().toBigInteger(),
                        params.getG().getAffineYCoord().toBigInteger()),
                params.getN(),
                params.getH().intValue());
        kpgen.initialize(spec);
        return kpgen.generateKeyPair();
    }

    /**
     * The data is signed in the order salt1, salt2, our key, then the peer's key; the peer's
     * verify must feed the values in that same order.
     */
    private byte[] sign(PrivateKey privateKey, byte[] salt1, byte[] salt2) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        Signature signature = Signature.getInstance("SHA256withECDSA");

        signature.initSign(privateKey);
        signature.update(salt1);
        signature.update(salt2);
        signature.update(getEncodedPublicKey());
        signature.update(peerPublicKey);

        return signature.sign();
    }

    public SessionKeys createSession(byte[] otherPublicKey, PrivateKey privateKey, byte[] saltBytes, byte[] nonceBytes, SecEncryptor encryptor) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        peerPublicKey = otherPublicKey;
        // Java evaluates arguments left to right, so sign calls getEncodedPublicKey, which creates
        // keyPair if needed, before deriveSharedSecret uses it.
        return new SessionKeys(encryptor, sign(privateKey, saltBytes, nonceBytes), deriveSharedSecret());
    }

    public byte[] getEncodedPublicKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        if (keyPair==null) {
            keyPair = generateKeyPair();
        }
        return EcKeys.encodePublicKey((ECPublicKey) keyPair.getPublic(), "secp256r1");
    }

    /**
     * Roles are mirrored: after the salt and nonce comes the peer's key and then ours, which
     * matches what the peer's sign produces.
     */
    public boolean verify(PublicKey otherPublicKey, byte[] saltBytes, byte[] nonceBytes, byte[] signature) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(otherPublicKey);
        verifier.update(saltBytes);
        verifier.update(nonceBytes);
        verifier.update(peerPublicKey);
        verifier.update(getEncodedPublicKey());
        return verifier.verify(signature);
    }

}
