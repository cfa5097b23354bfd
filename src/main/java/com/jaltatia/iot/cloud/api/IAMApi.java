/*
 * Declares two Retrofit endpoints: one reads materials for an account and material type, the other
 * posts shown tasks to a count path and emits the server's result.
 */
package com.jaltatia.iot.cloud.api;

import com.jaltatia.iot.cloud.bean.iam.params.ShowedTaskParams;
import com.jaltatia.iot.cloud.bean.iam.result.MaterialsResult;
import com.jaltatia.iot.cloud.bean.iam.result.ShowedTaskResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * Define http interface of iam related services.
 * @see retrofit2.http for all the supported annotations.
 */
public interface IAMApi {
    /**
     * A null accountId or materialType is left out of the query string rather than sent empty.
     */
    @GET("{url}/v1/materials")
    Observable<MaterialsResult> getMaterials(@Path(value = "url", encoded = true) String url,
                                              @Query("accountId") String accountId,
                                              @Query("materialType") String materialType);

    @POST("{url}/v1/tasks/count")
    Observable<ShowedTaskResult> uploadShowedTask(@Path(value = "url", encoded = true) String url,
                                                    @Body ShowedTaskParams params);
}
