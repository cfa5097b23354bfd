package com.jaltatia.cloud.define;

/**
 * State of a cloud account.
 */
public enum EnumAccountStatus {
    ACCOUNT_STATUS_NORMAL
}
