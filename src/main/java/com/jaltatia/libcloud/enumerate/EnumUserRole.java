/*
 * Gson maps the JSON names owner and user to two roles, each of which also carries a numeric code.
 */
package com.jaltatia.libcloud.enumerate;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 用户角色
 * </pre>
 */
public enum EnumUserRole {
    @SerializedName(value = "owner")
    ROLE_OWNER(0), @SerializedName(value = "user")
    ROLE_USER(1);

    /**
     * Owner is 0 and user is 1; Gson serializes the role by its annotated name, not by this code.
     */
    private final int value;

    EnumUserRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
