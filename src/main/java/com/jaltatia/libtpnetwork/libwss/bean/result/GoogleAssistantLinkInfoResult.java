/*
 * Body of the islinked call; if the key is absent from the JSON, the primitive flag stays false.
 */
package com.jaltatia.libtpnetwork.libwss.bean.result;

public class GoogleAssistantLinkInfoResult {
    private boolean isLinked;

    public Boolean getLinked() {
        return isLinked;
    }

    public void setLinked(Boolean linked) {
        isLinked = linked;
    }
}
