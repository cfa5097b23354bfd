/*
 * Holds the support and state flags for the summary feature: four Boolean flags plus an int
 * privacy status. The Boolean fields stay null until set, so a missing value is distinct from
 * false, while the privacy status reads 0 when never set.
 */
package com.jaltatia.iot.dailysummary.network.bean.result;

public class SummarySupportResult {
    private int summaryPrivacyStatus;
    /**
     * Boxed Boolean: unboxing an unset getter result into a boolean throws NullPointerException,
     * so check for null first.
     */
    private Boolean summaryInit;
    private Boolean summaryFeatureEnable;
    private Boolean deviceSupport;
    private Boolean deviceUpgrade;

    public Boolean getDeviceSupport() {
        return deviceSupport;
    }

    public Boolean getDeviceUpgrade() {
        return deviceUpgrade;
    }

    public Boolean getSummaryFeatureEnable() {
        return summaryFeatureEnable;
    }

    public Boolean getSummaryInit() {
        return summaryInit;
    }

    public int getSummaryPrivacyStatus() {
        return summaryPrivacyStatus;
    }

    public void setDeviceSupport(Boolean deviceSupport) {
        this.deviceSupport = deviceSupport;
    }

    public void setDeviceUpgrade(Boolean deviceUpgrade) {
        this.deviceUpgrade = deviceUpgrade;
    }

    public void setSummaryFeatureEnable(Boolean summaryFeatureEnable) {
        this.summaryFeatureEnable = summaryFeatureEnable;
    }

    public void setSummaryInit(Boolean summaryInit) {
        this.summaryInit = summaryInit;
    }

    public void setSummaryPrivacyStatus(int summaryPrivacyStatus) {
        this.summaryPrivacyStatus = summaryPrivacyStatus;
    }

    @Override
    public String toString() {
        // Field order here differs from declaration order, with summaryFeatureEnable printed
        // first.
        return "SummarySupportResult{" +
                "summaryFeatureEnable=" + summaryFeatureEnable +
                ", deviceSupport=" + deviceSupport +
                ", deviceUpgrade=" + deviceUpgrade +
                ", summaryPrivacyStatus=" + summaryPrivacyStatus +
                ", summaryInit=" + summaryInit +
                '}';
    }
}
