/*
 * Builds the profile context for an incoming request by deriving up to three identities from it. A
 * customer comes from the user and device contexts, an admin from the admin context, and a client
 * from the configured client id plus the request's client secret. get() stores the result on the
 * request when at least one identity was found. Otherwise it returns a context holding only an
 * unauthenticated customer and leaves the request untouched.
 */
package com.midetec.iot.authorization;

import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.profile.ProfileContext;
import com.midetec.iot.profile.ProfileManager;
import com.midetec.iot.profile.UserProfile;
import com.midetec.iot.util.IOTUtils;

public class RequestBasedProfileManager extends ProfileManager<ProfileContext, IOTRequest>
{
    /**
     * Copies identity fields and the single role from the admin context; unlike the customer and
     * client builders, it does not call setAuthenticated.
     */
    private UserProfile buildAdminProfile(IOTRequest context)
    {
        UserContextImpl adminContext = (UserContextImpl) IOTUtils.getAdminContext(context);
        if (adminContext == null)
        {
            return null;
        }

        UserProfile adminProfile = new UserProfile();
        adminProfile.setEmail(adminContext.getEmail());
        adminProfile.setUid(adminContext.getUid());
        adminProfile.setId(adminContext.getAccountId());
        adminProfile.addRole(adminContext.getRole());
        return adminProfile;
    }

    private UserProfile buildClientProfile(IOTRequest context)
    {
        if (context == null)
        {
            return null;
        }

        // The client id comes from IOTUtils without using the request, while the secret is read
        // from the request; both must be non-empty to yield a client identity.
        String clientId = IOTUtils.getClientId();
        if (Utils.isEmpty(clientId))
        {
            return null;
        }

        String clientSecret = IOTUtils.getClientSecret(context);
        if (Utils.isEmpty(clientSecret))
        {
            return null;
        }

        UserProfile clientProfile = new UserProfile();
        clientProfile.setClientId(clientId);
        clientProfile.setClientSecret(clientSecret);
        clientProfile.setAuthenticated(true);
        return clientProfile;
    }

    private UserProfile buildCustomerProfile(IOTRequest context)
    {
        UserContextImpl userContext = (UserContextImpl) IOTUtils.getUserContext(context);
        DeviceContext deviceContext = IOTUtils.getDeviceContext(context);
        // Either context alone is enough; for example, a device-only request yields an
        // authenticated customer with no email, id or roles.
        if (userContext == null && deviceContext == null)
        {
            return null;
        }

        UserProfile customerProfile = new UserProfile();
        customerProfile.setAuthenticated(true);
        String deviceId = null;
        if (userContext != null)
        {
            customerProfile.setEmail(userContext.getEmail());
            customerProfile.setId(userContext.getAccountId());
            customerProfile.setUid(userContext.getUid());
            customerProfile.setRegion(userContext.getRegion());
            customerProfile.setCountryCode(userContext.getCountryCode());
            customerProfile.setLocale(userContext.getLocale());
            customerProfile.addRole(userContext.getRole());
            customerProfile.setWhitelistRoles(userContext.getWhitelistRoles());
            customerProfile.setWhitelistStatus(userContext.getWhitelistStatus());
            customerProfile.setNetwork(userContext.getNetwork());
            customerProfile.setDcid(userContext.getDcid());
        }
        // deviceId picks the device that holds a token: the device's own id if it has one, else
        // its parent gateway's id if that gateway has a token, else null, which is still set on
        // the profile.
        if (deviceContext != null)
        {
            if (Utils.isNotEmpty(deviceContext.getDeviceToken()))
            {
                deviceId = deviceContext.getDeviceId();
            }
            else
            {
                DeviceContext gatewayDeviceConext = deviceContext.getParentDeviceContext();
                if (gatewayDeviceConext != null && Utils.isNotEmpty(gatewayDeviceConext.getDeviceToken()))
                {
                    deviceId = gatewayDeviceConext.getDeviceId();
                }
            }
            customerProfile.setDeviceId(deviceId);
        }

        return customerProfile;
    }

    /**
     * All three builders run independently, so a request may carry customer, admin and client
     * identities at once; null is returned only when none is found.
     */
    private ProfileContext buildProfileContext(IOTRequest context)
    {
        UserProfile customer = buildCustomerProfile(context);
        UserProfile admin = buildAdminProfile(context);
        UserProfile client = buildClientProfile(context);

        if (customer == null && admin == null && client == null)
        {
            return null;
        }

        return ProfileContext
                .builder()
                .customer(customer)
                .admin(admin)
                .client(client)
                .build();
    }

    /**
     * Fallback holding one customer profile marked unauthenticated, with no admin or client.
     */
    private ProfileContext buildUnauthenticatedProfileContext()
    {
        UserProfile unauthenticatedProfile = new UserProfile();
        unauthenticatedProfile.setAuthenticated(false);
        return ProfileContext
                .builder()
                .customer(unauthenticatedProfile)
                .build();
    }

    @Override
    public ProfileContext get(IOTRequest context)
    {
        ProfileContext profileContext = buildProfileContext(context);
        if (profileContext == null)
        {
            return buildUnauthenticatedProfileContext();
        }
        context.setProfile(profileContext);
        return profileContext;
    }
}
