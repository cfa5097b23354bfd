/*
 * Base for curve groups. The constructor looks up BouncyCastle's custom named curve by name, which
 * leaves domain null for an unknown name, and subclasses supply points M and N.
 */
package crypto.params;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.math.ec.ECPoint;

import org.bouncycastle.crypto.ec.CustomNamedCurves;

public abstract class CurveGroup {
    protected final X9ECParameters domain;

    protected CurveGroup(final String name) {
        domain = CustomNamedCurves.getByName(name);
    }

    public X9ECParameters getDomain() {
        return domain;
    }

    public abstract ECPoint getPointM();

    public abstract ECPoint getPointN();
}
