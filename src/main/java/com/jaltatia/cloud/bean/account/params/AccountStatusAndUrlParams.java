package com.jaltatia.cloud.bean.account.params;

/**
 * Body of the account status and regional URL request.
 */
public class AccountStatusAndUrlParams {
}
