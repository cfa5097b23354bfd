package com.jaltatia.nbu.api;

import com.jaltatia.nbu.bean.CloudResult;
import com.jaltatia.nbu.bean.routerserver.backup.BackupCompleteParams;
import com.jaltatia.nbu.bean.routerserver.backup.BackupCompleteResult;
import com.jaltatia.nbu.bean.routerserver.backup.BackupPageCheckParams;
import com.jaltatia.nbu.bean.routerserver.backup.BackupPageCheckResult;
import com.jaltatia.nbu.bean.routerserver.backup.BackupRetrieveParams;
import com.jaltatia.nbu.bean.routerserver.backup.BackupRetrieveResult;
import com.jaltatia.nbu.bean.routerserver.backup.BackupUploadParams;
import com.jaltatia.nbu.bean.routerserver.backup.BackupUploadResult;

import jw0.a_2;
import jw0.o_2;
import jw0.s_2;

import app.rx.r_2;

/**
 * Backup endpoints; an upload is followed by a separate complete call. The url is the server base,
 * inserted without encoding.
 */
public interface ConfigBackupApi {
   @o_2("{url}/v1/backup/page-backup-info")
   r_2<CloudResult<BackupPageCheckResult>> pageCheckBackup(@s_2(value = "url",encoded = true) String url, @a_2 BackupPageCheckParams backupPageCheckParams);

   /**
    * The upload is not finished until uploadBackupComplete is called.
    */
   @o_2("{url}/v1/backup/upload-backup")
   r_2<CloudResult<BackupUploadResult>> uploadBackup(@s_2(value = "url",encoded = true) String url, @a_2 BackupUploadParams backupUploadParams);

   @o_2("{url}/v1/backup/complete-backup-upload")
   r_2<CloudResult<BackupCompleteResult>> uploadBackupComplete(@s_2(value = "url",encoded = true) String url, @a_2 BackupCompleteParams backupCompleteParams);

   @o_2("{url}/v1/backup/retrieve-backup")
   r_2<CloudResult<BackupRetrieveResult>> retrieveBackup(@s_2(value = "url",encoded = true) String url, @a_2 BackupRetrieveParams backupRetrieveParams);
}
