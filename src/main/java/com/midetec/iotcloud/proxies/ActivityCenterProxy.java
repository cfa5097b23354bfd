/*
 * Implements the activity center operations by handing each request to an ActivityCenterClient.
 * Each of the six overrides passes its IOTRequest unchanged to client.invoke and returns the
 * resulting IOTResponse without doing any work of its own. Any transport, routing or response
 * handling therefore happens inside invoke, not in this class. Adding an operation means adding
 * one more override of the same one-line shape.
 */
package com.midetec.iotcloud.proxies;

import com.midetec.activitycenter.AbstractActivityCenter;
import com.midetec.activitycenter.impl.CreateActivityRequest;
import com.midetec.activitycenter.impl.CreateActivityResponse;
import com.midetec.activitycenter.impl.DeleteActivityRequest;
import com.midetec.activitycenter.impl.DeleteActivityResponse;
import com.midetec.activitycenter.impl.ListActivitiesRequest;
import com.midetec.activitycenter.impl.ListActivitiesResponse;
import com.midetec.activitycenter.impl.ReindexActivitiesRequest;
import com.midetec.activitycenter.impl.ReindexActivitiesResponse;
import com.midetec.activitycenter.impl.RetrieveActivityRequest;
import com.midetec.activitycenter.impl.RetrieveActivityResponse;
import com.midetec.activitycenter.impl.UpdateActivityRequest;
import com.midetec.activitycenter.impl.UpdateActivityResponse;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iotcloud.ActivityCenterClient;

public class ActivityCenterProxy extends AbstractActivityCenter {
    /**
     * The single client that every operation below forwards to.
     */
    private ActivityCenterClient client;


    public static final class ActivityCenterProxyBuilder {

        private ActivityCenterProxyBuilder() {
        }
    }

    /**
     * Forwards the list request as is and returns the client's response without inspecting it.
     */
    @Override
    public IOTResponse<ListActivitiesResponse> listActivities(IOTRequest<ListActivitiesRequest> listActivitiesRequest) {
        return client.invoke(listActivitiesRequest);
    }


    /**
     * Creation, like every operation here, adds no validation or defaults before calling invoke.
     */
    @Override
    public IOTResponse<CreateActivityResponse> createActivity(IOTRequest<CreateActivityRequest> createActivityRequest) {
        return client.invoke(createActivityRequest);
    }

    @Override
    public IOTResponse<RetrieveActivityResponse> retrieveActivity(IOTRequest<RetrieveActivityRequest> retrieveActivityRequestIOTRequest) {
        return client.invoke(retrieveActivityRequestIOTRequest);
    }

    @Override
    public IOTResponse<UpdateActivityResponse> updateActivity(IOTRequest<UpdateActivityRequest> updateActivityRequestIOTRequest) {
        return client.invoke(updateActivityRequestIOTRequest);
    }

    @Override
    public IOTResponse<DeleteActivityResponse> deleteActivity(IOTRequest<DeleteActivityRequest> deleteActivityRequestIOTRequest) {
        return client.invoke(deleteActivityRequestIOTRequest);
    }

    /**
     * Reindexing takes the same pass-through path as the create, read, update and delete
     * operations above.
     */
    @Override
    public IOTResponse<ReindexActivitiesResponse> reindexActivities(IOTRequest<ReindexActivitiesRequest> reindexActivitiesRequest) {
        return client.invoke(reindexActivitiesRequest);
    }
}
