package com.jaltatia.cloud.bean.account.params;

/**
 * Body of a request that identifies the account by its token.
 */
public class AccountTokenParams {
}
