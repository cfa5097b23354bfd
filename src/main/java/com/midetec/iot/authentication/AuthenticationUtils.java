/*
 * Helpers that pull account and token data out of an IOTRequest, classify token strings by prefix,
 * and check whether the expected kind of token is present where a request should carry it. Most
 * getters look first in the payload when it is a GetAccountInfoRequest or AuthRequest, then fall
 * back to IOTUtils lookups on the request contexts. isTokenInTheRightPlace maps each TokenType
 * onto one of the location checks, several of which share a single check. The class also converts
 * between Account and UserContextImpl and parses Basic and Bearer authorization headers.
 */
package com.midetec.iot.authentication;

import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.impl.AccessTokenRequest;
import com.midetec.iot.authentication.impl.AuthRequest;
import com.midetec.iot.authentication.impl.GetAccountInfoRequest;
import com.midetec.iot.authentication.model.Account;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.device.impl.RefreshDeviceTokenRequest;
import com.midetec.iot.networks.ExternalNetwork;
import com.midetec.iot.util.IOTUtils;
import com.midetec.security.TokenType;

public class AuthenticationUtils
{

  /**
   * Copies the context's identity fields into a new Account; the account token becomes the token
   * and the country code becomes the country. Returns null for a null context.
   */
  public static Account convert(UserContext userContext)
  {
    if (userContext == null)
    {
      return null;
    }
    Account account = new Account();
    account.setId(userContext.getAccountId());
    account.setUid(userContext.getUid());
    account.setEmail(userContext.getEmail());
    account.setRegion(userContext.getRegion());
    account.setLocale(userContext.getLocale());
    account.setCountry(userContext.getCountryCode());
    account.setWhitelistStatus(userContext.getWhitelistStatus());
    account.setWhitelistRoles(userContext.getWhitelistRoles());
    account.setToken(userContext.getAccountToken());
    account.setDcid(userContext.getDcid());
    return account;
  }

  /**
   * Access and refresh ids differ only in the prefix passed to Utils.generateId.
   */
  public static String generateDeviceAccessToken()
  {
    return Utils.generateId("dtk");
  }

  public static String generateDeviceRefreshToken()
  {
    return Utils.generateId("drtk");
  }

  /**
   * A GetAccountInfoRequest payload id takes precedence; otherwise the id comes from IOTUtils,
   * which may also be null.
   */
  public static Long getAccountId(IOTRequest iotRequest)
  {
    if (iotRequest == null)
    {
      return null;
    }

    Long accountId = getAccountIdFromAccountInfoRequest(iotRequest);
    if (accountId != null)
    {
      return accountId;
    }

    return IOTUtils.getAccountId(iotRequest);
  }

  private static Long getAccountIdFromAccountInfoRequest(IOTRequest iotRequest)
  {
    return iotRequest.getData() instanceof GetAccountInfoRequest ?
        ((GetAccountInfoRequest) iotRequest.getData()).getId() : null;
  }

  /**
   * Returns the first non-empty token in this order: account token, device token, parent device
   * token. Returns null when all are empty.
   */
  public static String getAccountOrDeviceToken(IOTRequest iotRequest)
  {
    if (iotRequest == null)
    {
      return null;
    }
    String accountToken = IOTUtils.getAccountToken(iotRequest);
    if (!Utils.isEmpty(accountToken))
    {
      return accountToken;
    }

    String deviceToken = IOTUtils.getDeviceToken(iotRequest);
    if (!Utils.isEmpty(deviceToken))
    {
      return deviceToken;
    }

    String parentDeviceToken = IOTUtils.getParentDeviceToken(iotRequest);
    if (!Utils.isEmpty(parentDeviceToken))
    {
      return parentDeviceToken;
    }

    return null;
  }

  /**
   * Search order, where the first non-empty token wins: token in a GetAccountInfoRequest payload,
   * token in an AuthRequest payload, then the account, device and parent device tokens from
   * getAccountOrDeviceToken, then the admin token. Changing the order changes which credential is
   * used when a request carries several.
   */
  public static String getAnyToken(IOTRequest iotRequest)
  {
    if (iotRequest == null)
    {
      return null;
    }

    String t = getTokenFromAccountInfoRequest(iotRequest);
    if (!Utils.isEmpty(t))
    {
      return t;
    }

    t = getTokenFromAuthRequest(iotRequest);
    if (!Utils.isEmpty(t))
    {
      return t;
    }

    t = getAccountOrDeviceToken(iotRequest);
    if (!Utils.isEmpty(t))
    {
      return t;
    }

    t = IOTUtils.getAdminToken(iotRequest);
    if (!Utils.isEmpty(t))
    {
      return t;
    }
    return null;
  }

