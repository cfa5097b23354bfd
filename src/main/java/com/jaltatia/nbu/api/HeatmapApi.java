package com.jaltatia.nbu.api;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.nbu.bean.routerserver.heatmap.FloorInfoRetrieveParams;
import com.jaltatia.nbu.bean.routerserver.heatmap.FloorInfoRetrieveResult;
import com.jaltatia.nbu.bean.routerserver.heatmap.FloorPlanCompleteParams;
import com.jaltatia.nbu.bean.routerserver.heatmap.FloorPlanCompleteResult;
import com.jaltatia.nbu.bean.routerserver.heatmap.FloorPlanDeleteParams;
import com.jaltatia.nbu.bean.routerserver.heatmap.FloorPlanPageParams;
import com.jaltatia.nbu.bean.routerserver.heatmap.FloorPlanPageResult;
import com.jaltatia.nbu.bean.routerserver.heatmap.FloorPlanRecognizeParams;
import com.jaltatia.nbu.bean.routerserver.heatmap.FloorPlanRecognizeResult;
import com.jaltatia.nbu.bean.routerserver.heatmap.FloorPlanRetrieveParams;
import com.jaltatia.nbu.bean.routerserver.heatmap.FloorPlanRetrieveResult;
import com.jaltatia.nbu.bean.routerserver.heatmap.FloorPlanUploadParams;
import com.jaltatia.nbu.bean.routerserver.heatmap.FloorPlanUploadResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * Floor-plan and heatmap endpoints; url is the server base, inserted without encoding, and each
 * body is JSON.
 */
public interface HeatmapApi {
   @POST("{url}/v1/floor-plan/page-network-floor-plan")
   Observable<CloudResult<FloorPlanPageResult>> pageRetrieveFloorInfo(@Path(value = "url",encoded = true) String url, @Body FloorPlanPageParams params);

   @POST("{url}/v1/floor-plan/retrieve-floor-info")
   Observable<CloudResult<FloorInfoRetrieveResult>> retrieveFloorInfo(@Path(value = "url",encoded = true) String url, @Body FloorInfoRetrieveParams params);

   @POST("{url}/v1/floor-plan/retrieve-floor-plan")
   Observable<CloudResult<FloorPlanRetrieveResult>> retrieveFloorPlan(@Path(value = "url",encoded = true) String url, @Body FloorPlanRetrieveParams params);

   /**
    * After this update, uploadFloorPlanComplete must be called to close the upload.
    */
   @POST("{url}/v1/floor-plan/update-floor-plan")
   Observable<CloudResult<FloorPlanUploadResult>> uploadFloorPlan(@Path(value = "url",encoded = true) String url, @Body FloorPlanUploadParams params);

   @POST("{url}/v1/floor-plan/complete-floor-plan-upload")
   Observable<CloudResult<FloorPlanCompleteResult>> uploadFloorPlanComplete(@Path(value = "url",encoded = true) String url, @Body FloorPlanCompleteParams params);

   /**
    * Void body; success is read only from the result wrapper.
    */
   @POST("{url}/v1/floor-plan/delete-floor-plan")
   Observable<CloudResult<Void>> deleteFloorPlan(@Path(value = "url",encoded = true) String url, @Body FloorPlanDeleteParams params);

   @POST("{url}/v1/floor-plan/recognize-floor-plan")
   Observable<CloudResult<FloorPlanRecognizeResult>> getFloorPlanRecognizeResult(@Path(value = "url",encoded = true) String url, @Body FloorPlanRecognizeParams params);
}
