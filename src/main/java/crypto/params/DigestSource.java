/*
 * Yields a Digest; DigestSpec chooses it by name.
 */
package crypto.params;

import org.bouncycastle.crypto.Digest;

public interface DigestSource {
    Digest createDigest();
}
