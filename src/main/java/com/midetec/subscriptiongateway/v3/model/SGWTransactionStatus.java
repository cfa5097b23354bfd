/*
 * Pairs each status constant with a lowercase string held in value; getEnum and toString convert
 * between the two.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWTransactionStatus {

    PENDING ("pending"),
    SCHEDULED ("scheduled"),
    PROCESSING ("processing"),
    SUCCESS ("success"),
    VOID ("void"),
    DECLINED ("declined"),
    ERROR ("error"),
    CHARGEBACK ("chargeback");

    private String value;

    SGWTransactionStatus(String value) {
        this.value = value;
    }

    /**
     * Scans values() for an exact, case-sensitive match. Unlike valueOf, unknown input yields null
     * instead of an exception: getEnum("void") returns VOID, while getEnum("VOID") and
     * getEnum(null) return null.
     */
    public static SGWTransactionStatus getEnum(String value) {
        for(SGWTransactionStatus v : values())
            if(v.getValue().equals(value)) return v;
        return null;
    }

    public String getValue(){
        return value;
    }

    /**
     * Overrides the enum default, so SUCCESS prints as success while name() still gives SUCCESS;
     * valueOf("success") therefore throws IllegalArgumentException.
     */
    public String toString() {
        return this.getValue();
    }

}
