package com.jaltatia.cloud.bean.account.result;

/**
 * Result of the account registration.
 */
public class RegisterV2Result {
}
