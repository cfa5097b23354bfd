package com.jaltatia.cloud.bean.account.params;

/**
 * Body of the account registration.
 */
public class RegisterV2Params {
}
