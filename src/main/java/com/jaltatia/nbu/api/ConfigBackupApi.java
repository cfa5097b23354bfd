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

import io.reactivex.Observable;

/**
 * Backup endpoints; an upload is followed by a separate complete call. The url is the server base,
 * inserted without encoding.
 */
public interface ConfigBackupApi {
   @o_2("{url}/v1/backup/page-backup-info")
   Observable<CloudResult<BackupPageCheckResult>> pageCheckBackup(@s_2(value = "url",encoded = true) String url, @a_2 BackupPageCheckParams backupPageCheckParams);

   /**
    * The upload is not finished until uploadBackupComplete is called.
    */
   @o_2("{url}/v1/backup/upload-backup")
   Observable<CloudResult<BackupUploadResult>> uploadBackup(@s_2(value = "url",encoded = true) String url, @a_2 BackupUploadParams backupUploadParams);

   @o_2("{url}/v1/backup/complete-backup-upload")
   Observable<CloudResult<BackupCompleteResult>> uploadBackupComplete(@s_2(value = "url",encoded = true) String url, @a_2 BackupCompleteParams backupCompleteParams);

   @o_2("{url}/v1/backup/retrieve-backup")
   Observable<CloudResult<BackupRetrieveResult>> retrieveBackup(@s_2(value = "url",encoded = true) String url, @a_2 BackupRetrieveParams backupRetrieveParams);
}
