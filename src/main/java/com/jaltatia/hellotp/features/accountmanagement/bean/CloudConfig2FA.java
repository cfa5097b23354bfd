/*
 * Gson-mapped data holder for a cloud configuration payload with three optional parts: a summary
 * carrying a Boolean rollback flag, and a detail and a rollback part that each carry the same
 * "2fa_entrance_status" string. There is no logic, only getter and setter pairs, so any meaning of
 * the values comes from whoever reads them.
 */
package com.jaltatia.hellotp.features.accountmanagement.bean;

import com.google.gson.annotations.SerializedName;

public class CloudConfig2FA {

    private SummaryBean summary;
    private DetailBean detail;
    private RollbackBean rollback;

    public SummaryBean getSummary() {
        return summary;
    }

    public void setSummary(SummaryBean summary) {
        this.summary = summary;
    }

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

    public static class SummaryBean {
        /**
         * Boxed Boolean, so a payload without this key leaves it null rather than false; callers
         * must handle null before unboxing.
         */
        private Boolean rollback;

        public Boolean getRollback() {
            return rollback;
        }

        public void setRollback(Boolean rollback) {
            this.rollback = rollback;
        }
    }

    public static class DetailBean {
        /**
         * The JSON key begins with a digit and cannot be a Java identifier, so this annotation
         * maps it onto the differently named field.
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

    public static class RollbackBean {
        /**
         * Same key and mapping as in DetailBean, so both parts parse an identical shape.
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
}
