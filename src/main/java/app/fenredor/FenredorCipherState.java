/*
 * Turns a numeric suite code into the curve, hash, KDF and MAC specifications the key exchange
 * uses, and binds them to one handshake by storing a hash of the transcript as context. The
 * constructor makes every choice once and throws for codes it cannot map; the getters only return
 * the stored values.
 */
package app.fenredor;

import crypto.params.CipherSuite2;
import crypto.params.CurveGroup;
import crypto.params.Curve25519;
import crypto.params.Curve448;
import crypto.params.DigestSource;
import crypto.params.DigestSpec;
import crypto.params.KdfSource;
import crypto.params.KdfSpec;
import crypto.params.MacSource;
import crypto.params.MacSpec;
import crypto.params.P256Curve;
import crypto.params.P384Curve;
import crypto.params.P521Curve;

import com.jaltatia.tls.codec.fenredor.FenredorCipherSuiteType;

import org.bouncycastle.crypto.Digest;

public class FenredorCipherState implements CipherSuite2 {
    private final byte[] context;
    private final DigestSource hash;
    private final KdfSource kdf;
    private final MacSource mac;
    private final CurveGroup exchangeGroup;

    public FenredorCipherState(byte[] context, int cipherSuite) {
        // An unknown code, or a known type with no curve listed below, fails with
        // UnsupportedOperationException carrying the code.
        FenredorCipherSuiteType suiteType = FenredorCipherSuiteType.typeOf(cipherSuite);
        if (suiteType == null) {
            throw new UnsupportedOperationException(String.valueOf(cipherSuite));
        } else {
            // Curve by type: 1, 2, 8 and 9 use P-256, 3 and 4 use P-384, 5 uses P-521, 6 uses
            // Curve25519 and 7 uses Curve448.
            if (1 == suiteType.getType() || 2 == suiteType.getType() || 8 == suiteType.getType()
                    || 9 == suiteType.getType()) {
                this.exchangeGroup = new P256Curve();
            } else if (3 == suiteType.getType() || 4 == suiteType.getType()) {
                this.exchangeGroup = new P384Curve();
            } else if (5 == suiteType.getType()) {
                this.exchangeGroup = new P521Curve();
            } else if (6 == suiteType.getType()) {
                this.exchangeGroup = new Curve25519();
            } else {
                if (7 != suiteType.getType()) {
                    throw new UnsupportedOperationException(String.valueOf(cipherSuite));
                }

                this.exchangeGroup = new Curve448();
            }

            // The hash is built before the context is computed, because the context digest comes
            // from it.
            this.hash = new DigestSpec(suiteType.getHashName());
            this.kdf = new KdfSpec(suiteType.getKdfName(), suiteType.getKdfHashName());
            this.mac = new MacSpec(suiteType.getMacName(), suiteType.getMacCipherName());
            // The stored context is the hash of the handshake transcript
            Digest digest = this.hash.createDigest();
            digest.update(context, 0, context.length);
            // The context length is the digest size, not the transcript length: a 71-byte
            // transcript under a 32-byte digest yields 32 bytes.
            byte[] data = new byte[digest.getDigestSize()];
            digest.doFinal(data, 0);
            this.context = data;
        }
    }

    @Override
    public DigestSource getHashSpec() {
        return this.hash;
    }

    @Override
    public CurveGroup getCurve() {
        return this.exchangeGroup;
    }

    @Override
    public KdfSource getKdfSpec() {
        return this.kdf;
    }

    @Override
    public MacSource getMacSpec() {
        return this.mac;
    }

    @Override
    public byte[] getContext() {
        return this.context;
    }
}
