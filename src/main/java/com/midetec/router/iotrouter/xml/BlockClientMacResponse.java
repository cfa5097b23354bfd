/*
 * Reply to block_client_mac carrying a single optional result string, null when the element is
 * absent.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "block_client_macResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class BlockClientMacResponse {
    @Element(name = "block_client_macResult", required = false)
    private String blockClientMacResult;

    public String getBlockClientMacResult() {
        return this.blockClientMacResult;
    }

    public void setBlockClientMacResult(String blockClientMacResult) {
        this.blockClientMacResult = blockClientMacResult;
    }
}
