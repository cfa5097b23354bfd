/*
 * Holds one backup time as a primitive long, which reads as 0 rather than null when never set.
 */
package com.jaltatia.nbu.bean.routerserver.backup;

public class BackupCompleteResult {
    private long backupTime;

    public long getBackupTime() {
        return backupTime;
    }

    public void setBackupTime(long backupTime) {
        this.backupTime = backupTime;
    }
}
