/*
 * Declares Retrofit endpoints that start a data migration and read its status, each emitting a
 * single MigrationResult.
 */
package com.jaltatia.iot.cloud.api;

import com.jaltatia.iot.cloud.bean.kasadatamigration.MigrationParams;
import com.jaltatia.iot.cloud.bean.kasadatamigration.MigrationResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * Define http interface of kasa data migration related services.
 * @see retrofit2.http for all the supported annotations.
 */
public interface KasaDataMigrationApi {
    /**
     * Posts to the same path as migrationsDataForKasa but with no body, so Retrofit sends an empty
     * request body; the other variant sends MigrationParams as JSON.
     */
    @POST("{url}/v2/kasa-data-migrations")
    Observable<MigrationResult> migrationsData(@Path(value = "url", encoded = true) String url);

    @POST("{url}/v2/kasa-data-migrations")
    Observable<MigrationResult> migrationsDataForKasa(@Path(value = "url", encoded = true) String url,
                                                       @Body MigrationParams params);

    @GET("{url}/v2/kasa-data-migrations/status")
    Observable<MigrationResult> getDataMigrationsStatus(@Path(value = "url", encoded = true) String url);
}
