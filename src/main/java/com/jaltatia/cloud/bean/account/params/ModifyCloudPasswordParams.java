package com.jaltatia.cloud.bean.account.params;

/**
 * Body of the cloud password change.
 */
public class ModifyCloudPasswordParams {
    private String newCloudPassword;

    public void setNewCloudPassword(String newCloudPassword) {
        this.newCloudPassword = newCloudPassword;
    }
}
