package com.jaltatia.cloud.bean.webservice.result;

/**
 * Result of the account avatar upload.
 */
public class AccountAvatarResult {
}
