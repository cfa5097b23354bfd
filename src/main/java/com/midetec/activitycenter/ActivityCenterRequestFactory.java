/*
 * Maps each activity-center method name to the request class and the response class used for it,
 * under the module name "activitycenter". The initialize method fills requestClzMap and
 * responseClzMap, two fields inherited from AbstractRequestFactory. AbstractActivityCenter and
 * ActivityCenterClient each register a new instance of this factory with RequestFactory when they
 * are constructed. Besides the activity operations, it also maps the two compliance operations
 * handled through ComplianceService.
 */
package com.midetec.activitycenter;

import com.midetec.activitycenter.impl.CreateActivityRequest;
import com.midetec.activitycenter.impl.CreateActivityResponse;
import com.midetec.activitycenter.impl.DeleteActivityRequest;
import com.midetec.activitycenter.impl.DeleteActivityResponse;
import com.midetec.activitycenter.impl.ListActivitiesRequest;
import com.midetec.activitycenter.impl.ListActivitiesResponse;
import com.midetec.activitycenter.impl.ReindexActivitiesRequest;
import com.midetec.activitycenter.impl.ReindexActivitiesResponse;
import com.midetec.activitycenter.impl.ReindexActivityRequest;
import com.midetec.activitycenter.impl.ReindexActivityResponse;
import com.midetec.activitycenter.impl.RetrieveActivitiesRequest;
import com.midetec.activitycenter.impl.RetrieveActivitiesResponse;
import com.midetec.activitycenter.impl.RetrieveActivityRequest;
import com.midetec.activitycenter.impl.RetrieveActivityResponse;
import com.midetec.activitycenter.impl.UpdateActivityRequest;
import com.midetec.activitycenter.impl.UpdateActivityResponse;
import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;

public class ActivityCenterRequestFactory extends AbstractRequestFactory {

    public ActivityCenterRequestFactory() {
        // This module string must equal the one returned by getModule in AbstractActivityCenter
        // and in ActivityCenterClient.
        super("activitycenter");
    }

    @Override
    protected void initialize() {

        // Each name is put into both maps under the same key, so every request class listed has a
        // partner response class. The keys are the same strings the request classes return from
        // getMethod; for example, UpdateActivityRequest returns "updateActivity". A name added to
        // only one map would have no partner under that key.
        requestClzMap.put("listActivities", ListActivitiesRequest.class);
        responseClzMap.put("listActivities", ListActivitiesResponse.class);

        requestClzMap.put("createActivity", CreateActivityRequest.class);
        responseClzMap.put("createActivity", CreateActivityResponse.class);

        requestClzMap.put("retrieveActivity", RetrieveActivityRequest.class);
        responseClzMap.put("retrieveActivity", RetrieveActivityResponse.class);

        requestClzMap.put("retrieveActivities", RetrieveActivitiesRequest.class);
        responseClzMap.put("retrieveActivities", RetrieveActivitiesResponse.class);

        requestClzMap.put("updateActivity", UpdateActivityRequest.class);
        responseClzMap.put("updateActivity", UpdateActivityResponse.class);

        requestClzMap.put("deleteActivity", DeleteActivityRequest.class);
        responseClzMap.put("deleteActivity", DeleteActivityResponse.class);

        requestClzMap.put("reindexActivities", ReindexActivitiesRequest.class);
        responseClzMap.put("reindexActivities", ReindexActivitiesResponse.class);

        requestClzMap.put("reindexActivity", ReindexActivityRequest.class);
        responseClzMap.put("reindexActivity", ReindexActivityResponse.class);

        // These compliance entries let this module's factory cover retrieveUserAccountData and
        // deleteUserAccount as well. AbstractActivityCenter's invoke passes both names on to
        // ComplianceService.
        requestClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataRequest.class);
        responseClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataResponse.class);
        requestClzMap.put("deleteUserAccount", DeleteUserAccountRequest.class);
        responseClzMap.put("deleteUserAccount", DeleteUserAccountResponse.class);
    }
}
