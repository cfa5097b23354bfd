/*
 * Derives per-session values from a cipher suite and a password. These are an engine for the
 * suite, two scalars from PBKDF2 with SHA-256 over the password and salt, each reduced modulo the
 * curve order, and a random exponent. The curve and the suite's two fixed points are read through
 * the engine, so the engine must exist before getCurve is called.
 */
package crypto.exchange;

import crypto.params.CipherSuite2;
import crypto.params.Spake2Engine;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.util.DigestFactory;
import org.bouncycastle.math.ec.ECPoint;

import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.security.SecureRandom;

public class SessionParams {
    private final Spake2Engine helper;

    /*
     * Random exponent in the range [0, order - 1].
     */
    private final BigInteger ephemeralExponent;

    /*
     * Scalars derived from the password, reduced modulo the curve order.
     */
    private final BigInteger scalarA;
    private final BigInteger scalarB;

    public SessionParams(CipherSuite2 suite, String password, byte[] salt, int iterations) {
        // Assigned first because getCurve, used below to read the order, goes through it.
        this.helper = new Spake2Engine(suite);

        Digest hash = DigestFactory.createSHA256();
        // Gives 40 bytes per scalar: the 32-byte SHA-256 size plus 8.
        int length = hash.getDigestSize() + 8;
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(hash);
        generator.init(password.getBytes(), salt, iterations);

        // Requests 40*8*2 = 640 bits, which is 80 bytes; the first 40 feed scalar A and the next
        // 40 feed scalar B.
        byte[] blob = ((KeyParameter) generator.generateDerivedParameters(length * 8 * 2)).getKey();
        byte[] buf = new byte[length];
        System.arraycopy(blob, 0, buf, 0, length);
        // Converting through a hex string yields a non-negative number, even when the top byte is
        // 0x80 or above.
        BigInteger rawScalarA = new BigInteger(Hex.toHexString(buf), 16);
        System.arraycopy(blob, length, buf, 0, length);
        BigInteger rawScalarB = new BigInteger(Hex.toHexString(buf), 16);

        BigInteger c2 = getCurve().getCurve().getOrder();

        scalarA = rawScalarA.mod(c2);
        scalarB = rawScalarB.mod(c2);

        // randomBelow(order - 1) reduces modulo (order - 1) - 0 + 1 = order.
        ephemeralExponent = randomBelow(c2.subtract(BigInteger.ONE));

    }

    private BigInteger randomBelow(BigInteger max) {
        BigInteger min = BigInteger.ZERO;

        /* ensure the minimum range is less than max */
        if (min.compareTo(max) > 0) {
            BigInteger tmp = min;
            min = max;
            max = tmp;
        }

        // For example, min 0 and max 10 give a range of 11: x has 4 random bits (0..15) and is
        // reduced to 0..10.
        BigInteger range = max.subtract(min).add(BigInteger.ONE);
        BigInteger x = new BigInteger(max.bitLength(), new SecureRandom());
        return x.mod(range).add(min);
    }

    public Spake2Engine getHelper() {
        return helper;
    }

    public X9ECParameters getCurve() {
        return helper.getSuite().getDomain();
    }

    public ECPoint getPointG() {
        return helper.getSuite().getPointM();
    }

    public ECPoint getPointH() {
        return helper.getSuite().getPointN();
    }

    public BigInteger getEphemeralExponent() {
        return ephemeralExponent;
    }

    public BigInteger getScalarA() {
        return scalarA;
    }

    public BigInteger getScalarB() {
        return scalarB;
    }
}
