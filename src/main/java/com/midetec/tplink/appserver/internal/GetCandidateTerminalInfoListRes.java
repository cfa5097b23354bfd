/*
 * Wraps the list of candidate terminals returned by a call, one entry per terminal, each with
 * identity, app type and last login time. The list uses the bean type from the impl package's
 * response class. The nested bean below repeats those fields as its own type.
 */
package com.midetec.tplink.appserver.internal;

import com.midetec.tplink.appserver.impl.GetCandidateTerminalInfoListResponse;

import java.util.List;

public class GetCandidateTerminalInfoListRes {
    /**
     * The elements are GetCandidateTerminalInfoListResponse.TerminalInfoListBean, not the
     * TerminalInfoListBean declared in this class. Converting between the two needs a copy field
     * by field. The field is null until set.
     */
    private List<GetCandidateTerminalInfoListResponse.TerminalInfoListBean> terminalInfoList;

    public List<GetCandidateTerminalInfoListResponse.TerminalInfoListBean> getTerminalInfoList() {
        return terminalInfoList;
    }

    public void setTerminalInfoList(List<GetCandidateTerminalInfoListResponse.TerminalInfoListBean> terminalInfoList) {
        this.terminalInfoList = terminalInfoList;
    }

    /**
     * Standalone bean with the same five per-terminal fields, kept apart from the list above.
     */
    public static class TerminalInfoListBean {
        private String terminalUUID;
        private String terminalName;
        private String terminalMeta;
        private String appType;
        /**
         * A primitive long, so it reads 0 when never set. The unit is not fixed here.
         */
        private long lastLoginTimestamp;

        public String getTerminalUUID() {
            return terminalUUID;
        }

        public void setTerminalUUID(String terminalUUID) {
            this.terminalUUID = terminalUUID;
        }

        public String getTerminalName() {
            return terminalName;
        }

        public void setTerminalName(String terminalName) {
            this.terminalName = terminalName;
        }

        public String getTerminalMeta() {
            return terminalMeta;
        }

        public void setTerminalMeta(String terminalMeta) {
            this.terminalMeta = terminalMeta;
        }

        public String getAppType() {
            return appType;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public long getLastLoginTimestamp() {
            return lastLoginTimestamp;
        }

        public void setLastLoginTimestamp(long lastLoginTimestamp) {
            this.lastLoginTimestamp = lastLoginTimestamp;
        }
    }
}
