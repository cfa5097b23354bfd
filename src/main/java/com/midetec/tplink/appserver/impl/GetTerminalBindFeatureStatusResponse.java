/*
 * Response reporting whether the MFA feature is enabled and whether the terminal is bound, with
 * the supported MFA types as a list of integer codes.
 */
package com.midetec.tplink.appserver.impl;

import java.util.List;

public class GetTerminalBindFeatureStatusResponse extends AppServerResponse {
    /**
     * The field name starts with a capital MFA, so Gson maps it from the MFAFeatureEnabled key.
     */
    private boolean MFAFeatureEnabled;
    /**
     * Has only a setter here, so it can be read only through direct field access.
     */
    private boolean terminalBound;
    private List<Integer> supportedMFATypes;
    public boolean isMFAFeatureEnabled() {
        return MFAFeatureEnabled;
    }

    public void setMFAFeatureEnabled(boolean MFAFeatureEnabled) {
        this.MFAFeatureEnabled = MFAFeatureEnabled;
    }

    public void setTerminalBound(boolean terminalBound) {
        this.terminalBound = terminalBound;
    }

    public List<Integer> getSupportedMFATypes() {
        return supportedMFATypes;
    }

    public void setSupportedMFATypes(List<Integer> supportedMFATypes) {
        this.supportedMFATypes = supportedMFATypes;
    }
}
