package com.jaltatia.nbu.bean.cert;

/** Envelope of a certificate service reply: its code (0 on success) and the result. */
public class CertificateResult<T> {
    private int code;
    private T result;

    public int getCode() {
        return code;
    }

    public T getResult() {
        return result;
    }
}
