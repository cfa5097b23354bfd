/*
 * Supplies the P-256 named domain with fixed points M and N, each decoded once in the constructor
 * from a hex constant on that curve. decodePoint rejects bytes that are not a point of the curve,
 * so a bad constant fails at construction.
 */
package crypto.params;

import org.bouncycastle.math.ec.ECPoint;

import org.bouncycastle.util.encoders.Hex;

public class P256Curve extends CurveGroup {
    private final ECPoint pointM;

    private final ECPoint pointN;

    public P256Curve() {
        super("P-256");
        pointM = domain.getCurve().decodePoint(Hex.decode("02886e2f97ace46e55ba9dd7242579f2993b64e16ef3dcab95afd497333d8fa12f"));
        pointN = domain.getCurve().decodePoint(Hex.decode("03d8bbd6c639c62937b04d997f38c3770719c629d7014d49a24b4f98baa1292b49"));
    }

    @Override
    public ECPoint getPointM() {
        return pointM;
    }

    @Override
    public ECPoint getPointN() {
        return pointN;
    }
}
