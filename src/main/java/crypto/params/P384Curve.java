/*
 * Supplies the P-384 named domain with fixed points M and N. Both are decoded once in the
 * constructor from hex constants on the domain's curve, so they share the group that getDomain
 * returns, and an invalid encoding fails at construction.
 */
package crypto.params;

import org.bouncycastle.math.ec.ECPoint;

import org.bouncycastle.util.encoders.Hex;

public class P384Curve extends CurveGroup {
    private final ECPoint pointM;

    private final ECPoint pointN;

    public P384Curve() {
        super("P-384");
        pointM = domain.getCurve().decodePoint(Hex.decode("030ff0895ae5ebf6187080a82d82b42e2765e3b2f8749c7e05eba366434b363d3dc36f15314739074d2eb8613fceec2853"));
        pointN = domain.getCurve().decodePoint(Hex.decode("02c72cf2e390853a1c1c4ad816a62fd15824f56078918f43f922ca21518f9c543bb252c5490214cf9aa3f0baab4b665c10"));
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
