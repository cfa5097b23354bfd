/*
 * Builds a Mac from an algorithm name and a parameter string. For HMAC the parameter names the
 * hash, which DigestSpec resolves; for CMAC the parameter must be AES-128.
 */
package crypto.params;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.macs.HMac;

import org.bouncycastle.crypto.Mac;

public class MacSpec implements MacSource {
    private final String algorithm;

    private final String parameter;

    public MacSpec(final String alg, final String param) {
        this.algorithm = alg;
        this.parameter = param;
    }

    @Override
    public Mac createMac() {
        if ("HMAC".equalsIgnoreCase(algorithm)) {
            return new HMac(new DigestSpec(parameter).createDigest());
        } else if ("CMAC".equalsIgnoreCase(this.algorithm) && "AES-128".equalsIgnoreCase(this.parameter)) {
            return new CMac(new AESEngine());
        }
        throw new UnsupportedOperationException(algorithm);
    }
}
