/*
 * Gson-mapped cloud configuration with three optional sections: detail (guide interval and
 * entrance status), rollback (entrance status) and summary (rollback flag). Every field is a boxed
 * type or a bean, so a missing key leaves it null rather than zero or false.
 */
package com.jaltatia.libcloud.bean;

import com.google.gson.annotations.SerializedName;

public class CloudConfigMFA {
    private DetailBean detail;
    private RollbackBean rollback;
    private SummaryBean summary;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public RollbackBean getRollback() {
        return rollback;
    }

    public void setRollback(RollbackBean rollback) {
        this.rollback = rollback;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    public void setSummary(SummaryBean summary) {
        this.summary = summary;
    }

    public static class DetailBean {
        /**
         * SerializedName is required because the JSON keys begin with a digit, which a Java field
         * name cannot do.
         */
        @SerializedName("2fa_guide_interval")
        private Long mfa_guide_interval;

        @SerializedName("2fa_entrance_status")
        private String _$2fa_entrance_status;

        /**
         * Gson reads fields directly, so these accessor names play no part in parsing.
         */
        public Long get2faGuideInterval() {
            return mfa_guide_interval;
        }

        public void set2faGuideInterval(Long _2fa_guide_interval) {
            this.mfa_guide_interval = _2fa_guide_interval;
        }

        public String get_$2fa_entrance_status() {
            return _$2fa_entrance_status;
        }

        public void set_$2fa_entrance_status(String _$2fa_entrance_status) {
            this._$2fa_entrance_status = _$2fa_entrance_status;
        }
    }

    public static class RollbackBean {
        /**
         * Same JSON key as in DetailBean, mapped separately inside the rollback section.
         */
        @SerializedName("2fa_entrance_status")
        private String _$2fa_entrance_status;

        public String get_$2fa_entrance_status() {
            return _$2fa_entrance_status;
        }

        public void set_$2fa_entrance_status(String _$2fa_entrance_status) {
            this._$2fa_entrance_status = _$2fa_entrance_status;
        }
    }

    public static class SummaryBean {
        /**
         * Named like the top-level rollback section but typed as a plain Boolean; it is null when
         * the key is absent.
         */
        private Boolean rollback;

        public Boolean getRollback() {
            return rollback;
        }

        public void setRollback(Boolean rollback) {
            this.rollback = rollback;
        }
    }
}
