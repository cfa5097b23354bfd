/*
 * Describes a terminal by its id, alias, app type and a metadata string, with value equality over
 * all four fields.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

import androidx.annotation.Nullable;

import java.util.Objects;

public class SmartTerminalInfo {
    private String terminalId;
    private String alias;
    private String appType;
    private String terminalMeta;

    /**
     * The androidx Nullable mark says null may be passed, and the null check then returns false.
     * Two instances are equal only when all four strings match, nulls included. hashCode combines
     * the same four fields, so equal objects hash alike.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmartTerminalInfo that = (SmartTerminalInfo) o;
        return Objects.equals(terminalId, that.terminalId) && Objects.equals(alias, that.alias) && Objects.equals(appType, that.appType) && Objects.equals(terminalMeta, that.terminalMeta);
    }

    public String getAlias() {
        return alias;
    }

    public String getAppType() {
        return appType;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalMeta() {
        return terminalMeta;
    }

    @Override
    public int hashCode() {
        return Objects.hash(terminalId, alias, appType, terminalMeta);
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminalMeta(String terminalMeta) {
        this.terminalMeta = terminalMeta;
    }
}
