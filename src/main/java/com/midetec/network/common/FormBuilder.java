/*
 * Appends URL-encoded name=value pairs to one StringBuilder, joined by ampersands. build returns
 * the text so far and may be called again after more adds.
 */
package com.midetec.network.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds an application/x-www-form-urlencoded body from name and value pairs, in the order added.
 */
public class FormBuilder {

    private static final String ENCODING = "UTF-8";

    private final StringBuilder form = new StringBuilder();

    public FormBuilder add(String name, String value) {
        // No ampersand goes before the first pair; for example, add("a","1") then add("b","x y")
        // gives a=1&b=x+y.
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(encode(name)).append('=').append(encode(value));
        return this;
    }

    public String build() {
        return form.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
