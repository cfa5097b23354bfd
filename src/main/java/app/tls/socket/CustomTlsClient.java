/*
 * Configures the Bouncy Castle PSK TLS client for one handshake from the socket's settings. Only
 * the first protocol and suite entries are read: a recognised name limits the handshake to that
 * single version or suite, and anything else falls back to the library defaults. The group code is
 * advertised as the only supported group, and the credential pair supplies the PSK identity and
 * key.
 */
package app.tls.socket;

import app.tls.TextPair;
import org.bouncycastle.tls.crypto.impl.bc.BcTlsCrypto;
import org.bouncycastle.tls.crypto.impl.bc.BcTlsSecret;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.Vector;

import org.bouncycastle.tls.BasicTlsPSKExternal;
import org.bouncycastle.tls.PSKTlsClient;
import org.bouncycastle.tls.ProtocolVersion;
import org.bouncycastle.tls.TlsExtensionsUtils;

public class CustomTlsClient extends PSKTlsClient {

    private String[] protocols;
    private String[] cipherSuites;
    private int extensionType;
    private TextPair credentials;

    CustomTlsClient(String[] protocols, String[] cipherSuites, TextPair credentials, int extensionType) {
        // Each client gets its own crypto object and SecureRandom. PskCredentials supplies
        // identity and key for the PSK key exchange.
        super(new BcTlsCrypto(new SecureRandom()), new PskCredentials(credentials));
        this.protocols = protocols;
        this.credentials = credentials;
        this.cipherSuites = cipherSuites;
        this.extensionType = extensionType;
    }

    @Override
    public Hashtable getClientExtensions() throws IOException {
        // ensureExtensionsInitialised turns a null table from the parent into an empty one, so the
        // entry can always be added. The supported-groups entry then lists extensionType alone,
        // replacing any list the parent put there.
        Hashtable exts = TlsExtensionsUtils.ensureExtensionsInitialised(super.getClientExtensions());

        Vector supportedGroups = new Vector();
        supportedGroups.add(this.extensionType);
        TlsExtensionsUtils.addSupportedGroupsExtension(exts, supportedGroups);
        return exts;
    }

    @Override
    public Vector getExternalPSKs() {
        // Needs both strings; otherwise the parent's external PSK list is used. The password
        // bytes, in the platform default charset, become the secret paired with the identity
        // bytes.
        if (this.credentials != null) {
            String identity = this.credentials.getFirst();
            String password = this.credentials.getSecond();
            if (identity != null && password != null) {
                BcTlsCrypto crypto = new BcTlsCrypto(new SecureRandom());
                BcTlsSecret binder;
                binder = new BcTlsSecret(crypto, password.getBytes());
                Vector identities = new Vector();
                identities.add(new BasicTlsPSKExternal(identity.getBytes(), binder));
                return identities;
            }
        }
        return super.getExternalPSKs();
    }

    @Override
    protected int[] getSupportedCipherSuites() {
        // For example, {"TLS_ECDHE_PSK_WITH_AES_128_CBC_SHA256"} offers only that suite's code. An
        // unrecognised first name, such as the CBC_SHA default in CustomSslSocket.getSession,
        // falls back to the parent list.
        if (this.cipherSuites == null || this.cipherSuites.length <= 0 || this.cipherSuites[0] == null) {
            return super.getSupportedCipherSuites();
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
        return super.getSupportedCipherSuites();
    }

    @Override
    protected ProtocolVersion[] getSupportedVersions() {
        if (this.protocols == null || this.protocols.length <= 0 || this.protocols[0] == null) {
            return super.getSupportedVersions();
        }
        // only() gives a one-element array, so the client offers exactly that version; any other
        // name keeps the parent's versions.
        if ("TLSv1.3".equals(this.protocols[0])) {
            return ProtocolVersion.TLSv13.only();

        }
        else if ("TLSv1.2".equals(this.protocols[0])) {
            return ProtocolVersion.TLSv12.only();
        }
        return super.getSupportedVersions();
    }

    @Override
    public Vector getEarlyKeyShareGroups() {
        Vector algs = super.getEarlyKeyShareGroups();
        if (algs == null) {
            algs = new Vector();
        }
        // The group is added only when a first protocol is named; otherwise the parent's early
        // shares go out unchanged.
        if (this.protocols != null && this.protocols.length > 0 && this.protocols[0] != null) {
            algs.add(this.extensionType);
        }
        return algs;
    }
}
