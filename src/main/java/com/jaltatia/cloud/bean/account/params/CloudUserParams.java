package com.jaltatia.cloud.bean.account.params;

/**
 * Body of a request that names the cloud user.
 */
public class CloudUserParams {
}
