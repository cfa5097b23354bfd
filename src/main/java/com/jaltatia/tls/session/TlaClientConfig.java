/*
 * Connection settings for TlaClient, built through Builder, which validates its input and lets the
 * private constructor create the authentication contexts. A SPAKE2 context (FenredorAuthContext)
 * is created only when protocol configs are given, and a NOC context only when credentials are
 * given; at least one of the two is required. The protocol name list defaults to ["noc",
 * "spake2"], and the channel initializer uses that order for failover. ProtocolConfig and
 * Credentials2 are plain holders whose validate methods check that paired fields are set together.
 */
package com.jaltatia.tls.session;

import android.net.Network;

import bleconfig.BleOptions;
import app.fenredor.FenredorAuthContext;
import app.tls.noc.NocAuthContext;
import auth.tls.TlsHttpClient;

import com.jaltatia.tls.codec.fenredor.bo.FenredorDiscoverBean;
import com.jaltatia.tls.exception.TlaException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TlaClientConfig {

  private final String host;
  private final int port;
  private final Network network;
  private final String certificate;
  private final String privateKey;
  private BleOptions ble;
  private final TlsHttpClient cipherConfig;
  private final BaseSessionContext spake2Protocol;
  private final BaseSessionContext nocProtocol;
  private boolean tls;
  private final List protocolNames;

  public List getProtocolNames() {
    return protocolNames;
  }

  public BleOptions getBle() {
    return ble;
  }

  public String getHost() {
    return host;
  }

  public TlsHttpClient getCipherConfig() {
    return cipherConfig;
  }

  public BaseSessionContext getNocProtocol() {
    return nocProtocol;
  }

  public int getPort() {
    return port;
  }

  public Network getNetwork() {
    return network;
  }

  public BaseSessionContext getSpake2Protocol() {
    return spake2Protocol;
  }

  public String getCertificate() {
    return certificate;
  }

  public String getPrivateKey() {
    return privateKey;
  }

  public boolean isTls() {
    return tls;
  }

  private TlaClientConfig(Builder builder) {
    this.host = builder.host;
    this.port = builder.port;
    this.network = builder.network;
    this.certificate = builder.certificate;
    this.privateKey = builder.privateKey;
    this.ble = builder.ble;
    this.cipherConfig = builder.cipherConfig;
    this.tls = builder.tls;
    // protocolConfigs is set only by setProtocolConfigs, which stores Arrays.asList, so a call
    // with no arguments gives an empty list and therefore no SPAKE2 context.
    if (builder.protocolConfigs == null || builder.protocolConfigs.isEmpty()) {
      spake2Protocol = null;
    } else {
      spake2Protocol = new FenredorAuthContext(builder.session, builder.privateKey, builder.discoverNames, builder.protocolConfigs);
    }
    if (builder.credentials == null ) {
      nocProtocol = null;
    } else {
      // A null discover-name list is replaced with an empty one for the NOC context only; the
      // SPAKE2 context gets it as given.
      nocProtocol = new NocAuthContext(builder.session, builder.privateKey, builder.discoverNames == null ? Collections.EMPTY_LIST : builder.discoverNames,
              builder.credentials.deviceId, builder.credentials.keyId, builder.credentials.keyValue, builder.credentials.keySecret, builder.credentials.extra);
    }
    // A missing or empty list falls back to trying NOC first and SPAKE2 second; a list from the
    // caller is kept by reference, not copied.
    if (builder.protocols == null || builder.protocols.isEmpty()) {
      protocolNames = new ArrayList<>();
      protocolNames.add("noc");
      protocolNames.add("spake2");
    }else {
      protocolNames = builder.protocols;
    }
  }

  /**
   * Settings for one SPAKE2 peer; validate requires user and password to be set together or both
   * left null.
   */
  public static class ProtocolConfig {

    private String alias;
    private String host;
    private String user;
    private String password;
    private List protocols;
    private String scheme;
    private FenredorDiscoverBean discoverBean;

    public void validate() {
      // Exclusive-or check: user "a" with a null password throws, while user and password both
      // null pass.
      if ((this.user == null && this.password != null) || (this.user != null && this.password == null)) {
        throw new TlaException(-2500);
      }
    }

    public List getProtocols() {
      return protocols;
    }

    public String getUser() {
      return user;
    }

    public String getPassword() {
      return password;
    }

    public String getAlias() {
      return alias;
    }

    public String getHost() {
      return host;
    }

    public FenredorDiscoverBean getDiscoverBean() {
      return discoverBean;
    }

    public String getScheme() {
      return scheme;
    }

    public void setProtocols(List protocols) {
      this.protocols = protocols;
    }

    public void setUser(String user) {
      this.user = user;
    }

    public void setPassword(String password) {
      this.password = password;
    }

    public void setAlias(String alias) {
      this.alias = alias;
    }

    public void setHost(String host) {
      this.host = host;
    }

    public void setDiscoverBean(FenredorDiscoverBean discoverBean) {
      this.discoverBean = discoverBean;
    }

    public void setScheme(String scheme) {
      this.scheme = scheme;
    }

    public ProtocolConfig() {
    }

    public ProtocolConfig(String alias, String host, String user, String password, List protocols, String scheme) {
      this.alias = alias;
      this.host = host;
      this.user = user;
      this.password = password;
      this.protocols = protocols;
      this.scheme = scheme;
    }

  }

  /**
   * NOC credentials: the device id is required, and the key id, value and secret must be either
   * all set or all absent; extra is never checked.
   */
  public static class Credentials2 {

    private String deviceId;
    private String keyId;
    private String keyValue;
    private String keySecret;
    private String extra;



    public Credentials2() {
    }

    public void validate() {
      if (deviceId == null) {
        throw new TlaException(-2501);
      }
      // Throws when some but not all three key fields are set, e.g. keyId and keyValue without
      // keySecret; all three null is accepted.
      if ((keyId != null || keyValue != null || keySecret != null) && (keyId == null || keyValue == null || keySecret == null)) {
        throw new TlaException(-2502);
      }
    }

    public Credentials2(String deviceId, String keyId, String keyValue, String keySecret, String extra) {
      this.deviceId = deviceId;
      this.keyId = keyId;
      this.keyValue = keyValue;
      this.keySecret = keySecret;
      this.extra = extra;
    }
  }

  /**
   * Setters store values without checks and return the builder for chaining; build applies all
   * validation at once.
   */
  public static class Builder {

    private String host;
    private int port;
    private Network network;
    private List protocolConfigs;
    private Credentials2 credentials;
    private TlaSession session;
    private TlsHttpClient cipherConfig;
    private List discoverNames;
    private String certificate;
    private String privateKey;
    private List<String> protocols;
    private BleOptions ble;
    private boolean tls;

    public Builder setDiscoverNames(String ... names) {
      // The varargs array is wrapped in a fixed-size list view, so calling with no names gives an
      // empty list, not null.
      this.discoverNames = Arrays.asList(names);
      return this;
    }

    public TlaClientConfig build() {
      // Port 0 passes this check; only a negative port or a missing host is rejected.
      if (this.host == null || this.port < 0) {
        throw new TlaException(-2503);
      }
      if (this.protocolConfigs != null && !this.protocolConfigs.isEmpty()) {
        // Each entry is cast to ProtocolConfig, so the list must hold only those.
        for (Object o : this.protocolConfigs) {
          ((ProtocolConfig) o).validate();
        }
      }
      if (this.credentials != null) {
        this.credentials.validate();
      }
      // Runs after the per-item checks, so an invalid config or credential object reports its own
      // code first; this code means neither authentication source is present.
      if ((this.protocolConfigs == null || this.protocolConfigs.isEmpty()) && this.credentials == null) {
        throw new TlaException(-2504);
      }
      return new TlaClientConfig(this);
    }

    public Builder setHost(String host) {
      this.host = host;
      return this;
    }

    public Builder setCipherConfig(TlsHttpClient cipherConfig) {
      this.cipherConfig = cipherConfig;
      return this;
    }

    public Builder setCredentials(Credentials2 credentials) {
      this.credentials = credentials;
      return this;
    }

    public Builder setPort(int port) {
      this.port = port;
      return this;
    }

    public Builder setPrivateKey(String privateKey) {
      this.privateKey = privateKey;
      return this;
    }

    public Builder setProtocols(List protocols) {
      this.protocols = protocols;
      return this;
    }

    public Builder setBle(BleOptions ble) {
      this.ble = ble;
      return this;
    }

    public Builder setProtocolConfigs(ProtocolConfig... protocolConfigs) {
      // A null array leaves any earlier value in place instead of clearing it.
      if (protocolConfigs != null) {
        this.protocolConfigs = Arrays.asList(protocolConfigs);
      }
      return this;
    }

    public Builder setSession(TlaSession session) {
      this.session = session;
      return this;
    }
  }
}
