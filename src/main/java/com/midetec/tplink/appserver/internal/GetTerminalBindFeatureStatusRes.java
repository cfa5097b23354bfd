/*
 * Reports whether the multi-factor feature is on, whether this terminal is bound, and which
 * multi-factor types are offered.
 */
package com.midetec.tplink.appserver.internal;

import java.util.List;

public class GetTerminalBindFeatureStatusRes {
    /**
     * Field name starts with capitals, so name-based serialization uses MFAFeatureEnabled as the
     * key.
     */
    private boolean MFAFeatureEnabled;
    private boolean terminalBound;
    /**
     * Integer type codes, the same kind of value as the int MFA type in the login request. Null
     * until set.
     */
    private List<Integer> supportedMFATypes;

    public boolean isMFAFeatureEnabled() {
        return MFAFeatureEnabled;
    }

    public void setMFAFeatureEnabled(boolean MFAFeatureEnabled) {
        this.MFAFeatureEnabled = MFAFeatureEnabled;
    }

    public boolean isTerminalBound() {
        return terminalBound;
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
