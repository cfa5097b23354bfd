/*
 * Serializable profile of a user, device or client, holding identity fields, a free-form attribute
 * map, role and permission lists and the credentials presented. Role checks such as isCustomer,
 * isDevice and isAnyAdmin read the role list, and most first require the authenticated flag; the
 * getRoleFor methods turn those checks into role name strings. Token-type checks read the type
 * from the credentials instead, so they answer false until credentials are set. Credentials and
 * account info are transient and come back null after deserialization.
 */
package com.midetec.iot.profile;

import com.midetec.common.attributes.AttributesDefinition;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.pii.PII;
import com.midetec.common.utils.Utils;
import com.midetec.iot.authentication.impl.GetAccountInfoResponse;
import com.midetec.iot.networks.ExternalNetwork;
import com.midetec.security.Credentials;
import com.midetec.security.TokenType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;

public class UserProfile implements Serializable {

  /**
   * Joins the class name and id in getTypedId: id 42 gives "UserProfile#42", and a null id gives
   * "UserProfile#null".
   */
  public static final transient String SEPARATOR = "#";
  private static final long serialVersionUID = 8548224112387592663L;
  private static final SDKLogger logger = SDKLogger.getLogger(UserProfile.class);

  /**
   * Values go in only through addAttribute, which skips nulls; getAttributes exposes a read-only
   * view.
   */
  private Map<String, Object> attributes = new HashMap<>();
  private transient GetAccountInfoResponse accountInfo;

  @PII
  private String accountToken;
  /**
   * Null until the first non-empty address is added or a list is set, so callers of
   * getAdditionalEmails must handle null.
   */
  private List<String> additionalEmails;
  private String appServerUrl;
  private boolean authenticated;
  private String clientId;
  @PII
  private String clientSecret;
  private String countryCode;
  private String dcid;
  private String deviceId;
  @PII
  private String email;
  private String environment;
  private String externalEmail;
  private String externalId;
  private Long id;
  private String locale;
  /**
   * Unlike addRole, neither permission method checks for duplicates.
   */
  private List<String> permissions = new ArrayList<>();
  private String region;
  /**
   * addRole skips a role already present, but addRoles does not check, so duplicates can still
   * appear.
   */
  private List<String> roles = new ArrayList<>();
  private boolean thirdParty;
  private String title;
  private String uid;
  private transient Credentials credentials;
  private ExternalNetwork network;
  private Set<String> whitelistRoles;
  private Integer whitelistStatus;

  /**
   * Read-only view used by the admin checks; the other role checks read the field directly.
   */
  private List<String> getRoles() {
    return Collections.unmodifiableList(roles);
  }

  /**
   * True when the credentials' token type is one of those given; false when there are no
   * credentials or they carry no type.
   */
  private boolean isTokenType(TokenType... tokenTypes) {
    TokenType tokenType = getTokenType();
    if (tokenType == null) {
      return false;
    }
    return ArrayUtils.contains(tokenTypes, tokenType);
  }

  /**
   * Stores the sanitized address and creates the list on first use; an address that sanitizes to
   * empty is dropped, and repeats are kept.
   */
  public void addAdditionalEmail(String rawEmail) {
    String email = Utils.sanitizeEmail(rawEmail);
    if (Utils.isEmpty(email)) {
      return;
    }
    if (additionalEmails == null) {
      additionalEmails = new ArrayList<>();
    }
    additionalEmails.add(email);
  }

  /**
   * Null values are ignored. With no attribute definition, the default here, the value is stored
   * as given; otherwise it is converted first, and a null conversion result stores nothing,
   * leaving any earlier value for that key in place.
   */
  public void addAttribute(String attribute, Object value) {
    if(value == null)
      return;
    AttributesDefinition attributesDefinition =  getAttributesDefinition();
    if(attributesDefinition == null) {
      attributes.put(attribute, value);
      return;
    }
    Object inboundValue = attributesDefinition.convert(attribute, value);
    if (inboundValue == null) {
      return;
    }
    attributes.put(attribute, inboundValue);
  }

