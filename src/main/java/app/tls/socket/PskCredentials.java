/*
 * Supplies the PSK identity and key as the bytes of the pair's first and second strings, in the
 * platform default charset. Returns empty arrays when a string is absent and ignores server
 * identity hints.
 */
package app.tls.socket;

import app.tls.TextPair;

import org.bouncycastle.tls.TlsPSKIdentity;

public class PskCredentials implements TlsPSKIdentity {

    private String identity;
    private String password;

    PskCredentials(TextPair credentials) {
        if (credentials != null) {
            this.identity = credentials.getFirst();
            this.password = credentials.getSecond();
        }
    }

    @Override
    public byte[] getPSKIdentity() {
        return this.identity == null ? new byte[0] : this.identity.getBytes();
    }

    @Override
    public void skipIdentityHint() {
    }

    @Override
    public void notifyIdentityHint(byte[] bytes) {
    }

    @Override
    public byte[] getPSK() {
        return this.password == null ? new byte[0] : this.password.getBytes();
    }
}
