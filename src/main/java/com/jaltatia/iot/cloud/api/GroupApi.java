/*
 * Declares the Retrofit endpoints for groups and their member things under the v2 groups path,
 * each returning an RxJava stream. The url argument is placed unescaped at the front of every
 * path. Group ids travel as repeated groupIds query parameters, while thing membership changes and
 * group fields travel as JSON bodies.
 */
package com.jaltatia.iot.cloud.api;

import com.jaltatia.iot.cloud.bean.common.PageListResult;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.bean.group.params.GroupThingGroupListParams;
import com.jaltatia.iot.cloud.bean.group.params.GroupThingListParams;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PATCH;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Define http interface of group related services.
 * @see retrofit2.http for all the supported annotations.
 */
public interface GroupApi {

    /**
     * The varargs ids each become one groupIds parameter; called with no ids, the request carries
     * no groupIds at all.
     */
    @GET("{url}/v2/groups")
    Observable<PageListResult<GroupInfo>> getGroupList(@Path(value = "url", encoded = true) String url,
                                                        @Query("page") int page, @Query("pageSize") int pageSize,
                                                        @Query("groupIds") String... ids);

    /**
     * Retrofit's DELETE annotation does not allow a body, so the generic HTTP form with hasBody is
     * used to send the things to remove from groupId.
     */
    @HTTP(method = "DELETE",path = "{url}/v2/groups/{groupId}/things", hasBody = true)
    Completable deleteThings(@Path(value = "url", encoded = true) String url,
                              @Path("groupId") String groupId, @Body GroupThingListParams groupThingListParams);

    @POST("{url}/v2/groups/things")
    Completable addThings(@Path(value = "url", encoded = true) String url, @Body GroupThingGroupListParams groupThingListParams);

    @PUT("{url}/v2/groups")
    Completable createGroup(@Path(value = "url", encoded = true) String url, @Body GroupInfo group);

    @DELETE("{url}/v2/groups")
    Completable deleteGroups(@Path(value = "url", encoded = true) String url, @Query("groupIds") String... groupIds);

    /**
     * The target ids go in the query while the fields to apply go in the GroupInfo body.
     */
    @PATCH("{url}/v2/groups")
    Completable updateGroups(@Path(value = "url", encoded = true) String url, @Query("groupIds") List<String> groupIds, @Body GroupInfo group);
}
