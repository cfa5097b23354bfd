/*
 * Keeps a migration status, read from AppPreferences at construction, in which -1 means unknown.
 * fetchMigrationStatus answers from that value without a request when it is known. Otherwise it
 * asks the cloud and stores the result in both the field and AppPreferences. migrateDataForKasa
 * sends the migration request with the given trait and updates the status the same way, so later
 * status queries see the new value.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import com.jaltatia.iot.cloud.api.KasaDataMigrationApi;
import com.jaltatia.iot.cloud.bean.kasadatamigration.MigrationParams;
import com.jaltatia.iot.cloud.bean.kasadatamigration.MigrationResult;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;

import cloud.CloudContext;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.logging2.AppLog;

import app.common2.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.schedulers.Schedulers;

/**
 * Kasa 数据迁移仓库
 * <p>
 * 负责发起 Kasa 数据迁移请求，以及查询当前用户的迁移状态
 */
public class KasaDataMigrationRepository extends AbstractIoTCloudRepository {
    private KasaDataMigrationApi kasaMigrationApi;

    /**
     * -1 marks the status as unknown and makes fetchMigrationStatus query the cloud.
     */
    private int migrationStatus = -1;

    public KasaDataMigrationRepository(CloudContext actionCallback) {
        super(actionCallback);
        this.kasaMigrationApi = (KasaDataMigrationApi) actionCallback.getApiFactory()
            .create(KasaDataMigrationApi.class);
        this.migrationStatus = AppPreferences.getKasaDataMigrationStatus();
        AppLog.logDebugTagged("KasaDataMigrationRepository", "migrationStatus " + migrationStatus);
    }

    public Observable<MigrationResult> fetchMigrationStatus() {
        // Any known value, including 0, is wrapped in a new MigrationResult that has only its
        // status set.
        if (migrationStatus != -1) {
            AppLog.logDebugTagged("KasaDataMigrationRepository", "getDataMigrationsStatus " + migrationStatus);
            MigrationResult migrationResult = new MigrationResult();
            migrationResult.setStatus(migrationStatus);
            return Observable.just(migrationResult);
        }
        AppLog.logDebugTagged("KasaDataMigrationRepository", "getDataMigrationsStatus UNKNOWN " + migrationStatus);
        return getSchedulerObservable().flatMap((Function) token -> {
            return kasaMigrationApi.getDataMigrationsStatus((String) token)
            .doOnNext(new Consumer() {
                public void applyResult(MigrationResult result) {
                    // A null result leaves the stored status unchanged.
                    if (result == null) return;
                    migrationStatus = result.getStatus();
                    AppPreferences.setKasaDataMigrationStatus(migrationStatus);
                    AppLog.logDebugTagged("KasaDataMigrationRepository", " migrationStatus " + migrationStatus);
                }

                @Override
                public void accept(Object object) {
                    applyResult((MigrationResult) object);
                }
            }).subscribeOn(Schedulers.io());
        });
    }

    public Observable<MigrationResult> migrateDataForKasa(String str) {
        AppLog.logDebugTagged("KasaDataMigrationRepository", "migrationsDataForKasa trait " + str);
        // The string emitted by getSchedulerObservable is passed on as the API token.
        return getSchedulerObservable().flatMap(token -> migrateData(str, (String) token));
    }

    public int readMigrationStatus() {
        return migrationStatus;
    }

    private ObservableSource migrateData(String trait, String token) {
        MigrationParams params = new MigrationParams();
        params.setTrait(trait);
        return kasaMigrationApi.migrationsDataForKasa(token, params)
                .doOnNext((Consumer) result -> saveMigrationStatus((MigrationResult) result))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Runs for every emitted result. A null response leaves both the field and AppPreferences
     * unchanged.
     */
    private void saveMigrationStatus(MigrationResult response) {
        if (response != null) {
            migrationStatus = response.getStatus();
            AppPreferences.setKasaDataMigrationStatus(migrationStatus);
        }
    }
}
