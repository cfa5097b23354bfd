/*
 * Registers the request and response classes of the "jobs" module, keyed by the same method names
 * AbstractJob dispatches on.
 */
package com.midetec.jobs;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.jobs.impl.GetJobProgressRequest;
import com.midetec.jobs.impl.GetJobProgressResponse;
import com.midetec.jobs.impl.StartJobRequest;
import com.midetec.jobs.impl.StartJobResponse;
import com.midetec.jobs.impl.StopJobRequest;
import com.midetec.jobs.impl.StopJobResponse;

public class JobRequestFactory extends AbstractRequestFactory {

    public JobRequestFactory() {
        super("jobs");
    }

    /**
     * Each method name goes into both maps, so startJob yields StartJobRequest for requests and
     * StartJobResponse for replies.
     */
    @Override
    protected void initialize() {
        this.requestClzMap.put("startJob", StartJobRequest.class);
        this.responseClzMap.put("startJob", StartJobResponse.class);
        this.requestClzMap.put("stopJob", StopJobRequest.class);
        this.responseClzMap.put("stopJob", StopJobResponse.class);
        this.requestClzMap.put("getJobProgress", GetJobProgressRequest.class);
        this.responseClzMap.put("getJobProgress", GetJobProgressResponse.class);
    }
}
