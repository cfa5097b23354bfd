/*
 * Method-name strings that AbstractAppServer.invoke matches exactly against request.getMethod() to
 * choose the operation that handles a request.
 */
package com.midetec.tplink.appserver;

/**
 * These constants serve as case labels in that switch, so they must stay compile-time constants.
 * Two constants with the same value would stop the switch compiling, as duplicate labels.
 */
public class AppServerConstants
{


    /**
     * Matching is case-sensitive: a request whose method differs from these values only in letter
     * case matches none of them, and invoke returns null for it.
     */
    public static final String RESEND_REG_EMAIL = "resendRegEmail";
    public static final String REGISTER_WITH_VERIFY_CODE = "registerWithVerifyCode";
    public static final String GET_VERIFY_CODE = "getVerifyCode";
    public static final String POST_PUSH_INFO = "postPushInfo";
    public static final String UNSUBSCRIBE_NOTIFICATION = "unsubscribeNotification";
    public static final String SUBSCRIBE_MSG = "subscribeMsg";
    public static final String UNBIND_DEVICE = "unbindDevice";
    public static final String PASSTHROUGH = "passthrough";
    public static final String SET_ALIAS = "setAlias";
    public static final String REGISTER = "register";
    public static final String GET_ACCOUNT_INFO = "getAccountInfo";
    public static final String SET_BADGE = "setBadge";
    public static final String UPDATE_ACCOUNT_INFO="updateAccountInfo";
    public static final String MODIFY_CLOUD_PASSWORD="modifyCloudPassword";
    public static final String GET_RESET_PASSWORD_EMAIL = "getResetPasswordEmail";
    public static final String RESET_PASSWORD_WITH_VERIFY_CODE = "resetPasswordWithVerifyCode";
    public static final String HELLO_CLOUD = "helloCloud";
    public static final String GET_SUBSCRIBE_MSG_TYPE = "getSubscribeMsgType";
    public static final String GET_APP_VERSIONS = "getAppVersions";
    public static final String TRANSFER_DEVICE_OWNERSHIP = "transferDeviceOwnership";
    public static final String REFRESH_TOKEN = "refreshToken";
    public static final String GET_ACCOUNT_STATUS_AND_URL = "getAccountStatusAndUrl";
    public static final String CHANGE_EMAIL = "changeEmail";
    public static final String CHANGE_PHONE = "changePhone";
    public static final String CHECK_PASSWORD = "checkPassword";
    public static final String CHECK_VERIFY_CODE = "checkVerifyCode";
    public static final String ADD_DEVICE_USER = "addDeviceUser";
    public static final String REMOVE_DEVICE_USER = "removeDeviceUser";
    public static final String GET_NEWEST_APP_VERSION = "getNewestAppVersion";
    public static final String GET_DEVICE_INFO = "getDeviceInfo";
    public static final String GET_NOTICE = "getNotice";
    /**
     * Names the same operation as AppServer.getDeviceList, which callers can also reach without
     * going through this string.
     */
    public static final String GET_DEVICE_LIST = "getDeviceList";
    public static final String GET_DEVICE_USER_INFO = "getDeviceUserInfo";
    public static final String GET_CLOUD_ACCOUNT_STATUS = "getCloudAccountStatus";
    public static final String GET_FW_DOWNLOAD_PROGRESS = "getFwDownloadProgress";
    public static final String LOGIN = "login";
    public static final String LOGOUT = "logout";
    public static final String GET_SECURE_FWLIST = "getSecureFwList";
    public static final String GET_INTL_FW_VERSIONS = "getIntlFwVersions";
    public static final String GET_LEGAL_INFO = "getLegalInfo";
    /**
     * The value keeps the upper-case MFA, and a request must use exactly that spelling to match.
     */
    public static final String CHECK_MFA_CODE_AND_LOGIN = "checkMFACodeAndLogin";
    public static final String GET_MULTI_VERSION_CONFIG = "getMultiVersionConfig";
    /**
     * This name and the eight after it all route to terminalBind rather than to methods of their
     * own.
     */
    public static final String GET_MFA_FEATURE_STATUS = "getMFAFeatureStatus";
    public static final String GET_EMAIL_VC_4_TERMINAL_BIND = "getEmailVC4TerminalBind";
    public static final String ENABLE_TERMINAL_BIND = "enableTerminalBind";
    public static final String DISABLE_TERMINAL_BIND = "disableTerminalBind";
    public static final String GET_CANDIDATE_TERMINAL_INFO_LIST = "getCandidateTerminalInfoList";
    public static final String TRUST_CANDIDATE_TERMINAL_LIST = "trustCandidateTerminalList";
    public static final String GET_TERMINAL_INFO_LIST = "getTerminalInfoList";
    public static final String REMOVE_TRUSTED_TERMINAL_LIST = "removeTrustedTerminalList";
    public static final String REMOVE_TERMINAL_LOGIN_ACTIVITY = "removeTerminalLoginActivity";

}
