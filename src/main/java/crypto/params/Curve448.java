/*
 * Provides the curve448 group with fixed points M and N. getDomain returns the named domain when
 * CustomNamedCurves has one, and otherwise a domain built from Curve448Impl. The fallback
 * parameters sit in a static holder shared by all instances; they are created on the first
 * getParameters call and reused after that. Both points are always decoded on the holder's curve,
 * even when getDomain returns the named domain.
 */
package crypto.params;

import customcurves.Curve448Impl;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ECParametersHolder;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.WNafUtil;

import java.math.BigInteger;

import org.bouncycastle.util.encoders.Hex;

public class Curve448 extends CurveGroup {
    // Built on first use; serves as the domain when no named curve is found.
    private static final X9ECParametersHolder curveHolder = new X9ECParametersHolder() {
        @Override
        protected X9ECParameters createParameters() {
            final ECCurve impl = new Curve448Impl();
            final X9ECPoint field = new X9ECPoint(impl, new BigInteger(1,
                    Hex.decode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF"))
                    .toByteArray());
            // Attaches windowed-NAF precomputation to the generator before the parameters are
            // returned.
            WNafUtil.configureBasepoint(field.getPoint());
            // Order and cofactor come from the curve implementation; the null seed records no
            // generation seed.
            return new X9ECParameters(impl, field, impl.getOrder(), impl.getCofactor(), null);
        }
    };

    private final ECPoint pointM;

    private final ECPoint pointN;

    public Curve448() {
        super("curve448");
        this.pointM = curveHolder.getParameters().getCurve()
                .decodePoint(Hex.decode("b6221038a775ecd007a4e4dde39fd76ae91d3cf0cc92be8f0c2fa6d6b66f9a12942f5a92646109152292464f3e63d354701c7848d9fc3b8880"));
        this.pointN = curveHolder.getParameters().getCurve()
                .decodePoint(Hex.decode("6034c65b66e4cd7a49b0edec3e3c9ccc4588afd8cf324e29f0a84a072531c4dbf97ff9af195ed714a689251f08f8e06e2d1f24a0ffc0146600"));
    }

    @Override
    public X9ECParameters getDomain() {
        if (super.getDomain() == null) {
            return curveHolder.getParameters();
        }
        return super.getDomain();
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
