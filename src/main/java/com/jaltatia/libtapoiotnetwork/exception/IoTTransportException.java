/*
 * An exception carrying the device protocol's error code and a message. Its static helpers sort
 * any Throwable into transport failures or cancellations, so callers can pick how to react.
 */
package com.jaltatia.libtapoiotnetwork.exception;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;

import retrofit2.HttpException;

/**
 * A failure talking to a newer-generation device on the LAN, with the device protocol's error code.
 */
public class IoTTransportException extends Exception {
    private final int errCode;
    private final String msg;

    /**
     * The message defaults to "", so getMsg never returns null from this constructor.
     */
    public IoTTransportException(int errCode) {
        this(errCode, "");
    }

    public IoTTransportException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
        this.msg = msg;
    }

    public IoTTransportException(int errCode, String msg, Throwable cause) {
        super(msg, cause);
        this.errCode = errCode;
        this.msg = msg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    /** The device could not be reached over this transport at all. */
    public static boolean isTransportNotAvailableException(Throwable th) {
        // Counts socket, DNS, protocol and timeout errors, HTTP responses with status 300 or more,
        // and every IoTTransportException. Example: an HttpException with status 404 gives true
        // and one with status 200 gives false.
        return (th instanceof ProtocolException) ||
                (th instanceof UnknownHostException) ||
                (th instanceof ConnectException) ||
                (th instanceof SocketException) ||
                (th instanceof SocketTimeoutException) ||
                (th instanceof HttpException && ((HttpException) th).code() >= 300) ||
                (th instanceof IoTTransportException);
    }

    /** The request was cancelled rather than failed. */
    public static boolean isCancelException(Throwable th) {
        // The message check is exact and case-sensitive, so an IOException whose message is
        // "Canceled" matches and one whose message is "canceled" does not.
        return th instanceof CancellationException
                || (th instanceof IOException && "Canceled".equals(th.getMessage()));
    }

    @Override
    public String toString() {
        // Shows both the code and the message, which the default Throwable text would not include.
        return "IoTTransportException{errCode=" + errCode + ", msg='" + msg + "'}";
    }
}
