/*
 * Result value carried through the connection observables: code 0 marks success and every other
 * code a failure, with an optional message.
 */
package app.connection;

public class SshResult {
    private int code;
    private String message;

    SshResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    SshResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
