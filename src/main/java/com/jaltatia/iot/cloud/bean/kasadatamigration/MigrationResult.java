package com.jaltatia.iot.cloud.bean.kasadatamigration;

/** The state of the account's legacy data migration as the cloud reports it. */
public class MigrationResult {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
