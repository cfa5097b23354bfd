/*
 * Shared constants for the authentication code: client-type labels, authorization scheme names, a
 * token length limit, a token expiry and the facet names that select which account fields are
 * exposed.
 */
package com.midetec.iot.authentication;

import java.util.Arrays;
import java.util.List;

public class AuthenticationConstants
{
  /**
   * AuthenticationUtils.isAppServerToken checks token length against this bound: a 64-character
   * token still passes and a 65-character one fails.
   */
  public static final int APP_SERVER_TOKEN_MAX_LENGTH = 64;

  public static final String CLIENT_TYPE_TP_LINK = "TP-LINK";

  public static final String CLIENT_TYPE_TPRA = "TPRA";

  public static final String CLIENT_TYPE_3RD_PARTY = "3RD-PARTY";

  /**
   * Evaluates to 1,296,000, the number of seconds in 15 days.
   */
  public static final Integer TOKEN_EXPIRY = 15 * 24 * 60 * 60;

  public static final String AUTHORIZATION_TYPE_BASIC = "Basic";

  public static final String AUTHORIZATION_TYPE_BEARER = "Bearer";

  public static final String FACET_EMAIL = "email";

  public static final String FACET_UID = "uid";

  public static final String FACET_TOKEN = "token";

  public static final String FACET_REFRESH_TOKEN = "refreshToken";

  public static final String FACET_REGION = "region";

  public static final String FACET_LOCALE = "locale";

  public static final String FACET_COUNTRY = "country";

  public static final String FACET_WHITELISTING = "whitelisting";

  public static final String FACET_ROLES = "roles";

  public static final String FACET_PROFILE = "profile";

  public static final String FACET_SCOPES = "scopes";

  public static final String FACET_TOKEN_CREATED_ON = "tokenCreatedOn";

  public static final String FACET_CREATED_ON = "createdOn";

  public static final String FACET_NETWORK = "network";

  public static final String FACET_DCID = "dcid";

  /**
   * All 15 facet names. Arrays.asList returns a fixed-size list, so add or remove throws
   * UnsupportedOperationException.
   */
  public static final List<String> ALL_FACETS = Arrays
      .asList(FACET_EMAIL, FACET_UID, FACET_TOKEN, FACET_REFRESH_TOKEN, FACET_CREATED_ON, FACET_TOKEN_CREATED_ON, FACET_REGION, FACET_COUNTRY, FACET_LOCALE, FACET_WHITELISTING, FACET_PROFILE, FACET_ROLES,
          FACET_SCOPES, FACET_NETWORK, FACET_DCID);

  /**
   * An eleven-name subset of ALL_FACETS that leaves out refreshToken, tokenCreatedOn, profile and
   * scopes.
   */
  public static final List<String> SERVICE_FACETS = Arrays
      .asList(FACET_EMAIL, FACET_UID, FACET_TOKEN, FACET_CREATED_ON, FACET_REGION, FACET_COUNTRY, FACET_LOCALE, FACET_WHITELISTING, FACET_ROLES, FACET_NETWORK, FACET_DCID);
}