  /**
   * Uses the configured app type alone when appServerVersion is null or below 1, and appends the
   * given type otherwise. With version 0 the result is the configured value; with version 2 and
   * appType "X" it is the configured value followed by "-X". A null appType with a version of 1 or
   * more gives a "-null" suffix.
   */
  public static String getAppType(Short appServerVersion, String appType)
  {
    String terminalType = Configuration.getConfig().getTplinkAppServer().getAppType();
    if (appServerVersion == null || appServerVersion < 1)
    {
      return terminalType;
    }
    return terminalType + "-" + appType;
  }

  /**
   * A dcid in a GetAccountInfoRequest payload wins even when it is empty, because only null falls
   * through to IOTUtils.
   */
  public static String getDcid(IOTRequest iotRequest)
  {
    if (iotRequest == null)
    {
      return null;
    }

    String dcid = getDcidFromAccountInfoRequest(iotRequest);
    if (dcid != null)
    {
      return dcid;
    }

    dcid = IOTUtils.getDcid(iotRequest);
    return dcid;
  }

  private static String getDcidFromAccountInfoRequest(IOTRequest iotRequest)
  {
    return iotRequest.getData() instanceof GetAccountInfoRequest ?
        ((GetAccountInfoRequest) iotRequest.getData()).getDcid() : null;
  }

  /**
   * Unlike getDcid, an empty payload device id falls through to IOTUtils.
   */
  public static String getDeviceId(IOTRequest iotRequest)
  {
    if (iotRequest == null)
    {
      return null;
    }

    String t = getDeviceIdFromAccountInfoRequest(iotRequest);
    if (!Utils.isEmpty(t))
    {
      return t;
    }
    return IOTUtils.getDeviceId(iotRequest);
  }

  private static String getDeviceIdFromAccountInfoRequest(IOTRequest iotRequest)
  {
    return iotRequest.getData() instanceof GetAccountInfoRequest ?
        ((GetAccountInfoRequest) iotRequest.getData()).getDeviceId() : null;
  }

  /**
   * An empty payload email also falls back to IOTUtils.
   */
  public static String getEmail(IOTRequest iotRequest)
  {
    if (iotRequest == null)
    {
      return null;
    }

    String email = getEmailFromAccountInfoRequest(iotRequest);
    if (!Utils.isEmpty(email))
    {
      return email;
    }
    return IOTUtils.getEmail(iotRequest);

  }

  private static String getEmailFromAccountInfoRequest(IOTRequest iotRequest)
  {
    return iotRequest.getData() instanceof GetAccountInfoRequest ? ((GetAccountInfoRequest) iotRequest.getData()).getEmail() : null;
  }

  /**
   * Only a null payload network falls back to the network IOTUtils finds on the request.
   */
  public static ExternalNetwork getNetwork(IOTRequest iotRequest)
  {
    if (iotRequest == null)
    {
      return null;
    }

    ExternalNetwork network = getNetworkFromAccountInfoRequest(iotRequest);
    if (network != null)
    {
      return network;
    }

    network = IOTUtils.getNetwork(iotRequest);
    return network;
  }

  private static ExternalNetwork getNetworkFromAccountInfoRequest(IOTRequest iotRequest)
  {
    return iotRequest.getData() instanceof GetAccountInfoRequest ?
        ((GetAccountInfoRequest) iotRequest.getData()).getNetwork() : null;
  }

  /**
   * Appends "-" and appType to the configured terminal UUID. Unlike getAppType, the suffix is
   * always added.
   */
  public static String getTerminalUUID(String appType)
  {
    return Configuration.getConfig().getTplinkAppServer().getTerminalUUID() + "-" + appType;
  }

  private static String getTokenFromAccountInfoRequest(IOTRequest iotRequest)
  {
    return iotRequest.getData() instanceof GetAccountInfoRequest ? ((GetAccountInfoRequest) iotRequest.getData()).getToken() : null;
  }

