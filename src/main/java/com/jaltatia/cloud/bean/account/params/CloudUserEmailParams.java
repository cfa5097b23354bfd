package com.jaltatia.cloud.bean.account.params;

/**
 * Body of a request that names the account by its email.
 */
public class CloudUserEmailParams {
}
