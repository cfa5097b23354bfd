/*
 * Yields a DerivationFunction; KdfSpec builds one from names.
 */
package crypto.params;

import org.bouncycastle.crypto.DerivationFunction;

public interface KdfSource {
    DerivationFunction createKdf();
}
