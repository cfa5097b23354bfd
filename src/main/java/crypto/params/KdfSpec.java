/*
 * Builds an HKDF generator over the digest named by hashName; HKDF is matched case-insensitively.
 */
package crypto.params;

import org.bouncycastle.crypto.generators.HKDFBytesGenerator;

import org.bouncycastle.crypto.DerivationFunction;
import org.bouncycastle.crypto.Digest;

public class KdfSpec implements KdfSource {
    private final String algorithm;

    private final String hashName;

    public KdfSpec(final String alg, final String h) {
        this.algorithm = alg;
        this.hashName = h;
    }

    @Override
    public DerivationFunction createKdf() {
        // Any other algorithm throws with both names joined, e.g. "PBKDF-SHA256". With HKDF and an
        // unknown hash name, DigestSpec throws instead.
        if ("HKDF".equalsIgnoreCase(this.algorithm)) {
            final Digest digest = new DigestSpec(hashName).createDigest();
            return new HKDFBytesGenerator(digest);
        } else {
            throw new UnsupportedOperationException(algorithm + "-" + hashName);
        }
    }
}
