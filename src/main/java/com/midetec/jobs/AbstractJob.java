/*
 * Base for job modules that routes synchronous requests by method name to startJob, stopJob or
 * getJobProgress. Each of these answers notSupported until a subclass overrides it, and the
 * handler-based invoke always reports notSupported.
 */
package com.midetec.jobs;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractJob
    extends Base
    implements com.midetec.jobs.Job
{

    protected AbstractJob()
    {
        super(null);
    }

    public IOTResponse getJobProgress(IOTRequest request)
    {
        return notSupported(request);
    }

    @Override
    public String getModule()
    {
        return "jobs";
    }

    @Override
    public void invoke(IOTRequest request, ResponseHandler handler)
    {
        notSupported(request, handler);
    }

    public IOTResponse startJob(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse stopJob(IOTRequest request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse invoke(IOTRequest request)
    {
        // A null method throws NullPointerException at the String switch. Any unlisted name
        // returns null rather than an error response.
        String method = request.getMethod();
        switch (method)
        {
            case "startJob":
            {
                return startJob(request);
            }
            case "stopJob":
            {
                return stopJob(request);
            }
            case "getJobProgress":
            {
                return getJobProgress(request);
            }
            default:
                break;
        }
        return null;
    }

}
