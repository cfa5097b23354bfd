/*
 * Bundles a suite's curve group, hash, KDF and MAC sources, and its context bytes.
 */
package crypto.params;

public interface CipherSuite2 {
    DigestSource getHashSpec();

    CurveGroup getCurve();

    KdfSource getKdfSpec();

    MacSource getMacSpec();

    byte[] getContext();
}