  /**
   * Each entry goes through addAttribute, so nulls and failed conversions are skipped; a null map
   * throws NullPointerException.
   */
  public void addAttributes(Map<String, Object> sourceAttributes) {
    for (String key : sourceAttributes.keySet()) {
      addAttribute(key, sourceAttributes.get(key));
    }
  }

  public void addPermission(String permission) {
    permissions.add(permission);
  }

  public void addPermissions(Set<String> newPermissions) {
    if (newPermissions == null) {
      return;
    }
    permissions.addAll(newPermissions);
  }

  public void addRole(String role) {
    if (roles.contains(role)) {
      return;
    }
    roles.add(role);
  }

  public void addRoles(Set<String> newRoles) {
    if (newRoles == null) {
      return;
    }
    roles.addAll(newRoles);
  }

  /**
   * Sets the id, then merges the attributes into those already held; earlier keys absent from the
   * map remain.
   */
  public void build(Long id, Map<String, Object> attributes) {
    setId(id);
    addAttributes(attributes);
  }

  public GetAccountInfoResponse getAccountInfo() {
    return accountInfo;
  }

  public String getAccountToken() {
    return accountToken;
  }

  public List<String> getAdditionalEmails() {
    return additionalEmails;
  }

  public String getAppServerUrl() {
    return appServerUrl;
  }

  public Object getAttribute(String attribute) {
    return attributes.get(attribute);
  }

  /**
   * Returns null for a missing attribute and the cast value when it is an instance of clazz. Any
   * other type throws ClassCastException naming both types: an Integer read as Number succeeds,
   * but read as String it throws.
   */
  public <T> T getAttribute(String attribute, Class<T> clazz) {
    Object value = getAttribute(attribute);
    if (value == null) {
      return null;
    }
    if (clazz.isAssignableFrom(value.getClass())) {
      return (T) value;
    }
    throw new ClassCastException(
        "Attribute [" + attribute + " is of type " + value.getClass() + " when we were expecting "
            + clazz);    }

  public Map<String, Object> getAttributes() {
    return Collections.unmodifiableMap(attributes);
  }

  /**
   * Returns null here, so addAttribute stores raw values; a subclass can override it to supply
   * conversion rules.
   */
  protected AttributesDefinition getAttributesDefinition() {
    return null;
  }

  public String getClientId() {
    return clientId;
  }

