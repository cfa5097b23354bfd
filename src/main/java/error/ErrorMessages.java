/*
 * A fixed table that maps transport error codes to their default message text.
 */
package error;

import java.util.HashMap;
import java.util.Map;

/** Default messages of the transport error codes. */
public final class ErrorMessages {

    /**
     * Public and mutable; a code with no entry gives null from get, so callers need their own
     * fallback text.
     */
    public static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        // Zero is success; every failure code is negative.
        MESSAGES.put(0, "success");
        MESSAGES.put(-1, "general error");
        MESSAGES.put(-1008, "not connected");
        MESSAGES.put(-1010, "request cancelled");
        MESSAGES.put(-1012, "invalid transport config");
        MESSAGES.put(-1201, "connection broken");
        MESSAGES.put(-1202, "local id mismatch");
        MESSAGES.put(-1203, "remote id mismatch");
        MESSAGES.put(-1211, "frame checksum mismatch");
        MESSAGES.put(-1233, "connection refused");
        MESSAGES.put(-1234, "unexpected connect reply");
    }

    private ErrorMessages() {
    }
}
