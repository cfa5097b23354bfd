package auth;

import com.midetec.iot.IOTResponse;

/**
 * Common utility class for handling auth error.
 */
public class AuthErrors {

    /**
     * Checks whether an error response is an auth error or not.
     *
     * @param response Response to check
     * @return True if an error response indicates unauthorized access. False otherwise.
     */
    public static boolean isAuthError(IOTResponse response) {
        return response != null ? isUnauthorized(response.getErrorCode(), response.getMsg()) : false;
    }

    /**
     * Returns true for any of the three listed error codes, and false for null rather than
     * unboxing it.
     */
    public static boolean isUnauthorizedCode(Integer integer) {
        if (integer == null) {
            return false;
        } else {
            return integer == -10007 || integer == 401 || integer == -20651;
        }
    }

    /**
     * Widens the unauthorized set with one more code; null is treated as a valid session.
     */
    public static boolean isSessionInvalid(Integer integer) {
        if (integer == null) {
            return false;
        } else {
            return isUnauthorizedCode(integer) || integer == -20580;
        }
    }

    /**
     * Either signal is enough, so a response with an unknown code but the exact message still
     * counts.
     */
    private static boolean isUnauthorized(Integer integer, String s) {
        return isUnauthorizedCode(integer) || isUnauthorizedMessage(s);
    }

    private static boolean isUnauthorizedMessage(String s) {
        // The match is exact and case-sensitive, and a null message never matches.
        return "Unauthorized Error".equals(s);
    }
}
