/*
 * Request for "updateActivity" that carries the activity to update plus an UpdateOptions holder
 * with three optional Boolean flags: index, indexSync and persist.
 */
package com.midetec.activitycenter.impl;

import com.midetec.iot.activities.Activity;
import com.midetec.iot.common.Request;

public class UpdateActivityRequest extends Request {

    private Activity activity;

    /**
     * Stays null when no options were set, so readers must check it before reading the flags.
     */
    private UpdateOptions options;

    public Activity getActivity() {
        return activity;
    }

    @Override
    public String getMethod() {
        return "updateActivity";
    }

    public UpdateOptions getOptions() {
        return options;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOptions(UpdateOptions options) {
        this.options = options;
    }

    /**
     * Static nested holder whose flags each start null until set, so null, true and false are
     * three distinct states for a reader.
     */
    public static class UpdateOptions {

        private Boolean index;

        private Boolean indexSync;

        private Boolean persist;

        public Boolean getIndex() {
            return index;
        }

        public Boolean getIndexSync() {
            return indexSync;
        }

        public Boolean getPersist() {
            return persist;
        }

        public void setIndex(Boolean index) {
            this.index = index;
        }

        public void setIndexSync(Boolean indexSync) {
            this.indexSync = indexSync;
        }

        public void setPersist(Boolean persist) {
            this.persist = persist;
        }
    }
}
