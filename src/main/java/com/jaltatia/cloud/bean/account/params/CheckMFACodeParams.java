package com.jaltatia.cloud.bean.account.params;

/**
 * Body of the multi-factor code check.
 */
public class CheckMFACodeParams {
}
