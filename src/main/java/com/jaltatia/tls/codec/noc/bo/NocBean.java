/*
 * Base of the key exchange and proof messages. Subclasses pass "noc_kex" or "noc_proof" to the
 * protected constructor, and Gson writes that value out as "sub_method".
 */
package com.jaltatia.tls.codec.noc.bo;

import com.google.gson.annotations.SerializedName;

public class NocBean {

    public static final String METHOD_TLA_NOC_KEX = "noc_kex";
    public static final String METHOD_TLA_NOC_PROOF = "noc_proof";

    @SerializedName("sub_method")
    private String subMethod;

    protected NocBean(String subMethod) {
        this.subMethod = subMethod;
    }

    public String getSubMethod() {
        return subMethod;
    }

    public void setSubMethod(String subMethod) {
        this.subMethod = subMethod;
    }
}
