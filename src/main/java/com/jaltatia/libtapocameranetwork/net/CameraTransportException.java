/*
 * Carries an integer error code and a message for a camera transport failure, and decides whether
 * any throwable means a transport cannot be reached. The static check accepts socket and protocol
 * exceptions, Retrofit HTTP errors with a status of 300 or more, and this exception itself.
 */
package com.jaltatia.libtapocameranetwork.net;

import androidx.annotation.NonNull;

import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class CameraTransportException extends Exception {

    public static final int ERR_CODE_NULL_TRANSPORT = -1;
    public static final int ERR_CODE_NO_AVAILABLE_TRANSPORT = -2;

    private int errCode;
    private String msg;

    /**
     * The message starts empty rather than null, so toString prints msg='' for code-only
     * exceptions.
     */
    public CameraTransportException(int errCode) {
        this.errCode = errCode;
        this.msg = "";
    }

    public CameraTransportException(int errCode, String msg) {
        this.errCode = errCode;
        this.msg = msg;
    }

    /**
     * For example, an HttpException with code 404 gives true and one with code 200 gives false.
     * Any other exception type, such as an IllegalStateException, gives false, and so does null.
     */
    public static boolean isTransportNotAvailableException(Throwable th) {
        return (th instanceof ProtocolException) ||
                (th instanceof UnknownHostException) ||
                (th instanceof ConnectException) ||
                (th instanceof SocketException) ||
                (th instanceof SocketTimeoutException) ||
                (th instanceof HttpException && ((HttpException) th).code() >= 300) ||
                (th instanceof CameraTransportException);
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @NonNull
    @Override
    public String toString() {
        return "CameraTransportException{" +
                "errCode=" + errCode +
                ", msg='" + msg + '\'' +
                '}';
    }
}
