/*
 * Converts elliptic-curve public keys between encoded point bytes and JCA PublicKey objects, for a
 * curve named in BouncyCastle's table. createPublicKey decodes the bytes on that curve, rebuilds
 * the curve parameters as JCA specs, and then has KeyFactory build the key. encodePublicKey goes
 * the other way and returns compressed point bytes.
 */
package security.ecdsa;

import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;
import java.security.spec.InvalidKeySpecException;

import org.bouncycastle.jce.ECNamedCurveTable;

public abstract class EcKeys {
    public static PublicKey createPublicKey(byte[] keyData, String curveName) throws NoSuchAlgorithmException, InvalidKeySpecException {
        ECNamedCurveParameterSpec params = ECNamedCurveTable.getParameterSpec(curveName);
        // decodePoint accepts both compressed and uncompressed SEC point encodings.
        org.bouncycastle.math.ec.ECPoint point = params.getCurve().decodePoint(keyData);
        // The curve is rebuilt over a prime field from its characteristic, the coefficients a and
        // b, the generator, the order n and the cofactor h.
        ECParameterSpec ecSpec = new ECParameterSpec(
                new EllipticCurve(
                        new ECFieldFp(params.getCurve().getField().getCharacteristic()),
                        params.getCurve().getA().toBigInteger(), params.getCurve().getB().toBigInteger()),
                new ECPoint(params.getG().getAffineXCoord().toBigInteger(), params.getG().getAffineYCoord().toBigInteger()),
                params.getN(), params.getH().intValue());

        ECPublicKeySpec keySpec = new ECPublicKeySpec(
                new ECPoint(point.getAffineXCoord().toBigInteger(), point.getAffineYCoord().toBigInteger()), ecSpec);

        return KeyFactory.getInstance("EC").generatePublic(keySpec);
    }

    public static byte[] encodePublicKey(ECPublicKey publicKey, String curveName) {
        // getEncoded(true) gives the compressed form. For a 256-bit curve that is 33 bytes: a
        // prefix byte followed by the x coordinate.
        return ECNamedCurveTable.getParameterSpec(curveName).getCurve().createPoint(publicKey.getW().getAffineX(), publicKey.getW().getAffineY()).getEncoded(true);
    }
}
