package com.jaltatia.cloud.bean.account.params;

/**
 * Body of the app config info upload.
 */
public class AppConfigInfoUploadParams {
}
