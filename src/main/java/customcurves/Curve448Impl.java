/*
 * Defines Curve448 as a prime-field curve for Bouncy Castle. The hex constants are passed to
 * ECCurve.Fp as the field prime, the coefficients a and b, and the subgroup order, with cofactor
 * 4. The class holds no state of its own, so each instance describes the same curve.
 */
package customcurves;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.util.encoders.Hex;

/**
 * Curve448 (RFC 7748) in short Weierstrass form over p = 2^448 - 2^224 - 1, order of the prime subgroup, cofactor 4.
 */
public class Curve448Impl extends ECCurve.Fp {
    private static final BigInteger Q = new BigInteger(1, Hex.decode(
            "fffffffffffffffffffffffffffffffffffffffffffffffffffffffeffffffffffffffffffffffffffffffffffffffffffffffffffffffff"));

    private static final BigInteger A = new BigInteger(1, Hex.decode(
            "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa9fffffffffffffffffffffffffffffffffffffffffffffffe1a76d41f"));

    private static final BigInteger B = new BigInteger(1, Hex.decode(
            "5ed097b425ed097b425ed097b425ed097b425ed097b425ed097b425e71c71c71c71c71c71c71c71c71c71c71c71c71c71c72c87b7cc69f70"));

    private static final BigInteger ORDER = new BigInteger(1, Hex.decode(
            "3fffffffffffffffffffffffffffffffffffffffffffffffffffffff7cca23e9c44edb49aed63690216cc2728dc58f552378c292ab5844f3"));

    public Curve448Impl() {
        // The argument order must match ECCurve.Fp's constructor: prime, a, b, order, cofactor.
        super(Q, A, B, ORDER, BigInteger.valueOf(4));
    }
}
