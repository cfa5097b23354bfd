/*
 * An immutable name and value pair set once in the constructor; nothing checks either for null or
 * empty.
 */
package com.midetec.iot.web;

/**
 * An HTTP cookie: its name and value.
 */
public class Cookie {

    private final String name;
    private final String value;

    public Cookie(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
