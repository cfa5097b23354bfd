package com.jaltatia.cloud.bean.account.params;

/**
 * Body of the cloud password reset.
 */
public class ResetCloudPasswordParams {
}
