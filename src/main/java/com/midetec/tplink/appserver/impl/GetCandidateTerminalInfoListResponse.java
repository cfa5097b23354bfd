/*
 * Response carrying a list of candidate terminals, each a TerminalInfoListBean with a UUID, name,
 * meta string, app type and last login time. The list is returned by reference, so changes made
 * through getTerminalInfoList are visible in the response.
 */
package com.midetec.tplink.appserver.impl;

import java.util.List;

public class GetCandidateTerminalInfoListResponse extends AppServerResponse {

    /**
     * Null when the reply has no list, so callers must check it before iterating.
     */
    private List<TerminalInfoListBean> terminalInfoList;

    public List<TerminalInfoListBean> getTerminalInfoList() {
        return terminalInfoList;
    }

    public void setTerminalInfoList(List<TerminalInfoListBean> terminalInfoList) {
        this.terminalInfoList = terminalInfoList;
    }

    /**
     * Static, so an entry can be created without an enclosing response instance.
     */
    public static class TerminalInfoListBean {
        private String terminalUUID;
        private String terminalName;
        private String terminalMeta;
        private String appType;
        /**
         * A primitive long, so a missing timestamp reads as 0.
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
