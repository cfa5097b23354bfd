package com.jaltatia.nbu.api;

import com.jaltatia.nbu.bean.CloudResult;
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

import jw0.a_2;
import jw0.o_2;
import jw0.s_2;

import io.reactivex.Observable;

/**
 * Floor-plan and heatmap endpoints; url is the server base, inserted without encoding, and each
 * body is JSON.
 */
public interface HeatmapApi {
   @o_2("{url}/v1/floor-plan/page-network-floor-plan")
   Observable<CloudResult<FloorPlanPageResult>> pageRetrieveFloorInfo(@s_2(value = "url",encoded = true) String url, @a_2 FloorPlanPageParams params);

   @o_2("{url}/v1/floor-plan/retrieve-floor-info")
   Observable<CloudResult<FloorInfoRetrieveResult>> retrieveFloorInfo(@s_2(value = "url",encoded = true) String url, @a_2 FloorInfoRetrieveParams params);

   @o_2("{url}/v1/floor-plan/retrieve-floor-plan")
   Observable<CloudResult<FloorPlanRetrieveResult>> retrieveFloorPlan(@s_2(value = "url",encoded = true) String url, @a_2 FloorPlanRetrieveParams params);

   /**
    * After this update, uploadFloorPlanComplete must be called to close the upload.
    */
   @o_2("{url}/v1/floor-plan/update-floor-plan")
   Observable<CloudResult<FloorPlanUploadResult>> uploadFloorPlan(@s_2(value = "url",encoded = true) String url, @a_2 FloorPlanUploadParams params);

   @o_2("{url}/v1/floor-plan/complete-floor-plan-upload")
   Observable<CloudResult<FloorPlanCompleteResult>> uploadFloorPlanComplete(@s_2(value = "url",encoded = true) String url, @a_2 FloorPlanCompleteParams params);

   /**
    * Void body; success is read only from the result wrapper.
    */
   @o_2("{url}/v1/floor-plan/delete-floor-plan")
   Observable<CloudResult<Void>> deleteFloorPlan(@s_2(value = "url",encoded = true) String url, @a_2 FloorPlanDeleteParams params);

   @o_2("{url}/v1/floor-plan/recognize-floor-plan")
   Observable<CloudResult<FloorPlanRecognizeResult>> getFloorPlanRecognizeResult(@s_2(value = "url",encoded = true) String url, @a_2 FloorPlanRecognizeParams params);
}
