package crypto.exchange;

import crypto.params.CipherSuite2;

import ecdomain.EcCurve;

import ecmath.EcPoint;

import java.math.BigInteger;

/**
 * Local share is generator times the ephemeral exponent plus G times scalarA; the peer's
 * H-times-scalarA blinding is removed before multiplying.
 */
public class SrpKeyExchange extends KeyExchange {

    public SrpKeyExchange(CipherSuite2 config, String clientId, String serverId, String password, byte[] salt, int iterations) {
        super(config, clientId, serverId, password, salt, iterations);
    }

    private EcPoint computeLocalShare2(SessionParams session) {
        return session.getCurve().getGenerator().multiply(session.getEphemeralExponent()).add(session.getPointG().multiply(session.getScalarA())).normalize();
    }


    private EcPoint[] computeSharedPoints(SessionParams session, BigInteger exponent, EcPoint peerShare) {
        EcPoint[] out = new EcPoint[2];
        EcCurve spec = session.getCurve();
        EcPoint u = peerShare.subtract(session.getPointH().multiply(session.getScalarA()));

        // Multiplying by the cofactor moves the result into the prime-order subgroup; the first
        // point uses the ephemeral exponent, the second scalarB.
        out[0] = u.multiply(spec.getCofactor().multiply(exponent));
        out[1] = u.multiply(spec.getCofactor().multiply(session.getScalarB()));

        return out;
    }

    @Override
    protected EcPoint computeLocalShare(SessionParams session) {
        return computeLocalShare2(session);
    }

    @Override
    protected EcPoint[] computeSharedPoints(SessionParams session, EcPoint peerShare) {
        return computeSharedPoints(session, session.getEphemeralExponent(), peerShare);
    }


    @Override
    protected EcPoint getLocalElement() {
        return getLocalShare();
    }

    @Override
    protected EcPoint getRemoteElement() {
        return getPeerShare();
    }
}
