/*
 * Request for "retrieveActivities" that names activities by their event ids and carries a
 * RetrieveOptions holder with two optional Boolean flags, indexed and persisted.
 */
package com.midetec.activitycenter.impl;

import com.midetec.iot.common.Request;

import java.util.List;

public class RetrieveActivitiesRequest extends Request {

    /**
     * The list reference is stored as given, and it stays null when never set.
     */
    private List<String> eventIds;

    private RetrieveOptions options;

    public List<String> getEventIds() {
        return eventIds;
    }

    @Override
    public String getMethod() {
        return "retrieveActivities";
    }

    public RetrieveOptions getOptions() {
        return options;
    }

    public void setEventIds(List<String> eventIds) {
        this.eventIds = eventIds;
    }

    public void setOptions(RetrieveOptions options) {
        this.options = options;
    }

    /**
     * A static nested class, so it can be created without a request; both of its boxed flags start
     * out null.
     */
    public static class RetrieveOptions {

        private Boolean indexed;

        private Boolean persisted;

        public Boolean getIndexed() {
            return indexed;
        }

        public Boolean getPersisted() {
            return persisted;
        }

        public void setIndexed(Boolean indexed) {
            this.indexed = indexed;
        }

        public void setPersisted(Boolean persisted) {
            this.persisted = persisted;
        }
    }

}
