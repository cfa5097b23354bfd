package com.jaltatia.cloud.bean.account.result;

/**
 * Result of the account's valid client list request.
 */
public class AccountClientListResult {
}
