/*
 * Holds the shipping part of a subscription as a mutable bean whose getters and setters each read
 * or write one field, with no checks. The address and the method each appear twice, once as a full
 * object and once as string identifiers, and nothing keeps the two forms in agreement.
 */
package com.midetec.subscriptiongateway.v3.model;

import com.midetec.iot.profile.Address;

public class SGWSubscriptionShipping {
    private Address address;
    private String addressId;
    /**
     * A nullable Double, so an unset amount is null, not 0.0.
     */
    private Double amount;
    private SGWShippingMethod method;
    private String methodCode;
    private String methodId;

    public Address getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public Double getAmount() {
        return amount;
    }

    public SGWShippingMethod getMethod() {
        return method;
    }

    public String getMethodCode() {
        return methodCode;
    }

    public String getMethodId() {
        return methodId;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setMethod(SGWShippingMethod method) {
        this.method = method;
    }

    public void setMethodCode(String methodCode) {
        this.methodCode = methodCode;
    }

    public void setMethodId(String methodId) {
        this.methodId = methodId;
    }
}
