package com.jaltatia.cloud.bean.account.result;

/**
 * Result of the account bind request.
 */
public class AccountBindResult {
}
