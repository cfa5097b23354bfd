package com.jaltatia.cloud.bean.account.result;

/**
 * Result of the account status and regional URL request.
 */
public class AccountStatusAndUrlResult {
}
