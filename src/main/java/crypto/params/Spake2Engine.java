/*
 * Builds one Digest, one KDF and one Mac from a suite's factories and uses them to hash, derive
 * keys and compute MACs over the suite's curve group. The constructor creates the three primitives
 * once and every later call reuses them. Each method therefore reinitializes or finalizes its
 * primitive itself, and all calls on one engine share the same primitive objects.
 */
package crypto.params;

import org.bouncycastle.crypto.params.HKDFParameters;
import org.bouncycastle.crypto.params.KeyParameter;

import org.bouncycastle.crypto.DerivationFunction;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.Mac;

public class Spake2Engine {
    private final CurveGroup suite;

    private final Digest digest;

    private final DerivationFunction kdf;

    private final Mac mac;

    public Spake2Engine(final CipherSuite2 cipherSuite2) {
        this(cipherSuite2.getCurve(), cipherSuite2.getHashSpec(), cipherSuite2.getKdfSpec(), cipherSuite2.getMacSpec());
    }

    public Spake2Engine(final CurveGroup curveGroup, final DigestSource digest, final KdfSource kdf,
                        final MacSource mac) {
        this.suite = curveGroup;
        this.digest = digest.createDigest();
        this.kdf = kdf.createKdf();
        this.mac = mac.createMac();
    }

    public CurveGroup getSuite() {
        return this.suite;
    }

    /**
     * doFinal writes the hash and resets the digest, so consecutive calls hash independently; the
     * output is one digest length, e.g. 32 bytes for SHA256.
     */
    public byte[] digestMessage(final byte[] message) {
        this.digest.update(message, 0, message.length);
        byte[] result = new byte[this.digest.getDigestSize()];
        this.digest.doFinal(result, 0);
        return result;
    }

    public byte[] deriveKey(final byte[] ikm, final String info, boolean confirm) {
        // HKDF runs with no salt, and its info is the string's platform-default bytes; each call
        // re-inits the KDF and drops earlier input.
        this.kdf.init(new HKDFParameters(ikm, null, info.getBytes()));
        int targetLength;
        // With confirm, the output is twice the MAC size, e.g. 64 bytes for HMAC-SHA256 or 32 for
        // CMAC-AES-128; without it, the output is one digest length.
        if (confirm) {
            targetLength = 2 * this.mac.getMacSize();
        } else {
            targetLength = this.digest.getDigestSize();
        }
        byte[] result = new byte[targetLength];
        this.kdf.generateBytes(result, 0, targetLength);
        return result;
    }

    public byte[] macMessage(final byte[] key, final byte[] message) {
        // Keying the Mac on every call lets one instance serve different keys; the tag is
        // mac.getMacSize() bytes long.
        this.mac.init(new KeyParameter(key));
        this.mac.update(message, 0, message.length);
        byte[] result = new byte[this.mac.getMacSize()];
        this.mac.doFinal(result, 0);
        return result;
    }
}
