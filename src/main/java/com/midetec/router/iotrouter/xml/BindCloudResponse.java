/*
 * Reply to bind_cloud with a result string and an Integer cloud_status. Both elements are
 * optional, so a null cloudStatus must be handled before it is unboxed to int.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "bind_cloudResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class BindCloudResponse {
    @Element(name = "bind_cloudResult", required = false)
    private String bindCloudResult;
    @Element(name = "cloud_status", required = false)
    private Integer cloudStatus;

    public String getBindCloudResult() {
        return this.bindCloudResult;
    }

    public Integer getCloudStatus() {
        return this.cloudStatus;
    }

    public void setBindCloudResult(String bindCloudResult) {
        this.bindCloudResult = bindCloudResult;
    }

    public void setCloudStatus(Integer cloudStatus) {
        this.cloudStatus = cloudStatus;
    }
}
