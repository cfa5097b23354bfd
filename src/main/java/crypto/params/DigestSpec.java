/*
 * Maps a hash name to a new BouncyCastle Digest. SHA256 and SHA512 match case-insensitively; any
 * other name, including the hyphenated SHA-256, throws UnsupportedOperationException carrying the
 * name.
 */
package crypto.params;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.util.DigestFactory;

public class DigestSpec implements DigestSource {
    private final String digestName;

    public DigestSpec(final String name) {
        this.digestName = name;
    }

    @Override
    public Digest createDigest() {
        if ("SHA256".equalsIgnoreCase(digestName)) {
            return DigestFactory.createSHA256();
        }
        if ("SHA512".equalsIgnoreCase(digestName)) {
            return DigestFactory.createSHA512();
        }
        throw new UnsupportedOperationException(digestName);
    }
}
