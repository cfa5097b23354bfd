/*
 * Reads the get_access_control_settingResponse element as two optional flags and a result string.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.tpri.tp-link.com/")
@Root(name = "get_access_control_settingResponse")
public class GetAccessControlSettingResponse {
    /**
     * Boxed Boolean: null means the element was absent, which differs from false, and unboxing
     * null into boolean throws a NullPointerException.
     */
    @Element(name = "EnableAccessControl", required = false)
    private Boolean enableAccessControl;

    /**
     * Read on its own; nothing here ties it to EnableAccessControl, so callers see each flag
     * exactly as sent.
     */
    @Element(name = "EnableBlackList", required = false)
    private Boolean enableBlackList;

    /**
     * The getter repeats the get prefix because the field name starts with get.
     */
    @Element(name = "get_access_control_settingResult", required = false)
    private String getAccessControlSettingResult;

    public Boolean getEnableAccessControl() {
        return enableAccessControl;
    }

    public Boolean getEnableBlackList() {
        return enableBlackList;
    }

    public String getGetAccessControlSettingResult() {
        return getAccessControlSettingResult;
    }

    public void setEnableAccessControl(Boolean enableAccessControl) {
        this.enableAccessControl = enableAccessControl;
    }

    public void setEnableBlackList(Boolean enableBlackList) {
        this.enableBlackList = enableBlackList;
    }

    public void setGetAccessControlSettingResult(String getAccessControlSettingResult) {
        this.getAccessControlSettingResult = getAccessControlSettingResult;
    }
}
