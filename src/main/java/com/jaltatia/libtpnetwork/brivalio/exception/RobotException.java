/*
 * Exception that carries an integer error code and an optional method name alongside its message;
 * the static helpers check any Throwable for one specific code, so callers can classify failures
 * without casting.
 */
package com.jaltatia.libtpnetwork.brivalio.exception;

public class RobotException extends Exception {
    private final int errorCode;
    private final String method;
    private final String message;

    /**
     * No constructor passes the message to the superclass, so this override is what makes
     * getMessage return it.
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * The instanceof check makes null and other exception types yield false.
     */
    public static boolean isLocalLoginFail(Throwable e) {
        return e instanceof RobotException && ((RobotException)e).getErrorCode() == -1501;
    }

    public static boolean isRobotClientTransportNull(Throwable e) {
        return e instanceof RobotException && ((RobotException)e).getErrorCode() == -2;
    }
    public static boolean isSpecifiedTransportNull(Throwable e) {
        return e instanceof RobotException && ((RobotException)e).getErrorCode() == -3;
    }

    public RobotException(int errorCode, String message) {
        this.errorCode = errorCode;
        this.method = null;
        this.message = message;
    }

    public RobotException(int errorCode, String method, String message) {
        this.errorCode = errorCode;
        this.method = method;
        this.message = message;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getMethod() {
        return this.method;
    }
}