  private static String getTokenFromAuthRequest(IOTRequest iotRequest)
  {
    return iotRequest.getData() instanceof AuthRequest ? ((AuthRequest) iotRequest.getData()).getToken() : null;
  }

  /**
   * A case-insensitive prefix test with no space required, so "bearerabc" counts as Bearer. Bearer
   * is tested before Basic, and anything else returns null.
   */
  public static String getType(String headerAuthorization)
  {
    if (Utils.isEmpty(headerAuthorization))
    {
      return null;
    }

    if (headerAuthorization.toLowerCase().startsWith("bearer"))
    {
      return AuthenticationConstants.AUTHORIZATION_TYPE_BEARER;
    }

    if (headerAuthorization.toLowerCase().startsWith("basic"))
    {
      return AuthenticationConstants.AUTHORIZATION_TYPE_BASIC;
    }
    return null;
  }

  /**
   * Admin IoT tokens are recognised only by case-sensitive prefix, either upper case with an
   * underscore or lower case with a dot; the rest of the token is not checked.
   */
  public static boolean isAdminIotToken(String token)
  {
    return Utils.isNotEmpty(token) && (token.startsWith("TTK_") || token.startsWith("TRTK_") || token.startsWith(
        "ttk.") || token.startsWith("trtk."));
  }

  /**
   * Only checks that IOTUtils finds a non-empty admin token on the request, not its format.
   */
  public static boolean isAdminIotTokenInRightPlace(IOTRequest iotRequest)
  {
    return !Utils.isEmpty(IOTUtils.getAdminToken(iotRequest));
  }

  public static boolean isAdminJwtToken(String token)
  {
    return Utils.isNotEmpty(token) && token.startsWith("admin.jwt:");
  }

  /**
   * Admin JWT tokens are expected in the same place as admin IoT tokens, so this delegates to that
   * check.
   */
  public static boolean isAdminJwtTokenInRightPlace(IOTRequest iotRequest)
  {
    return isAdminIotTokenInRightPlace(iotRequest);
  }

  public static boolean isAdminToken(String token)
  {
    return isAdminIotToken(token) || isAdminJwtToken(token);
  }

  /**
   * Any non-empty string counts if it matches none of the device, admin or JWT prefixes and has at
   * most APP_SERVER_TOKEN_MAX_LENGTH characters. For example, "abc" qualifies, while "jwt:abc" and
   * a 65-character plain string do not.
   */
  public static boolean isAppServerToken(String token)
  {
    if (Utils.isEmpty(token))
    {
      return false;
    }
    if (isIotDeviceToken(token) || isAdminIotToken(token) || isJwtToken(token) || isAdminJwtToken(token))
    {
      return false;
    }
    return token.length() <= AuthenticationConstants.APP_SERVER_TOKEN_MAX_LENGTH;
  }

  /**
   * Checks three places in order: the account token from IOTUtils, then the token in a
   * GetAccountInfoRequest payload, then the token in an AuthRequest payload. Returns true when any
   * is non-empty; the token's format is not checked here.
   */
  public static boolean isAppServerTokenInRightPlace(IOTRequest iotRequest)
  {
    if (iotRequest == null)
    {
      return false;
    }
    String token = IOTUtils.getAccountToken(iotRequest);
    if (!Utils.isEmpty(token))
    {
      return true;
    }

    // For any other payload type the ternary keeps the empty value just tested, so the next check
    // falls through.
    token = iotRequest.getData() instanceof GetAccountInfoRequest ?
        ((GetAccountInfoRequest) iotRequest.getData()).getToken() :
        token;
    if (!Utils.isEmpty(token))
    {
      return true;
    }

    token = iotRequest.getData() instanceof AuthRequest ? ((AuthRequest) iotRequest.getData()).getToken() : token;

    return !Utils.isEmpty(token);
  }

  /**
   * True when IOTUtils finds any client id and secret pair on the request.
   */
  public static boolean isClientIdAndSecretInRightPlace(IOTRequest iotRequest)
  {

    return IOTUtils.getAnyClientIdAndSecret(iotRequest) != null;
  }

