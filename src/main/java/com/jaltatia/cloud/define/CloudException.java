/*
 * Carries a numeric error code, a message and an optional JSON result from a cloud call. Static
 * checks sort a failure as an authentication error, by matching its code against a fixed list, or
 * as a network/HTTP failure, by its exception type. Callers can pass any Throwable without casting
 * first.
 */
package com.jaltatia.cloud.define;

import com.google.gson.JsonElement;

import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class CloudException extends Exception {

    /**
     * Stays 0 after the no-arg constructor until setErrCode is called; 0 is not in the
     * authentication list.
     */
    private int errCode;

    /**
     * The two- and three-argument constructors pass the same text to super, but setMsg changes
     * only this field, so getMessage and getMsg can then differ.
     */
    private String msg;

    private JsonElement result;

    /**
     * Returns false for null or any other exception type, because instanceof fails on them;
     * otherwise it defers to the code-based check.
     */
    public static boolean isCloudAuthException(Throwable e) {
        if (!(e instanceof CloudException)) {
            return false;
        }
        return isCloudAuthException(((CloudException)e).getErrCode());
    }

    public static boolean isCloudAuthException(int errCode) {
        // Codes must match exactly; any code not listed, including 0, counts as not an
        // authentication error.
        switch (errCode) {
            case -23029:
            case -23003:
            case -20684:
            case -20681:
            case -20677:
            case -20676:
            case -20675:
            case -20661:
            case -20651:
            case -20615:
            case -20607:
            case -20602:
            case -20601:
            case -20600:
            case -20202:
            case -20201:
            case -20200:
            case -20004:
            case -10306:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only the exception's own class is checked, not its cause, so a wrapped network error returns
     * false. SocketTimeoutException is listed separately because it does not extend
     * SocketException.
     */
    public static boolean isCloudStatusException(Throwable e) {
        // 网络异常
        if (e instanceof ProtocolException
            || e instanceof UnknownHostException
            || e instanceof SocketException
            || e instanceof SocketTimeoutException
            // Retrofit异常，用于返回非2开头的httpo状态码
            || e instanceof HttpException) {
            return true;
        }

        return false;
    }

    public CloudException() {
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getResult() {
        return result;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(JsonElement result) {
        this.result = result;
    }

    public CloudException(int errCode, String msg) {
        super(msg);

        this.errCode = errCode;
        this.msg = msg;
    }

    public CloudException(int errCode, String msg, JsonElement result) {
        super(msg);

        this.errCode = errCode;
        this.msg = msg;
        this.result = result;
    }
}
