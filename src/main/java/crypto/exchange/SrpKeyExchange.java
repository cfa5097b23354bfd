/*
 * Supplies the point arithmetic for KeyExchange. The local share is the curve generator times the
 * random exponent, plus the point from getPointG times scalar A. The shared points subtract
 * getPointH times scalar A from the peer share, then multiply the remainder by the cofactor times
 * the exponent and by the cofactor times scalar B.
 */
package crypto.exchange;

import crypto.params.CipherSuite2;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;

public class SrpKeyExchange extends KeyExchange {

    public SrpKeyExchange(CipherSuite2 config, String clientId, String serverId, String password, byte[] salt, int iterations) {
        super(config, clientId, serverId, password, salt, iterations);
    }

    private ECPoint computeLocalShare2(SessionParams session) {
        // normalize yields affine coordinates, so getEncoded(false) in the transcript always sees
        // a canonical form.
        return session.getCurve().getG().multiply(session.getEphemeralExponent()).add(session.getPointG().multiply(session.getScalarA())).normalize();
    }


    private ECPoint[] computeSharedPoints(SessionParams session, BigInteger exponent, ECPoint peerShare) {
        ECPoint[] out = new ECPoint[2];
        X9ECParameters spec = session.getCurve();
        ECPoint u = peerShare.subtract(session.getPointH().multiply(session.getScalarA()));

        // getH() is the curve's cofactor, folded into each scalar before the single
        // multiplication.
        out[0] = u.multiply(spec.getH().multiply(exponent));
        out[1] = u.multiply(spec.getH().multiply(session.getScalarB()));

        return out;
    }

    @Override
    protected ECPoint computeLocalShare(SessionParams session) {
        return computeLocalShare2(session);
    }

    @Override
    protected ECPoint[] computeSharedPoints(SessionParams session, ECPoint peerShare) {
        return computeSharedPoints(session, session.getEphemeralExponent(), peerShare);
    }


    @Override
    protected ECPoint getLocalElement() {
        return getLocalShare();
    }

    @Override
    protected ECPoint getRemoteElement() {
        return getPeerShare();
    }
}