  /**
   * Accepts a device token, a parent device token or a token in a GetAccountInfoRequest payload.
   * The payload token is accepted without checking for a device prefix.
   */
  public static boolean isDeviceIotTokenInRightPlace(IOTRequest iotRequest)
  {
    if (iotRequest == null)
    {
      return false;
    }

    if (!Utils.isEmpty(IOTUtils.getDeviceToken(iotRequest)))
    {
      return true;
    }

    String t = IOTUtils.getParentDeviceToken(iotRequest);
    if (!Utils.isEmpty(t))
    {
      return true;
    }

    t = iotRequest.getData() instanceof GetAccountInfoRequest ?
        ((GetAccountInfoRequest) iotRequest.getData()).getToken() :
        t;
    return !Utils.isEmpty(t);
  }

  public static boolean isDeviceJwtTokenInRightPlace(IOTRequest iotRequest)
  {
    return isDeviceIotTokenInRightPlace(iotRequest);
  }

  /**
   * Refresh tokens are looked for only in the payload, as the refreshToken of a
   * RefreshDeviceTokenRequest or an AccessTokenRequest; any other payload type gives false.
   */
  public static boolean isDeviceRefreshIotTokenInRightPlace(IOTRequest iotRequest)
  {
    if (iotRequest == null)
    {
      return false;
    }
    if (iotRequest.getData() instanceof RefreshDeviceTokenRequest)
    {
      return !Utils.isEmpty(((RefreshDeviceTokenRequest) iotRequest.getData()).getRefreshToken());
    }
    if (iotRequest.getData() instanceof AccessTokenRequest)
    {
      return !Utils.isEmpty(((AccessTokenRequest) iotRequest.getData()).getRefreshToken());
    }
    return false;
  }

  public static boolean isDeviceRefreshJwtTokenInRightPlace(IOTRequest iotRequest)
  {
    return isDeviceRefreshIotTokenInRightPlace(iotRequest);
  }

  /**
   * isIotDeviceToken already rules out null and empty, so the prefix checks that follow cannot
   * throw.
   */
  public static boolean isIotDeviceAccessToken(String token)
  {
    return isIotDeviceToken(token) && (token.startsWith("dtk.") || token.startsWith("DTK_"));
  }

  public static boolean isIotDeviceRefreshToken(String token)
  {
    return isIotDeviceToken(token) && (token.startsWith("drtk.") || token.startsWith("DRTK_"));
  }

  public static boolean isIotDeviceToken(String token)
  {
    return Utils.isNotEmpty(token) && (token.startsWith("DTK_") || token.startsWith("DRTK_") || token.startsWith(
        "dtk.") || token.startsWith("drtk."));
  }

  /**
   * Matches only a case-sensitive "jwt:" prefix. "admin.jwt:" tokens do not match and are left to
   * isAdminJwtToken.
   */
  public static boolean isJwtToken(String token)
  {
    return Utils.isNotEmpty(token) && token.startsWith("jwt:");
  }

  public static boolean isNewsletterSubscriberJwtJwtTokenInRightPlace(IOTRequest iotRequest)
  {
    return isAppServerTokenInRightPlace(iotRequest);
  }

  /**
   * A null token type means there is no location requirement, so it returns true. Each listed
   * constant maps to one location check, with the JWT variants reusing their IoT or app-server
   * counterparts, and any unlisted constant returns false.
   */
  public static boolean isTokenInTheRightPlace(IOTRequest request, TokenType tokenType)
  {
    if (tokenType == null)
    {
      return true;
    }
    switch (tokenType)
    {
      case AppServerToken:
        return isAppServerTokenInRightPlace(request);
      case DeviceIotToken:
        return isDeviceIotTokenInRightPlace(request);
      case DeviceRefreshIotToken:
        return isDeviceRefreshIotTokenInRightPlace(request);
      case DeviceJwtToken:
        return isDeviceJwtTokenInRightPlace(request);
      case DeviceRefreshJwtToken:
        return isDeviceRefreshJwtTokenInRightPlace(request);
      case ClientIdAndSecret:
        return isClientIdAndSecretInRightPlace(request);
      case AdminIotToken:
        return isAdminIotTokenInRightPlace(request);
      case AdminJwtToken:
        return isAdminJwtTokenInRightPlace(request);
      case VideoSharingJwtToken:
        return isVideoSharingJwtTokenInRightPlace(request);
      case NewsletterSubscriberJwtToken:
        return isNewsletterSubscriberJwtJwtTokenInRightPlace(request);
      default:
        return false;
    }
  }

