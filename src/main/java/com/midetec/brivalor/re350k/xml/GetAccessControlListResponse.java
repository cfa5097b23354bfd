/*
 * Reads the get_access_control_listResponse element into two access control lists and a result
 * string, all optional.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.tpri.tp-link.com/")
@Root(name = "get_access_control_listResponse")
public class GetAccessControlListResponse {

    /**
     * Blacklist and Whitelist share the AccessControlList type; the tag named on each field, not
     * that class's root name, selects which element fills it.
     */
    @Element(name = "Blacklist", required = false)
    private AccessControlList blacklist;

    /**
     * The getter name doubles the get prefix because the field name itself starts with get.
     */
    @Element(name = "get_access_control_listResult", required = false)
    private String getAccessControlListResult;

    @Element(name = "Whitelist", required = false)
    private AccessControlList whitelist;

    public AccessControlList getBlacklist() {
        return blacklist;
    }

    public String getGetAccessControlListResult() {
        return getAccessControlListResult;
    }

    public AccessControlList getWhitelist() {
        return whitelist;
    }

    public void setBlacklist(AccessControlList blacklist) {
        this.blacklist = blacklist;
    }

    public void setGetAccessControlListResult(String getAccessControlListResult) {
        this.getAccessControlListResult = getAccessControlListResult;
    }

    public void setWhitelist(AccessControlList whitelist) {
        this.whitelist = whitelist;
    }
}
