/*
 * Request helpers for account-info handling. They read the account id or email from the request
 * payload and fall back to IOTUtils lookups on the request contexts. They also build a bare
 * register request for a client id, check that a user profile agrees with every identifier a
 * request carries, and decide when a device refresh token must be replaced.
 */
package com.midetec.iot.authentication;

import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.authentication.impl.GetAccountInfoRequest;
import com.midetec.iot.authentication.impl.RegisterRequest;
import com.midetec.iot.authentication.model.Client;
import com.midetec.iot.authentication.model.DeviceRefreshToken;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.profile.UserProfile;
import com.midetec.iot.util.IOTUtils;

public class AuthenticationServiceUtils
{

  /**
   * The payload id wins over the id IOTUtils finds in the request. A null payload is tolerated,
   * but a null request throws NullPointerException.
   */
  public static Long getAccountId(IOTRequest<GetAccountInfoRequest> getAccountInfoRequest)
  {
    Long accountId = getAccountInfoRequest.getData() != null ? getAccountInfoRequest.getData().getId() : null;
    if (accountId != null)
    {
      return accountId;
    }

    // Both branches return the IOTUtils value, null included, so the result is null only when
    // neither source has an id.
    accountId = IOTUtils.getAccountId(getAccountInfoRequest);
    if (accountId != null)
    {
      return accountId;
    }
    return null;
  }

  /**
   * Uses the same order as getAccountId, but an empty payload email also counts as missing, and an
   * empty IOTUtils result becomes null.
   */
  public static String getEmail(IOTRequest<GetAccountInfoRequest> getAccountInfoRequest)
  {
    String email = getAccountInfoRequest.getData() != null ? getAccountInfoRequest.getData().getEmail() : null;
    if (!Utils.isEmpty(email))
    {
      return email;
    }

    email = IOTUtils.getEmail(getAccountInfoRequest);
    if (!Utils.isEmpty(email))
    {
      return email;
    }
    return null;
  }

  /**
   * Builds a request whose payload carries only a Client with the given id; every other field
   * stays at its default.
   */
  public static IOTRequest<RegisterRequest> getRegisterRequest(String clientId)
  {
    IOTRequest<RegisterRequest> r = new IOTRequest<>();
    RegisterRequest data = new RegisterRequest();
    Client client = new Client();
    client.setClientId(clientId);
    data.setClient(client);
    r.setData(data);
    return r;
  }

  /**
   * Returns false for a missing or unauthenticated profile. Otherwise, each identifier that the
   * payload, user context or device context supplies must equal the profile's value, and any
   * identifier that is absent or empty is skipped. For example, a payload with id 7 fails against
   * a profile with id 8 even when the emails match.
   */
  public static boolean isValidRequest(UserProfile userProfile, IOTRequest<GetAccountInfoRequest> iotRequest)
  {
    if (userProfile == null)
    {
      return false;
    }

    if (!userProfile.isAuthenticated())
    {
      return false;
    }

    GetAccountInfoRequest data = iotRequest.getData();
    if (data != null)
    {
      if (data.getId() != null)
      {
        if (!Utils.equals(userProfile.getId(), data.getId()))
        {
          return false;
        }
      }
      if (!Utils.isEmpty(data.getEmail()))
      {
        if (!Utils.equals(userProfile.getEmail(), data.getEmail()))
        {
          return false;
        }
      }
      if (!Utils.isEmpty(data.getDeviceId()))
      {
        if (!Utils.equals(userProfile.getDeviceId(), data.getDeviceId()))
        {
          return false;
        }
      }
    }

    // The cast assumes the returned context is a UserContextImpl; any other UserContext
    // implementation would throw ClassCastException.
    UserContextImpl userContext = (UserContextImpl) IOTUtils.getUserContext(iotRequest);
    if (userContext != null)
    {
      if (userContext.getAccountId() != null)
      {
        if (!Utils.equals(userProfile.getId(), userContext.getAccountId()))
        {
          return false;
        }
      }

      if (!Utils.isEmpty(userContext.getEmail()))
      {
        if (!Utils.equals(userProfile.getEmail(), userContext.getEmail()))
        {
          return false;
        }
      }

      if (!Utils.isEmpty(userContext.getClientSecret()))
      {
        if (!Utils.equals(userProfile.getClientSecret(), userContext.getClientSecret()))
        {
          return false;
        }
      }
    }

    // The device comparison runs only when both the request device id and the profile device id
    // are non-empty. A mismatching device id is still accepted when the request names a parent
    // device whose id equals the profile's.
    if (IOTUtils.getDeviceContext(iotRequest) != null)
    {
      String deviceId = IOTUtils.getDeviceId(iotRequest);
      String parentDeviceId = IOTUtils.getParentDeviceId(iotRequest);

      if (!Utils.isEmpty(deviceId) && !Utils.isEmpty(userProfile.getDeviceId()))
      {
        if (!Utils.equals(userProfile.getDeviceId(), deviceId))
        {
          //maybe token is for gateway
          if (Utils.isEmpty(parentDeviceId))
          {
            return false;
          }
          else
          {
            if (!Utils.equals(userProfile.getDeviceId(), parentDeviceId))
            {
              return false;
            }
          }
        }
      }
    }

    return true;
  }

  /**
   * A new refresh token is needed when there is no old one, or when the account id or region
   * differs from the stored token. For example, an old token for account 5 in one region, checked
   * with account 5 in another region, returns true.
   */
  public static boolean shouldCreateNewRefreshToken(DeviceRefreshToken oldDeviceToken, String currentRegion, Long accountId)
  {
    if (oldDeviceToken == null)
    {
      return true;
    }

    if (!Utils.areEquals(accountId, oldDeviceToken.getAccountId()))
    {
      return true;
    }

    if (!Utils.areEquals(currentRegion, oldDeviceToken.getRegion()))
    {
      return true;
    }
    return false;
  }
}
