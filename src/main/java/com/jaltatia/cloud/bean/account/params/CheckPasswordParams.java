package com.jaltatia.cloud.bean.account.params;

/**
 * Body of the account password check.
 */
public class CheckPasswordParams {
}