  public static boolean isVideoSharingJwtTokenInRightPlace(IOTRequest request)
  {
    return isAppServerTokenInRightPlace(request);
  }

  /**
   * Overwrites each listed context field with the account's value, nulls included, so fields
   * missing from the account are cleared rather than kept. A null account leaves the context
   * untouched.
   */
  public static void merge(UserContextImpl userContext, Account account)
  {
    if (account == null)
    {
      return;
    }

    if (userContext == null)
    {
      userContext = new UserContextImpl();
    }

    userContext.setEmail(account.getEmail());
    userContext.setCountryCode(account.getCountry());
    userContext.setLocale(account.getLocale());
    userContext.setRegion(account.getRegion());
    userContext.setAccountId(account.getId());
    userContext.setAccountToken(account.getToken());
    userContext.setUid(account.getUid());
    userContext.setWhitelistStatus(account.getWhitelistStatus());
    userContext.setWhitelistRoles(account.getWhitelistRoles());
    userContext.setDcid(account.getDcid());
  }

  /**
   * Expects "Basic <base64>" separated by single spaces and throws NullPointerException on null
   * input. The decoded text is split on every colon, so "user:pa:ss" gives three elements and
   * index 1 holds only "pa". A missing encoded part, an empty decode or fewer than two parts
   * return null.
   */
  public static String[] parseBasicAuthorization(String authorization)
  {
    String[] parts = authorization.split(" ");
    if (parts.length < 2)
    {
      return null;
    }

    String base64EncodedStringToDecode = parts[1];
    String base64EncodedString = base64EncodedStringToDecode;
    String decoded = Utils.base64decode(base64EncodedString);
    if (Utils.isEmpty(decoded))
    {
      return null;
    }

    String[] parts2 = decoded.split(":");
    if (parts2.length < 2)
    {
      return null;
    }
    return parts2;
  }

  /**
   * Returns the text between the first and second space: "Bearer abc" gives "abc". A header with
   * no space, or with two spaces in a row, returns null, and null input throws
   * NullPointerException.
   */
  public static String parseBearerAuthorization(String authorization)
  {
    String[] parts = authorization.split(" ");
    if (parts.length < 2)
    {
      return null;
    }
    String bearerToken = parts[1];
    if (Utils.isEmpty(bearerToken))
    {
      return null;
    }
    return bearerToken;
  }

  /**
   * The escaped dot makes replaceFirst match the literal prefix, and isAdminJwtToken has confirmed
   * the token starts with it, so only that leading prefix is removed. Empty input gives null, and
   * tokens without the prefix come back unchanged.
   */
  public static String sanitizeAdminJwtToken(String token)
  {
    if (Utils.isEmpty(token))
    {
      return null;
    }
    return isAdminJwtToken(token) ? token.replaceFirst("admin\\.jwt:", "") : token;
  }

  /**
   * Strips a leading "jwt:" the same way; a token such as "admin.jwt:x" does not start with "jwt:"
   * and is returned unchanged.
   */
  public static String sanitizeJwtToken(String token)
  {
    if (Utils.isEmpty(token))
    {
      return null;
    }
    return isJwtToken(token) ? token.replaceFirst("jwt:", "") : token;
  }

  /**
   * Builds an admin-role context from the configured IoT cloud client id and secret key, or
   * returns null when either is empty.
   */
  public static UserContextImpl buildAdminCredentialsFromConfig()
  {
    String clientId = Configuration.getConfig().getIot().getIotCloud().getClientId();
    String clientSecret = Configuration.getConfig().getIot().getIotCloud().getSecretKey();
    if (Utils.isAnyEmpty(clientId, clientSecret))
    {
      return null;
    }

    UserContextImpl credentials = UserContextImpl.builder()
      .clientId(clientId)
      .clientSecret(clientSecret)
      .role("admin")
      .build();

    return credentials;
  }

  /**
   * Counterpart of convert(UserContext): returns a fresh context filled by merge, or null for a
   * null account.
   */
  public static UserContextImpl convert(Account account)
  {
    if(account == null)
    {
      return null;
    }

    UserContextImpl userContext = new UserContextImpl();
    merge(userContext, account);
    return userContext;
  }
}
