/*
 * Static pass-throughs that hand a share password or a platform id directly to the account service
 * held in AppContextHolder.
 */
package app.cloud.account;

import appcontext.AppContextHolder;

/**
 * Forwards account updates to the shared account service.
 */
public class CloudAccountHelper {
    public static void updateSharePassword(String password) {
        AppContextHolder.accountService.forceUpdateP2PSharePassword(password);
    }

    public static void syncAccount(String platformId) {
        AppContextHolder.accountService.syncDeviceAccount(platformId);
    }
}
