/*
 * Request that reports deleteRequestToken as its operation name and carries two strings, id and
 * ppid. Each stays null until its own setter runs, and nothing here checks that either one is set.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.Request;

public class DeleteRequestTokenRequest extends Request {
    private String id;
    private String ppid;

    public String getId() {
        return id;
    }

    @Override
    public String getMethod() {
        return "deleteRequestToken";
    }

    public String getPpid() {
        return ppid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }
}
