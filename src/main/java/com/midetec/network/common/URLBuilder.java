/*
 * Splits a URL into scheme, authority, path, fragment and an ordered list of decoded query pairs.
 * Callers can then add, replace or read pairs and swap the path. toString joins the parts back,
 * re-encoding every name and value, and build turns that text into a URI. Scheme, authority, path
 * and fragment are kept raw as parsed and written back unchanged unless the path is set.
 */
package com.midetec.network.common;

import com.midetec.common.helpers.KeyValue;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parses a URL and rebuilds it with query parameters added, replaced or read, and the path set.
 */
public class URLBuilder {

    private static final String ENCODING = "UTF-8";

    private final String scheme;
    private final String authority;
    private String path;
    private final String fragment;
    /**
     * Each entry is a two-element array of name and value in insertion order, and duplicate names
     * are kept.
     */
    private final List<String[]> params = new ArrayList<>();

    public URLBuilder(String url) {
        URI uri = URI.create(url);
        this.scheme = uri.getScheme();
        this.authority = uri.getRawAuthority();
        this.path = uri.getRawPath();
        this.fragment = uri.getRawFragment();
        String query = uri.getRawQuery();
        if (query != null && !query.isEmpty()) {
            // Empty pieces from doubled or trailing ampersands are skipped, and a piece without
            // '=' gets an empty value, so "?a&b=2" yields a with "" and b with "2".
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.add(new String[]{decode(name), decode(value)});
            }
        }
    }

    public URLBuilder addParameter(String name, String value) {
        // Appends even when the name is already present, so a name can appear more than once in
        // the query.
        params.add(new String[]{name, value});
        return this;
    }

    public URLBuilder addQueryParameter(String name, String value) {
        return addParameter(name, value);
    }

    /**
     * Replaces every value of the parameter with this one, or adds it when absent.
     */
    public URLBuilder setQueryParameter(String name, String value) {
        // Removes through the iterator so deleting during the loop does not throw
        // ConcurrentModificationException. The new pair then goes to the end of the query, not to
        // the old position.
        Iterator<String[]> iterator = params.iterator();
        while (iterator.hasNext()) {
            if (iterator.next()[0].equals(name)) {
                iterator.remove();
            }
        }
        return addParameter(name, value);
    }

    /**
     * The first value of the parameter, or null when absent.
     */
    public String getQueryParameter(String name) {
        for (String[] param : params) {
            if (param[0].equals(name)) {
                return param[1];
            }
        }
        return null;
    }

    public List<KeyValue> getQueryParams() {
        // Builds a fresh list on each call, so editing it does not change this builder's
        // parameters.
        List<KeyValue> result = new ArrayList<>();
        for (String[] param : params) {
            result.add(new KeyValue(param[0], param[1]));
        }
        return result;
    }

    public URLBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public URI build() {
        return URI.create(toString());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (scheme != null) {
            builder.append(scheme).append(':');
        }
        if (authority != null) {
            builder.append("//").append(authority);
        }
        if (path != null) {
            builder.append(path);
        }
        if (!params.isEmpty()) {
            builder.append('?');
            for (int i = 0; i < params.size(); i++) {
                if (i > 0) {
                    builder.append('&');
                }
                builder.append(encode(params.get(i)[0]));
                // A null value can come only from an add or set call and is written as the bare
                // name with no '='. An empty value parsed from the input is written as "name=".
                if (params.get(i)[1] != null) {
                    builder.append('=').append(encode(params.get(i)[1]));
                }
            }
        }
        if (fragment != null) {
            builder.append('#').append(fragment);
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
