package com.jaltatia.cloud.bean.account.params;

/**
 * Body of the account info update.
 */
public class UpdateAccountInfoParams {
}
