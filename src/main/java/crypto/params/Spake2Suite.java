/*
 * Parses a SPAKE2+ context string into a curve group and hash, KDF and MAC specs, and keeps the
 * original string as the context bytes.
 */
package crypto.params;

public class Spake2Suite implements CipherSuite2 {
    private final CurveGroup curve;

    private final DigestSource hashSpec;

    private final KdfSource kdfSpec;

    private final MacSource macSpec;

    private final String contextString;

    public Spake2Suite(final String context) {
        this.contextString = context;
        // Parts: group, hash, kdf, kdf hash, mac, mac parameter
        String[] parts = contextString.replace("SPAKE2+-", "").replace(" Test Vectors", "").split("-", 6);
        if (parts.length < 6) {
            throw new IllegalArgumentException("Invalid format for context");
        }
        // Only these five group names are accepted, matched case-sensitively, unlike the spec
        // names; any other throws.
        switch (parts[0]) {
            case "P256":
                curve = new P256Curve();
                break;
            case "P384":
                curve = new P384Curve();
                break;
            case "P521":
                curve = new P521Curve();
                break;
            case "edwards25519":
                curve = new Curve25519();
                break;
            case "edwards448":
                curve = new Curve448();
                break;
            default:
                throw new UnsupportedOperationException(parts[0]);
        }
        this.hashSpec = new DigestSpec(parts[1]);
        this.kdfSpec = new KdfSpec(parts[2], parts[3]);
        this.macSpec = new MacSpec(parts[4], parts[5]);
    }

    @Override
    public DigestSource getHashSpec() {
        return this.hashSpec;
    }

    @Override
    public CurveGroup getCurve() {
        return this.curve;
    }

    @Override
    public KdfSource getKdfSpec() {
        return this.kdfSpec;
    }

    @Override
    public MacSource getMacSpec() {
        return this.macSpec;
    }

    @Override
    public byte[] getContext() {
        // Returns the full, unstripped string in the platform-default encoding, as a new array on
        // every call.
        return contextString.getBytes();
    }
}
