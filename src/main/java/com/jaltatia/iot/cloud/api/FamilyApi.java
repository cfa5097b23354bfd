/*
 * Retrofit endpoints for families, rooms and the display order of their contents. Families and
 * rooms are listed in pages, written back with PUT on the collection path with the bean as body,
 * and deleted by id; each kind of order has a GET to read it and a POST to replace it. Unlike the
 * address prefix, familyId and roomId are path values that Retrofit percent-encodes, and a null
 * path value makes Retrofit throw while building the request.
 */
package com.jaltatia.iot.cloud.api;

import com.jaltatia.iot.cloud.bean.common.PageListResult;
import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo;
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.iot.cloud.bean.family.common.RoomOrderInfo;
import com.jaltatia.iot.cloud.bean.family.common.RoomThingsOrder;
import com.jaltatia.iot.cloud.bean.family.params.FamilyCategoryOrderParams;
import com.jaltatia.iot.cloud.bean.family.params.FamilyCommonOrderParams;
import com.jaltatia.iot.cloud.bean.family.params.FamilyRoomThingOrderParams;
import com.jaltatia.iot.cloud.bean.family.params.ThingFamilyParams;
import com.jaltatia.iot.cloud.bean.family.result.FamilyCategoryOrderResult;
import com.jaltatia.iot.cloud.bean.family.result.FamilyCommonOrderResult;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface FamilyApi {
    /**
     * page and pageSize are always sent as query values.
     */
    @GET("{url}/v1/families")
    Observable<PageListResult<FamilyInfo>> getFamilyList(@Path(value = "url", encoded = true) String url,
                                                  @Query("page") int page,
                                                  @Query("pageSize") int pageSize);

    /**
     * No id is in the path, so the family to change is identified only by the body; the server's
     * version comes back as the result.
     */
    @PUT("{url}/v1/families")
    Observable<FamilyInfo> updateFamily(@Path(value = "url", encoded = true) String url,
                                 @Body FamilyInfo familyInfo);

    @DELETE("{url}/v1/families/{familyId}")
    Completable deleteFamily(@Path(value = "url", encoded = true) String url,
                     @Path("familyId") String familyId);

    /**
     * Rooms are listed per family, paged like families.
     */
    @GET("{url}/v1/families/{familyId}/rooms")
    Observable<PageListResult<RoomInfo>> getRoomList(@Path(value = "url", encoded = true) String url,
                                              @Path("familyId") String familyId,
                                              @Query("page") int page,
                                              @Query("pageSize") int pageSize);

    /**
     * Same pattern as updateFamily, scoped to one family by the path.
     */
    @PUT("{url}/v1/families/{familyId}/rooms")
    Observable<RoomInfo> updateRoom(@Path(value = "url", encoded = true) String url,
                             @Path("familyId") String familyId,
                             @Body RoomInfo roomInfo);


    /**
     * A room is addressed under its family, so both ids are required.
     */
    @DELETE("{url}/v1/families/{familyId}/rooms/{roomId}")
    Completable deleteRoom(@Path(value = "url", encoded = true) String url,
                   @Path("familyId") String familyId,
                   @Path("roomId") String roomId);

    /**
     * Category order is read here and replaced by the POST below at the same path, which returns
     * no body.
     */
    @GET("{url}/v1/families/{familyId}/category-order")
    Observable<FamilyCategoryOrderResult> getFamilyCategoryOrder(@Path(value = "url", encoded = true) String url,
                                                          @Path("familyId") String familyId);

    @POST("{url}/v1/families/{familyId}/category-order")
    Completable updateFamilyCategoryOrder(@Path(value = "url", encoded = true) String url,
                                  @Path("familyId") String familyId,
                                  @Body FamilyCategoryOrderParams params);

    /**
     * Common order follows the same read and replace pair as category order.
     */
    @GET("{url}/v1/families/{familyId}/common-order")
    Observable<FamilyCommonOrderResult> getFamilyCommonOrder(@Path(value = "url", encoded = true) String url,
                                                      @Path("familyId") String familyId);

    @POST("{url}/v1/families/{familyId}/common-order")
    Completable updateFamilyCommonOrder(@Path(value = "url", encoded = true) String url,
                                @Path("familyId") String familyId,
                                @Body FamilyCommonOrderParams params);


    /**
     * Sets the order of things inside one room of one family.
     */
    @POST("{url}/v1/families/{familyId}/rooms/{roomId}/thing-order")
    Completable updateFamilyRoomThingOrder(@Path(value = "url", encoded = true) String url,
                                   @Path("familyId") String familyId,
                                   @Path("roomId") String roomId,
                                   @Body FamilyRoomThingOrderParams params);

    /**
     * Reads thing order across the family in pages; roomIds is one query value sent as given, and
     * a null value omits it.
     */
    @GET("{url}/v1/families/{familyId}/thing-order")
    Observable<PageListResult<RoomThingsOrder>> getFamilyRoomThingOrder(@Path(value = "url", encoded = true) String url,
                                                                 @Path("familyId") String familyId,
                                                                 @Query("page") int page,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("roomIds") String roomIds);

    /**
     * The family's room order is posted as one RoomOrderInfo.
     */
    @POST("{url}/v1/families/{familyId}/rooms/order")
    Completable updateRoomOrder(@Path(value = "url", encoded = true) String url,
                        @Path("familyId") String familyId,
                        @Body RoomOrderInfo roomOrderInfo);

    /**
     * Shares the ThingFamilyParams body type with updateThingSetupFamilySetting below; the two
     * differ only in path.
     */
    @POST("{url}/v1/families/thing-settings")
    Completable updateThingFamilySetting(@Path(value = "url", encoded = true) String url,
                                 @Body ThingFamilyParams thingFamilyParams);

    @POST("{url}/v1/families/thing-onboarding")
    Completable updateThingSetupFamilySetting(@Path(value = "url", encoded = true) String url,
                                      @Body ThingFamilyParams thingFamilyParams);
}
