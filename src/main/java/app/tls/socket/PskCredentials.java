package app.tls.socket;

import app.tls.TextPair;

import org.bouncycastle.tls.q2_2;

/**
 * Supplies the PSK identity and key bytes to the TLS layer; missing values become empty arrays
 * rather than null.
 */
public class PskCredentials implements q2_2 {

    private String identity;
    private String password;

    PskCredentials(TextPair credentials) {
        if (credentials != null) {
            this.identity = credentials.getFirst();
            this.password = credentials.getSecond();
        }
    }

    @Override
    public byte[] a() {
        // Default-charset bytes, which must match what the peer expects.
        return this.identity == null ? new byte[0] : this.identity.getBytes();
    }

    @Override
    public void b() {
    }

    @Override
    public void c(byte[] bytes) {
    }

    @Override
    public byte[] d() {
        return this.password == null ? new byte[0] : this.password.getBytes();
    }
}
