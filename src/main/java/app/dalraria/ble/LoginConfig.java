/*
 * Holds one immutable set of login values and turns it into two outgoing shapes: a BleOptions that
 * carries all five values, and a TlaClientConfig.ProtocolConfig built from fixed admin values and
 * a key derived from the password.
 */
package app.dalraria.ble;

import app.tls2.TlsCertificateUtils;
import app.util2.Codec;
import bleconfig.BleOptions;

import com.jaltatia.libtapoiotnetwork.utils.TpapSecurityUtils;
import com.jaltatia.tls.session.TlaClientConfig;

import java.util.Collections;

public class LoginConfig {

    private final String password;
    private final String username;
    private final String host;
    private final String token;
    private final int port;

    public LoginConfig(
        String password, String username, String host, String token, int port
    ) {
        this.password = password;
        this.username = username;
        this.host = host;
        this.token = token;
        this.port = port;
    }

    public String getPassword() {
        return password;
    }

    public int getPort() {
        return port;
    }

    public String getHost() {
        return host;
    }

    public String getUsername() {
        return username;
    }


    public String getToken() {
        return token;
    }

    public BleOptions toCredentials() {
        return new BleOptions(getPassword(), getUsername(), getHost(), getToken(), getPort());
    }

    /**
     * Only the password field is read here, and username, host, token and port are left out. The
     * admin name is the MD5 hex of a fixed string.
     */
    public TlaClientConfig.ProtocolConfig toLoginRequest() {
        String adminName = Codec.md5Hex("admin");
        String adminPassword = TlsCertificateUtils.derivePasscodeKey(password);
        return new TlaClientConfig.ProtocolConfig(adminName, null, adminPassword, "default_userpw", Collections.singletonList(1),
                TpapSecurityUtils.getRootCertificate());
    }

}
