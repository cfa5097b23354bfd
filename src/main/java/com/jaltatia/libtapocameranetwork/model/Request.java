/*
 * Carries one camera call as a method string and a params object of any type; MultipleRequest
 * bundles these in a list.
 */
package com.jaltatia.libtapocameranetwork.model;

/** A request to a camera: the method name and its parameters. */
public class Request<T> {
    private final String method;
    private final T params;

    public Request(String method, T params) {
        this.method = method;
        this.params = params;
    }

    /**
     * Stores method.getValue(), so the enum and its text give the same method field.
     */
    public Request(Method method, T params) {
        this(method.getValue(), params);
    }

    public String getMethod() {
        return method;
    }

    public T getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "Request{method=" + method + ", params=" + params + "}";
    }
}
