package com.midetec.tplink.appserver.impl;

import java.util.List;

/**
 * Response listing the terminals that signed in to the account; the list is null if the reply omits it.
 */
public class GetTerminalInfoListResponse extends AppServerResponse {

    private List<TerminalInfoListBean> terminalInfoList;

    public List<TerminalInfoListBean> getTerminalInfoList() {
        return terminalInfoList;
    }

    public void setTerminalInfoList(List<TerminalInfoListBean> terminalInfoList) {
        this.terminalInfoList = terminalInfoList;
    }

    /**
     * One entry per terminal; terminalBound is true for a trusted terminal.
     */
    public static class TerminalInfoListBean {
        private String terminalUUID;
        private String terminalName;
        private String terminalMeta;
        private boolean terminalBound;
        private long lastLoginTimestamp;
        private String lastLoginRegion;

        public String getTerminalUUID() {
            return terminalUUID;
        }

        public String getTerminalName() {
            return terminalName;
        }

        public String getTerminalMeta() {
            return terminalMeta;
        }

        public boolean getTerminalBound() {
            return terminalBound;
        }

        public long getLastLoginTimestamp() {
            return lastLoginTimestamp;
        }

        public String getLastLoginRegion() {
            return lastLoginRegion;
        }
    }
}
