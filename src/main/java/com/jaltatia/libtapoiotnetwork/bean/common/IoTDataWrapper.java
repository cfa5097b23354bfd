/*
 * Carries a value of type T, a Throwable, or both, so one object can report either a result or a
 * failure. Nothing enforces that only one is set, and both stay mutable through setters.
 */
package com.jaltatia.libtapoiotnetwork.bean.common;

public class IoTDataWrapper<T> {
    private T data;
    private Throwable throwable;

    public IoTDataWrapper() {
    }

    public IoTDataWrapper(T data) {
        this.data = data;
    }

    public IoTDataWrapper(Throwable throwable) {
        this.throwable = throwable;
    }

    /**
     * Both may be kept together, such as partial data alongside the error that interrupted it.
     */
    public IoTDataWrapper(T data, Throwable throwable) {
        this.data = data;
        this.throwable = throwable;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
