package errors;

import java.util.Map;

/** The transport error messages under the name the network exceptions use. */
public final class ErrorMessages {

    public static final Map<Integer, String> messages = error.ErrorMessages.MESSAGES;

    private ErrorMessages() {
    }
}
