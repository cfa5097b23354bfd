/*
 * Builds a named analytics event whose parameters are kept as strings, through a nested fluent
 * Builder that skips empty values. After build(), the event can still gain parameters through
 * putParam and mergeParams. The event takes the builder's map by reference rather than copying it.
 */
package com.jaltatia.hellotp.tpanalytics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Anonymous analytics event
 *
 */
public class AnalyticsEvent {
    private String name;
    private Map params;

    /**
     * Shares the builder's map object, so puts on the same builder after build() also show up
     * here; a builder given only a name leaves params null.
     */
    private AnalyticsEvent(Builder builder) {
        name = builder.getName(builder);
        params = builder.getParams(builder);
    }

    public Map getParams() {
        return this.params;
    }

    public void putParam(String name, Object param) {
        if (params == null) {
            params = new HashMap();
        }
        // Unlike the builder, a null param is stored as the string "null" rather than skipped.
        params.put(name, String.valueOf(param));
    }

    public void mergeParams(AnalyticsEvent event) {
        if (params == null) {
            params = new HashMap();
        }
        if ((event != null) && (event.getParams() != null) && !event.getParams().isEmpty()) {
            // Keys already present are overwritten by the other event's values, and params becomes
            // non-null even when nothing is merged.
            params.putAll(event.getParams());
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String name;
        private Map params;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        static String getName(Builder builder) {
            return builder.name;
        }

        static Map getParams(Builder builder) {
            return builder.params;
        }

        public Builder putInt(String key, int value) {
            return putString(key, String.valueOf(value));
        }

        public Builder putObject(String key, Object value) {
            // A null object becomes the non-empty string "null" and is therefore stored.
            return putString(key, String.valueOf(value));
        }

        public Builder putString(String key, String value) {
            // The map is created before the empty check, so a builder given only empty values
            // still yields an empty, non-null map.
            if (params == null) {
                params = new HashMap();
            }
            if (TextUtils.isEmpty(value)) {
                return this;
            }
            params.put(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            return putString(key, String.valueOf(value));
        }

        public Builder putAll(Builder params) {
            if (this.params == null) {
                this.params = new HashMap();
            }
            Map p = params.params;
            if (p == null) {
                return this;
            }
            this.params.putAll(p);
            return this;
        }

        public AnalyticsEvent build() {
            return new AnalyticsEvent(this);
        }
    }
}
