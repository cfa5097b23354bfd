/*
 * Maps an integer code and a MobileDeviceInfo record to the apply_changes element; both children
 * are optional and are omitted when null.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.tpri.tp-link.com/")
@Root(name = "apply_changes")
public class ApplyChanges {

    /**
     * Nothing here limits the value: any integer is written as its decimal text, and an absent
     * element reads back as null.
     */
    @Element(name = "Code", required = false)
    private Integer code;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public Integer getCode() {
        return code;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
