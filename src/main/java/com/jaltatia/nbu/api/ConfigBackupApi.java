package com.jaltatia.nbu.api;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.nbu.bean.routerserver.backup.BackupCompleteParams;
import com.jaltatia.nbu.bean.routerserver.backup.BackupCompleteResult;
import com.jaltatia.nbu.bean.routerserver.backup.BackupPageCheckParams;
import com.jaltatia.nbu.bean.routerserver.backup.BackupPageCheckResult;
import com.jaltatia.nbu.bean.routerserver.backup.BackupRetrieveParams;
import com.jaltatia.nbu.bean.routerserver.backup.BackupRetrieveResult;
import com.jaltatia.nbu.bean.routerserver.backup.BackupUploadParams;
import com.jaltatia.nbu.bean.routerserver.backup.BackupUploadResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * Backup endpoints; an upload is followed by a separate complete call. The url is the server base,
 * inserted without encoding.
 */
public interface ConfigBackupApi {
   @POST("{url}/v1/backup/page-backup-info")
   Observable<CloudResult<BackupPageCheckResult>> pageCheckBackup(@Path(value = "url",encoded = true) String url, @Body BackupPageCheckParams backupPageCheckParams);

   /**
    * The upload is not finished until uploadBackupComplete is called.
    */
   @POST("{url}/v1/backup/upload-backup")
   Observable<CloudResult<BackupUploadResult>> uploadBackup(@Path(value = "url",encoded = true) String url, @Body BackupUploadParams backupUploadParams);

   @POST("{url}/v1/backup/complete-backup-upload")
   Observable<CloudResult<BackupCompleteResult>> uploadBackupComplete(@Path(value = "url",encoded = true) String url, @Body BackupCompleteParams backupCompleteParams);

   @POST("{url}/v1/backup/retrieve-backup")
   Observable<CloudResult<BackupRetrieveResult>> retrieveBackup(@Path(value = "url",encoded = true) String url, @Body BackupRetrieveParams backupRetrieveParams);
}
