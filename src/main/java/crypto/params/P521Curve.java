/*
 * Supplies the P-521 named domain with fixed points M and N. Both are decoded once in the
 * constructor from hex constants on the domain's curve, so they lie in the group getDomain
 * returns; decodePoint throws on bytes that do not form a point of this curve.
 */
package crypto.params;

import org.bouncycastle.math.ec.ECPoint;

import org.bouncycastle.util.encoders.Hex;

public class P521Curve extends CurveGroup {
    private final ECPoint pointM;

    private final ECPoint pointN;

    public P521Curve() {
        super("P-521");
        pointM = domain.getCurve().decodePoint(Hex.decode("02003f06f38131b2ba2600791e82488e8d20ab889af753a41806c5db18d37d85608cfae06b82e4a72cd744c719193562a653ea1f119eef9356907edc9b56979962d7aa"));
        pointN = domain.getCurve().decodePoint(Hex.decode("0200c7924b9ec017f3094562894336a53c50167ba8c5963876880542bc669e494b2532d76c5b53dfb349fdf69154b9e0048c58a42e8ed04cef052a3bc349d95575cd25"));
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
