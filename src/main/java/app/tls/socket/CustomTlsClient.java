package app.tls.socket;

import app.tls.TextPair;
import iv0.f_2;
import iv0.x_2;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.Vector;

import org.bouncycastle.tls.h2_2;
import org.bouncycastle.tls.i_2;
import org.bouncycastle.tls.v0_2;
import org.bouncycastle.tls.x0_2;

/**
 * TLS client whose offered protocol, cipher suite and PSK identity come from the first element of
 * the arrays handed in; extensionType is reused in two offers.
 */
public class CustomTlsClient extends v0_2 {

    private String[] protocols;
    private String[] cipherSuites;
    private int extensionType;
    private TextPair credentials;

    CustomTlsClient(String[] protocols, String[] cipherSuites, TextPair credentials, int extensionType) {
        super(new f_2(new SecureRandom()), new PskCredentials(credentials));
        this.protocols = protocols;
        this.credentials = credentials;
        this.cipherSuites = cipherSuites;
        this.extensionType = extensionType;
    }

    @Override
    public Hashtable G() throws IOException {
        // Copies the base extensions before adding, then writes a single-entry supported-groups
        // list holding extensionType.
        Hashtable exts = h2_2.c0(super.G());

        Vector supportedGroups = new Vector();
        supportedGroups.add(this.extensionType);
        h2_2.u(exts, supportedGroups);
        return exts;
    }

    @Override
    public Vector Z() {
        if (this.credentials != null) {
            String identity = this.credentials.getFirst();
            String password = this.credentials.getSecond();
            if (identity != null && password != null) {
                f_2 crypto = new f_2(new SecureRandom());
                x_2 binder;
                // getBytes uses the platform default charset, so identity and password must encode
                // the same on both ends.
                binder = new x_2(crypto, password.getBytes());
                Vector identities = new Vector();
                identities.add(new i_2(identity.getBytes(), binder));
                return identities;
            }
        }
        return super.Z();
    }

    @Override
    protected int[] m0() {
        // Only cipherSuites[0] is consulted; an unknown or absent name falls back to the base
        // suites.
        if (this.cipherSuites == null || this.cipherSuites.length <= 0 || this.cipherSuites[0] == null) {
            return super.m0();
        }
        if ("TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256".equals(this.cipherSuites[0])) {
            return new int[] {49195};

        }
        else if ("TLS_ECDHE_PSK_WITH_AES_128_CBC_SHA256".equals(this.cipherSuites[0])) {
            return new int[] {49207};
        }
        else if ("TLS_AES_128_GCM_SHA256".equals(this.cipherSuites[0])) {
            return new int[] {4865};
        }
        return super.m0();
    }

    @Override
    protected x0_2[] n0() {
        // Only protocols[0] picks the version; anything other than the two names listed falls back
        // to the base set.
        if (this.protocols == null || this.protocols.length <= 0 || this.protocols[0] == null) {
            return super.n0();
        }
        if ("TLSv1.3".equals(this.protocols[0])) {
            return x0_2.g.x();

        }
        else if ("TLSv1.2".equals(this.protocols[0])) {
            return x0_2.f.x();
        }
        return super.n0();
    }

    @Override
    public Vector p() {
        Vector algs = super.p();
        if (algs == null) {
            algs = new Vector();
        }
        // extensionType is appended only when a first protocol is set; a null base list is
        // replaced so add cannot fail.
        if (this.protocols != null && this.protocols.length > 0 && this.protocols[0] != null) {
            algs.add(this.extensionType);
        }
        return algs;
    }
}
