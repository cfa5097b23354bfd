/*
 * Supplies the curve25519 named domain with fixed points M and N. Each point is decoded once in
 * the constructor from a hex constant on the domain's own curve, so both belong to the group
 * getDomain returns.
 */
package crypto.params;

import org.bouncycastle.math.ec.ECPoint;

import org.bouncycastle.util.encoders.Hex;

public class Curve25519 extends CurveGroup {
    private final ECPoint pointM;

    private final ECPoint pointN;

    public Curve25519() {
        super("curve25519");
        this.pointM = domain.getCurve().decodePoint(Hex.decode("d048032c6ea0b6d697ddc2e86bda85a33adac920f1bf18e1b0c6d166a5cecdaf"));
        this.pointN = domain.getCurve().decodePoint(Hex.decode("d3bfb518f44f3430f29d0c92af503865a1ed3281dc69b35dd868ba85f886c4ab"));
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
