package com.jaltatia.cloud.bean.account.params;

/**
 * Body of the account bind request.
 */
public class AccountBindParams {
}
