/*
 * Maps numeric cloud error codes to categories: server error, expired token, and one specific
 * login error. The login error is read from an exception's string error code, so parseErrorCode
 * handles text that is empty or not a number.
 */
package com.jaltatia.libcloud.utils;

import android.text.TextUtils;

import com.jaltatia.libcloud.exception.CloudAccountV2Exception;

public class CloudErrorCodes {

    public static final boolean isServerError(int errorCode) {
        switch (errorCode) {
            case 500:
                return true;
            default:
                return false;
        }
    }

    public static final boolean isTokenExpired(int errorCode) {
        switch (errorCode) {
            case -20651:
            case -20675:
                return true;
            default:
                return false;
        }
    }

    public static final boolean isSpecificLoginError(CloudAccountV2Exception loginException) {
        // Gives false for a null exception, a null login result, or a code that cannot be parsed,
        // since -1 never equals -20212.
        return loginException != null
                && loginException.getLoginV2Result() != null
                && -20212 ==
                parseErrorCode(loginException.getLoginV2Result().getErrorCode());
    }

    /**
     * Empty, null or non-numeric text gives -1; for example "abc" gives -1 and "-20212" gives
     * -20212. This means a literal "-1" cannot be told apart from a failed parse.
     */
    public static final int parseErrorCode(String errorCode) {
        if (TextUtils.isEmpty(errorCode)) {
            return -1;
        } else {
            try {
                return Integer.parseInt(errorCode);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
    }
}
