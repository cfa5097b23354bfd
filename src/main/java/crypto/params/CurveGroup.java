package crypto.params;

import ecspec.EcCurve;
import ecmath.EcPoint;

import curves.CurveRegistry;

/**
 * Curve domain with the two fixed points M and N for one named curve.
 */
public abstract class CurveGroup {
    protected final EcCurve domain;

    /**
     * The domain is null if the registry has no curve by that name.
     */
    protected CurveGroup(final String name) {
        domain = CurveRegistry.findCurve(name);
    }

    public EcCurve getDomain() {
        return domain;
    }

    public abstract EcPoint getPointM();

    public abstract EcPoint getPointN();
}
