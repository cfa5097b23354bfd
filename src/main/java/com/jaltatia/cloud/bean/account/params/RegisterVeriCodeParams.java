package com.jaltatia.cloud.bean.account.params;

/**
 * Body of the registration verification-code request.
 */
public class RegisterVeriCodeParams {
}
