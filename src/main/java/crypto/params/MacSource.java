/*
 * Yields a Mac; MacSpec builds one from an algorithm and a parameter.
 */
package crypto.params;

import org.bouncycastle.crypto.Mac;

public interface MacSource {
    Mac createMac();
}