  public String getClientSecret() {
    return clientSecret;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public Credentials getCredentials() {
    return credentials;
  }

  public String getDcid() {
    return dcid;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getEmail() {
    return email;
  }

  public String getEnvironment() {
    return environment;
  }

  public String getExternalEmail() {
    return externalEmail;
  }

  public String getExternalId() {
    return externalId;
  }

  public Long getId() {
    return id;
  }

  public String getLocale() {
    return locale;
  }

  public ExternalNetwork getNetwork() {
    return network;
  }

  public List<String> getPermissions() {
    return Collections.unmodifiableList(permissions);
  }

  public String getRegion() {
    return region;
  }

  /**
   * Returns "customer" only for an authenticated profile holding that role, otherwise null.
   */
  public String getRoleForCustomer() {
    if (isCustomer()) {
      return "customer";
    }
    return null;
  }

  /**
   * The device role takes precedence over anonymous-device when both are present, and both need
   * the authenticated flag.
   */
  public String getRoleForDevice() {
    if (isDevice()) {
      return "device";
    }
    if (isAnonymousDevice()) {
      return "anonymous-device";
    }
    return null;
  }

  /**
   * "admin" is returned before "admin-console-user" when both apply. Unlike the customer and
   * device variants, this does not check the authenticated flag, because the two checks it calls
   * read roles only.
   */
  public String getRoleForIAM() {
    if (isAdmin()) {
      return "admin";
    }
    if (isAdminConsoleUser()) {
      return "admin-console-user";
    }
    return null;
  }

  public String getTitle() {
    return title;
  }

  public TokenType getTokenType() {
    if (credentials == null) {
      return null;
    }
    return credentials.getTokenType();
  }

  public String getTypedId() {
    return UserProfile.class.getSimpleName() + SEPARATOR + id;
  }

  public String getUid() {
    return uid;
  }

  public Set<String> getWhitelistRoles() {
    return whitelistRoles;
  }

  public Integer getWhitelistStatus() {
    return whitelistStatus;
  }

  public boolean isAccountToken() {
    return isTokenType(TokenType.AppServerToken);
  }

  /**
   * Either the admin or the user role counts, with no authentication check; isAnyAdmin adds that
   * check.
   */
  public boolean isAdmin() {
    List<String> roles = getRoles();
    return roles.contains("admin") || roles.contains("user");
  }

  public boolean isAdminConsoleUser() {
    return getRoles().contains("admin-console-user");
  }

  public boolean isAnonymousDevice() {
    if (isAuthenticated() == false) {
      return false;
    }
    return roles.contains("anonymous-device");
  }

  public boolean isAnyAdmin() {
    if (isAuthenticated() == false) {
      return false;
    }
    return isAdmin() || isAdminConsoleUser();
  }

  public boolean isAnyAdminToken() {
    return isTokenType(TokenType.AdminIotToken, TokenType.AdminJwtToken);
  }

  /**
   * Decided by a non-empty device id rather than the device role, so it can be true where isDevice
   * is false.
   */
  public boolean isAnyDevice() {
    if (isAuthenticated() == false) {
      return false;
    }
    return !Utils.isEmpty(deviceId);
  }

  public boolean isAuthenticated() {
    return authenticated;
  }

  public boolean isCustomer() {
    if (isAuthenticated() == false) {
      return false;
    }
    return roles.contains("customer");
  }

  public boolean isDevice() {
    if (isAuthenticated() == false) {
      return false;
    }
    return roles.contains("device");
  }

  public boolean isDeviceToken() {
    return isTokenType(TokenType.DeviceIotToken, TokenType.DeviceJwtToken);
  }

  public boolean isThirdParty() {
    return thirdParty;
  }

  public void setAccountInfo(GetAccountInfoResponse accountInfo) {
    this.accountInfo = accountInfo;

  }

  public void setAccountToken(String accountToken) {
    this.accountToken = accountToken;
  }

  public void setAdditionalEmails(List<String> additionalEmails) {
    this.additionalEmails = additionalEmails;
  }

  public void setAppServerUrl(String appServerUrl) {
    this.appServerUrl = appServerUrl;
  }

  public void setAuthenticated(boolean authenticated) {
    this.authenticated = authenticated;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  public void setClientSecret(String clientSecret) {
    this.clientSecret = clientSecret;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setCredentials(Credentials credentials) {
    this.credentials = credentials;
  }

  public void setDcid(String dcid) {
    this.dcid = dcid;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  /**
   * Sanitizes the address before storing, unlike setExternalEmail, which stores its value as
   * given.
   */
  public void setEmail(String rawEmail) {
    email = Utils.sanitizeEmail(rawEmail);
  }

  public void setEnvironment(String environment) {
    this.environment = environment;
  }

  public void setExternalEmail(String externalEmail) {
    this.externalEmail = externalEmail;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  public void setNetwork(ExternalNetwork network) {
    this.network = network;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public void setThirdParty(boolean thirdParty) {
    this.thirdParty = thirdParty;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setWhitelistRoles(Set<String> whitelistRoles) {
    this.whitelistRoles = whitelistRoles;
  }

  public void setWhitelistStatus(Integer whitelistStatus) {
    this.whitelistStatus = whitelistStatus;
  }

  /**
   * Prints only id, attributes, roles and permissions, leaving out the email, secret, token and
   * other fields.
   */
  @Override
  public String toString() {
    Object[] objs = new Object[]{"id", id, "attributes", attributes,
        "roles", roles, "permissions", permissions};
    return Utils.toString(UserProfile.class, objs);
  }

}
