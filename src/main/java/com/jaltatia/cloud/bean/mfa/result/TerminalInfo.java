/*
 * Mutable holder for one terminal's multi-factor authorization record: an identifier, bind and
 * last-login timestamps, last-login region and IP, a name, metadata, a bound flag and an app type.
 * Equality and hashing ignore everything except identifier and name, so two records that differ
 * only in login details or timestamps collapse into one entry in a HashSet or as HashMap keys.
 */
package com.jaltatia.cloud.bean.mfa.result;

import java.util.Objects;

/**
 *
 * MFA: multi-factor authentication
 * 多端口授权终端信息描述类
 */
public class TerminalInfo {
    private String terminalUUID; //终端唯一标识位
    /**
     * Boxed Long, so an unset timestamp stays null rather than reading as zero; callers unboxing
     * it must check for null first.
     */
    private Long bindTimestamp;         //绑定时间戳
    private Long lastLoginTimestamp;    //上次登陆时间戳
    private String lastLoginRegion;
    private String lastLoginIp;
    private String terminalName;
    private String terminalMeta;
    /**
     * Primitive boolean, so a freshly built instance reports false until setTerminalBound is
     * called.
     */
    private boolean terminalBound;
    private String appType;

    public String getAppType() {
        return appType;
    }

    public Long getBindTimestamp() {
        return bindTimestamp;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public String getLastLoginRegion() {
        return lastLoginRegion;
    }

    public Long getLastLoginTimestamp() {
        return lastLoginTimestamp;
    }

    public String getTerminalMeta() {
        return terminalMeta;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public String getTerminalUUID() {
        return terminalUUID;
    }

    public boolean isTerminalBound() {
        return terminalBound;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setBindTimestamp(Long bindTimestamp) {
        this.bindTimestamp = bindTimestamp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public void setLastLoginRegion(String lastLoginRegion) {
        this.lastLoginRegion = lastLoginRegion;
    }

    public void setLastLoginTimestamp(Long lastLoginTimestamp) {
        this.lastLoginTimestamp = lastLoginTimestamp;
    }

    public void setTerminalBound(boolean terminalBound) {
        this.terminalBound = terminalBound;
    }

    public void setTerminalMeta(String terminalMeta) {
        this.terminalMeta = terminalMeta;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setTerminalUUID(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }

    @Override //根据唯一标识符和终端名称判断是否重复
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain TerminalInfo, even with matching identifier and name.
        if (o == null || getClass() != o.getClass())
            return false;
        TerminalInfo terminalInfo = (TerminalInfo) o;
        // Objects.equals treats two nulls as equal, so two instances with null identifier and null
        // name are equal regardless of their other fields.
        return Objects.equals(terminalUUID, terminalInfo.terminalUUID) && Objects.equals(terminalName, terminalInfo.terminalName);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the two fields compared in equals; if either method gains or loses a
        // field, the other must change too, or hash-based collections will miss equal entries.
        return Objects.hash(terminalUUID, terminalName);
    }
}
