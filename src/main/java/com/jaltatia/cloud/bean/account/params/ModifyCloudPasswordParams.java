package com.jaltatia.cloud.bean.account.params;

/**
 * Body of the cloud password change.
 */
public class ModifyCloudPasswordParams {
}
