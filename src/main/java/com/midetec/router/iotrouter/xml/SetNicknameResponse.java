/*
 * Reads the set_nicknameResponse element, which, unlike the other replies here, carries a numeric
 * status alongside the result string.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_nicknameResponse")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetNicknameResponse {

    @Element(name = "set_nicknameResult", required = false)
    private String setNicknameResult;

    /**
     * A boxed Integer, so a missing status reads back as null, which is distinct from a status of
     * zero. Non-numeric text fails the read.
     */
    @Element(name = "status", required = false)
    private Integer status;

    public String getSetNicknameResult() {
        return setNicknameResult;
    }

    public Integer getStatus() {
        return status;
    }

    public void setSetNicknameResult(String setNicknameResult) {
        this.setNicknameResult = setNicknameResult;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
