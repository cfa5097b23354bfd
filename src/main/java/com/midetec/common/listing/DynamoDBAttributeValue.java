package com.midetec.common.listing;

import com.google.gson.annotations.SerializedName;

/**
 * One attribute of a DynamoDB key in its JSON wire form: a string (S) or a number (N).
 */
public class DynamoDBAttributeValue {

    @SerializedName("S")
    private String s;

    @SerializedName("N")
    private String n;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }
}
